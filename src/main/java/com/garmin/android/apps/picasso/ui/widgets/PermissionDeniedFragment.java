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

public class PermissionDeniedFragment extends Fragment
{
    private Unbinder mUnbinder;

    /**
     * Tag of this fragment.
     */
    public static final String TAG = "PermissionDeniedFragment";

    /**
     * Creates new instance of PermissionDeniedFragment.
     *
     * @return the fragment
     */
    public static PermissionDeniedFragment newInstance()
    {
        return new PermissionDeniedFragment();
    }

    /**
     * Opens the Android device settings page for this application so that user can change the permission settings.
     */
    @OnClick(R.id.open_settings)
    public void openAppSettings()
    {
        // Intent to start an activity to run the settings application
        // with the application info panel for our package.
        Intent theIntent = new Intent();
        theIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        theIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI picks which app's details page the settings screen shows.
        theIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
        // NEW_TASK runs settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS keep it off
        // the back stack and the recents list once the user leaves.
        theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        theIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startActivity(theIntent);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState)
    {
        // Not attached to the container, since the fragment manager adds the returned view itself.
        View theView = aInflater.inflate(R.layout.fragment_permission_denied, aContainer, false);
        mUnbinder = ButterKnife.bind(this, theView);
        return theView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and releases the bound views along with the view
        // hierarchy.
        mUnbinder.unbind();
    }
}
