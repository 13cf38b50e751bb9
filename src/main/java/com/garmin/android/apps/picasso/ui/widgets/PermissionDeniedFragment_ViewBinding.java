/*
 * Connects the open_settings view in the fragment's layout to the fragment's openAppSettings
 * method, and undoes that connection on unbind. unbind clears target, so a second call throws
 * IllegalStateException.
 */
package com.garmin.android.apps.picasso.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class PermissionDeniedFragment_ViewBinding<T extends PermissionDeniedFragment> implements Unbinder {

    protected T target;
    private View openSettingsView;

    public PermissionDeniedFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws, naming openAppSettings, if the layout has no open_settings view.
        openSettingsView = Utils.findRequiredView(source, R.id.open_settings, "method 'openAppSettings'");
        // The debouncing listener drops rapid repeat clicks before they reach the fragment.
        openSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openAppSettings();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the listener and both references means nothing here keeps the view or the
        // fragment reachable after unbinding.
        openSettingsView.setOnClickListener(null);
        openSettingsView = null;
        target = null;
    }
}
