/*
 * Binds the two TextViews of a log row to a LogViewHolder and clears them again on unbind. The
 * constructor looks up each view by id and type and fails if either is missing. unbind nulls both
 * fields and the target.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class LogsAdapter$LogViewHolder_ViewBinding<T extends LogsAdapter.LogViewHolder> implements Unbinder {
    protected T target;

    public LogsAdapter$LogViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.lineNumber = Utils.findRequiredViewAsType(source, R.id.lineNumber, "field \'lineNumber\'",
                TextView.class);
        target.logEntry = Utils.findRequiredViewAsType(source, R.id.logContext, "field \'logEntry\'",
                TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds the target already cleared and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.lineNumber = null;
            target.logEntry = null;
            this.target = null;
        }
    }
}
