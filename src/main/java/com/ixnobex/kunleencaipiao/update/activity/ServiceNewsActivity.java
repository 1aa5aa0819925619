/*
 * Shows a tabbed pager. initDatas creates one VpSimpleFragment per title in mDatas, serves them
 * through a FragmentStatePagerAdapter, and links the indicator to the pager starting at the first
 * tab. The title bar's back icon closes the screen.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.fragment.VpSimpleFragment;
import com.ixnobex.kunleencaipiao.update.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceNewsActivity extends BaseActivityForApp
{

	@Bind(R.id.indicator) ViewPagerIndicator indecator;
	@Bind(R.id.view_pager) ViewPager viewPager;

	private FragmentStatePagerAdapter adapter;
	/**
	 * Seven tab titles. Each one is both an indicator label and the argument of its fragment, so
	 * both lists share length and order.
	 */
	private List<String> mDatas = Arrays.asList("音乐", "艺术", "设计", "科学", "生活", "运动", "社会");
	private List<Fragment> mTabContents = new ArrayList<Fragment>();

	@Override public void initApp()
	{
		setContentView(R.layout.activity_service_news);
	}
	@Override public void initListener()
	{
		titleBar.setOnBarViewClickListener(this);
	}

	@Override public void initDatas()
	{
		// Fragments are created once up front, and the adapter hands back these same instances by
		// position rather than building new ones.
		for (String data : mDatas)
		{
			VpSimpleFragment fragment = VpSimpleFragment.newInstance(data);
			mTabContents.add(fragment);
		}

		adapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
		{

			@Override
			public int getCount()
			{
				return mTabContents.size();
			}

			@Override
			public Fragment getItem(int position)
			{
				return mTabContents.get(position);
			}
		};

		viewPager.setAdapter(adapter);
		indecator.setTabItemTitles(mDatas);
		viewPager.setAdapter(adapter);
		// The indicator is linked only after the pager has its adapter and the titles are set, and
		// it opens on position 0.
		indecator.setViewPager(viewPager, 0);

		titleBar.setCenterText(getResources().getString(R.string.service_news));

		paddingView.getLayoutParams().height = getStatusBarHeight();
	}

	@Override public void onBarViewClick(View view, int index)
	{
		// 100 is the title bar's left (back) icon
		if (index == 100){
			finish();
		}
	}
}
