package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.login.LoginActivity;

/**
 * Asks the user to sign in before devices can be listed. The login button is handed to the host
 * set through attachHost.
 */
public class LaunchLoginFragment extends Fragment {

    public interface LaunchLoginFragmentHost {
        void onLogin();
    }

    public static Fragment newInstance() {
        return new LaunchLoginFragment();
    }

    private LaunchLoginFragmentHost mHost;

    private Unbinder mUnbinder;

    public void attachHost(LaunchLoginFragmentHost host) {
        mHost = host;
    }

    /**
     * A host that gives no LaunchLoginFragmentHost (the send screen after a session expiry) gets
     * the login screen started here.
     */
    @OnClick(R.id.login)
    void login() {
        if (mHost != null) {
            mHost.onLogin();
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.noAccount)
    void noAccount() {
        DialogUtils.showUseGcmCreateAccount(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_launch_login, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
