package com.garmin.android.apps.picasso.ui.edit;

import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of the edit menu, one fragment per tab, each tab showing an icon instead of a title.
 * Fragments can be added and removed at run time; call notifyDataSetChanged afterwards.
 */
public class FragmentViewAdapter extends FragmentPagerAdapter {

    private final TabLayout mTabLayout;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<Integer> mIcons = new ArrayList<>();
    /**
     * Each added fragment gets its own id, so a fragment added after a removal never takes over the
     * tag (and so the instance) of the one removed.
     */
    private final Map<Fragment, Long> mItemIds = new HashMap<>();
    private long mNextItemId;

    public FragmentViewAdapter(FragmentManager fragmentManager, TabLayout tabLayout) {
        super(fragmentManager);
        mTabLayout = tabLayout;
    }

    public void addFragment(Fragment fragment, @DrawableRes int icon) {
        mFragments.add(fragment);
        mIcons.add(icon);
        mItemIds.put(fragment, mNextItemId++);
    }

    public void removeFragment(Fragment fragment) {
        final int index = mFragments.indexOf(fragment);
        if (index >= 0) {
            mFragments.remove(index);
            mIcons.remove(index);
            mItemIds.remove(fragment);
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mItemIds.get(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        final int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * The tab layout rebuilds its tabs, without icons, whenever the pages change, so the icons are
     * set again afterwards.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyTabIcons();
    }

    /**
     * Runs after each pager update, which also covers the first one after the tabs were set up.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        applyTabIcons();
    }

    private void applyTabIcons() {
        final int count = Math.min(mTabLayout.getTabCount(), mIcons.size());
        for (int i = 0; i < count; i++) {
            mTabLayout.getTabAt(i).setIcon(mIcons.get(i));
        }
    }
}
