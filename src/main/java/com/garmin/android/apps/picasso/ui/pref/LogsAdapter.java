/*
 * Adapts a list of HTML log strings to RecyclerView rows, each showing a one-based line number and
 * the rendered entry. Rows are inflated from log_item, and ButterKnife binds their views in
 * LogViewHolder. The adapter keeps the list it was given and reads from it on every bind.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;

import java.util.List;
import java.util.Locale;

public class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.LogViewHolder> {

    private final LayoutInflater mInflater;
    private final List<String> mEntries;

    LogsAdapter(Context context, List<String> entries) {
        mInflater = LayoutInflater.from(context);
        mEntries = entries;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogViewHolder(mInflater.inflate(R.layout.log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        // Position 0 shows 01 and position 9 shows 10. Numbers with three or more digits print in
        // full.
        holder.lineNumber.setText(String.format(Locale.US, "%02d", position + 1));
        // fromHtml turns the markup into styled text, so tags in an entry are rendered rather than
        // shown as text.
        holder.logEntry.setText(Html.fromHtml(mEntries.get(position)));
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    class LogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineNumber)
        TextView lineNumber;
        @BindView(R.id.logContext)
        TextView logEntry;

        LogViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
