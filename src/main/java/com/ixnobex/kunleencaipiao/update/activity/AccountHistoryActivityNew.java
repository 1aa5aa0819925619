/*
 * Shows an account history screen as six pages, one fragment per title, switched through a pager
 * and a title indicator strip. initDatas builds the fragments, wires the indicator to the pager
 * and installs the adapter. initListener routes the indicator's page events back to this activity.
 * Tapping a title or scrolling the pager calls setSelect on the fragment at that index, passing
 * its own position.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.fragment.AccountHistoryFragment;
import com.ixnobex.kunleencaipiao.update.utils.MyFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryActivityNew extends BaseActivityForApp implements
        SimpleViewPagerIndicator.OnViewPagerChangeListener {
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator indicator;
    private List<Fragment> fragments;

    private static final String TAG = "AccountHistoryActivity";
    private String[] mTitles = new String[]{"全部", "购彩", "充值", "派奖", "提款", "其它"};

    @Override
    public void initApp() {
        setContentView(R.layout.account_history_new);
    }

    @Override
    public void initDatas() {
        titleBar.setCenterText(R.string.my_money_manager_detail);
        paddingView.getLayoutParams().height = getStatusBarHeight();
        fragments = new ArrayList<>();
        // Creates one fragment per title in mTitles; only index 0 passes false to newInstance.
        for (int i = 0; i < 6; i++) {
            fragments.add(AccountHistoryFragment.newInstance(i != 0));
        }
        indicator.setViewPageChange(viewPager);
        indicator.setSelectTextColor(getResources().getColor(R.color.ball_red));
        indicator.setNoHandler(true);
        indicator.setOnSimpleItemClickListener(  new SimpleViewPagerIndicator.OnSimpleItemClickListener() {
            @Override
            public void onSimpleItemClick(int position) {
                // Updates the indicator before the pager switches, and jumps without animation so
                // no intermediate pages scroll past.
                indicator.setSelecttitle(position);
                indicator.scroll(position, 0);
                ((AccountHistoryFragment) fragments.get(position)).setSelect(position);
                viewPager.setCurrentItem(position, false);
            }


        }  );
        indicator.setTitles(mTitles,0);
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        // With six pages, a limit of five keeps every page's fragment alive once the adapter has
        // created them.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
        indicator.setOnViewPagerChangeListener(this);

    }

    /**
     * Runs on every scroll callback, so setSelect on the fragment at the left-hand position may be
     * called many times during one swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((AccountHistoryFragment) fragments.get(position)).setSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
