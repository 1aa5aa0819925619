/*
 * Pager adapter over a fragment list owned by the caller. As a FragmentPagerAdapter it keeps
 * fragments it has added in the FragmentManager and finds them again by position, so getItem runs
 * only for positions not yet added. A null list counts as zero pages.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器, 页面即传入的Fragment列表
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
