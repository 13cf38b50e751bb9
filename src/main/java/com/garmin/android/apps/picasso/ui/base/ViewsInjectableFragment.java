package com.garmin.android.apps.picasso.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that inflates the layout set through setLayout and binds its views with ButterKnife.
 * The layout must be set before onCreateView runs; the bindings are released in onDestroyView.
 */
public abstract class ViewsInjectableFragment extends DaggerFragment {

    @LayoutRes
    private int mLayoutId;

    private Unbinder mUnbinder;

    protected void setLayout(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(mLayoutId, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
