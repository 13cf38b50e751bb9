package com.garmin.android.apps.picasso.ui.widgets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;

/**
 * Page shown when a needed permission was denied. Its button opens this app's page in the system
 * settings, where the user can grant the permission.
 */
public class PermissionDeniedFragment extends Fragment {
    /**
     * Tag of this fragment.
     */
    public static final String TAG = "PermissionDeniedFragment";

    private Unbinder mUnbinder;

    /**
     * Creates new instance of PermissionDeniedFragment.
     *
     * @return the fragment
     */
    public static PermissionDeniedFragment newInstance() {
        return new PermissionDeniedFragment();
    }

    /**
     * Opens the Android device settings page for this application so that user can change the
     * permission settings.
     */
    @OnClick(R.id.open_settings)
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI picks which app's details page the settings screen shows.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        // NEW_TASK runs settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS keep it off
        // the back stack and the recents list once the user leaves.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_denied, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
