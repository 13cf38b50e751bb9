/*
 * Shows the application log as a vertical scrolling list. onCreate fetches the entries as HTML
 * strings from AppLog once, wraps them in a LogsAdapter and attaches that adapter to the bound
 * RecyclerView.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.R;

public class AppLogViewerActivity extends AppCompatActivity {
    @BindView(R.id.log_viewer)
    RecyclerView mLogViewer;

    private LogsAdapter mLogAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logviewer);
        ButterKnife.bind(this);
        mLogAdapter = new LogsAdapter(this, AppLog.toHtmlList());
        mLogViewer.setLayoutManager(new LinearLayoutManager(this));
        mLogViewer.setAdapter(mLogAdapter);
    }

}
