/*
 * Pager adapter over a fragment list owned by the caller, with a null list counted as zero pages.
 * As a FragmentStatePagerAdapter it destroys pages that leave the offscreen range, keeps only
 * their saved state and calls getItem again when they return.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 热门竞彩轮播页适配器; 每次刷新都会新建Fragment列表和适配器,
 * 所以用FragmentStatePagerAdapter, 不复用旧适配器留下的Fragment
 */
public class MDTabViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MDTabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
