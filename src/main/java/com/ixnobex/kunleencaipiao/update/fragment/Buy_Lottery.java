/*
 * Shows a four-page ViewPager (Hot, High, Low, Competitive) under a row of four tab headers,
 * keeping the highlighted tab and the visible page in step. Tab taps and page swipes both post to
 * MyHandler a message whose code names the target tab. The handler alone restyles the headers and
 * moves the pager, so both input paths go through one place. The views are bound in
 * onCreateViewLazy and released in onDestroyViewLazy, and the handler only works correctly while
 * they are bound. The editor button opens EditorLotteryTypeActivity.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.update.activity.EditorLotteryTypeActivity;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.utils.MyFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.widget.TextViewFont;

import java.util.ArrayList;
import java.util.List;

public class Buy_Lottery extends LazyFragment {
    private static final String TAG = "Buy_Lottery";
    @Bind(R.id.buy_lottery_viewpager)
    ViewPager vp;
    @Bind(R.id.buy_lottery_editor)
    ImageButton editor;
    @Bind(R.id.buy_lottery_top_tv_1)
    TextViewFont tv1;
    @Bind(R.id.buy_lottery_top_line_1)
    View line1;
    @Bind(R.id.buy_lottery_top_tv_2)
    TextViewFont tv2;
    @Bind(R.id.buy_lottery_top_line_2)
    View line2;
    @Bind(R.id.buy_lottery_top_tv_3)
    TextViewFont tv3;
    @Bind(R.id.buy_lottery_top_line_3)
    View line3;
    @Bind(R.id.buy_lottery_top_tv_4)
    TextViewFont tv4;
    @Bind(R.id.buy_lottery_top_line_4)
    View line4;
    @Bind(R.id.paddingView)
    View paddingView;
    public static AwardMessage[] awardList;
    private List<Fragment> fragments;
    /**
     * Message codes for the four tabs. Codes 2 to 5 map to pages 0 to 3, in the same order as the
     * fragments list.
     */
    private static final int TOP_LAYOUT_HOT = 2;
    private static final int TOP_LAYOUT_HIGH = 3;
    private static final int TOP_LAYOUT_LOW = 4;
    private static final int TOP_LAYOUT_JINGJI = 5;
    /**
     * The handler is created with the fragment, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private MyHandler handler = new MyHandler();

    private List<Fragment> fmList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_buy_lottery);
        // Binding must happen before any field below is used; vp and paddingView are null until
        // this returns.
        ButterKnife.bind(this, getContentView());

        // The order of this list fixes which page index each tab code selects in MyHandler.
        // Reordering it would break the match between header and page.
        fragments = new ArrayList<>();
        fragments.add(Hot.newInstance(true));
        fragments.add(High.newInstance(true));
        fragments.add(Low.newInstance(true));
        fragments.add(Competitive.newInstance(true));
        // With four pages, a limit of 4 keeps every page alive after it is first created, instead
        // of destroying distant pages while swiping.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragments));

        initRG();
        // The spacer takes the status bar's height so content starts below the translucent status
        // bar that onResumeLazy turns on.
        paddingView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        setTranslucentStatus(true);
    }


    /**
     * Every tab tap becomes a handler message instead of changing views directly, so taps and
     * swipes share the same restyling code.
     */
    @OnClick({R.id.buy_lottery_top_1,
            R.id.buy_lottery_top_2,
            R.id.buy_lottery_top_3,
            R.id.buy_lottery_top_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_lottery_top_1:
                handler.sendEmptyMessage(TOP_LAYOUT_HOT);
                break;
            case R.id.buy_lottery_top_2:
                handler.sendEmptyMessage(TOP_LAYOUT_HIGH);
                break;
            case R.id.buy_lottery_top_3:
                handler.sendEmptyMessage(TOP_LAYOUT_LOW);
                break;
            case R.id.buy_lottery_top_4:
                handler.sendEmptyMessage(TOP_LAYOUT_JINGJI);
                break;
        }
    }

    @OnClick({R.id.buy_lottery_editor})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.buy_lottery_editor:
                startActivity(new Intent(getActivity(), EditorLotteryTypeActivity.class));
                break;
        }
    }

    /**
     * The flag is stored in the arguments under "intent_boolean_lazyLoad". Arguments are kept when
     * the system re-creates the fragment, unlike constructor parameters.
     */
    public static Buy_Lottery newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        Buy_Lottery cgh = new Buy_Lottery();
        cgh.setArguments(args);
        return cgh;
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // After this call the bound fields are null, so tab messages are only handled correctly
        // while the view exists.
        ButterKnife.unbind(this);
    }

    private void initRG() {

        // Swipes reach the same handler codes as taps: positions 0 to 3 map to codes 2 to 5.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int e) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        handler.sendEmptyMessage(TOP_LAYOUT_HOT);
                        break;
                    case 1:
                        handler.sendEmptyMessage(TOP_LAYOUT_HIGH);
                        break;
                    case 2:
                        handler.sendEmptyMessage(TOP_LAYOUT_LOW);
                        break;
                    case 3:
                        handler.sendEmptyMessage(TOP_LAYOUT_JINGJI);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each tab case gives its own header the colour #333333 and a visible underline. It gives the
     * other three #666666 and hidden underlines, then shows its page without animation.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    break;
                case TOP_LAYOUT_HOT:
                    tv1.setTextColor(Color.parseColor("#333333"));
                    line1.setVisibility(View.VISIBLE);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    line2.setVisibility(View.INVISIBLE);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    line3.setVisibility(View.INVISIBLE);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    line4.setVisibility(View.INVISIBLE);
                    // Changing the page here makes the pager call onPageSelected, which posts this
                    // same code again. The removeMessages call below drops that queued copy so the
                    // styling is not applied twice. Example: on page 2, tapping the first tab
                    // posts 2; this case moves to page 0, onPageSelected(0) posts 2 again, and
                    // removeMessages(2) discards it.
                    vp.setCurrentItem(0,false);
                    removeMessages(TOP_LAYOUT_HOT);
                    break;
                case TOP_LAYOUT_HIGH:
                    tv1.setTextColor(Color.parseColor("#666666"));
                    line1.setVisibility(View.INVISIBLE);
                    tv2.setTextColor(Color.parseColor("#333333"));
                    line2.setVisibility(View.VISIBLE);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    line3.setVisibility(View.INVISIBLE);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    line4.setVisibility(View.INVISIBLE);
                    vp.setCurrentItem(1,false);
                    removeMessages(TOP_LAYOUT_HIGH);
                    break;
                case TOP_LAYOUT_LOW:
                    tv1.setTextColor(Color.parseColor("#666666"));
                    line1.setVisibility(View.INVISIBLE);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    line2.setVisibility(View.INVISIBLE);
                    tv3.setTextColor(Color.parseColor("#333333"));
                    line3.setVisibility(View.VISIBLE);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    line4.setVisibility(View.INVISIBLE);
                    vp.setCurrentItem(2,false);
                    removeMessages(TOP_LAYOUT_LOW);
                    break;
                case TOP_LAYOUT_JINGJI:
                    tv1.setTextColor(Color.parseColor("#666666"));
                    line1.setVisibility(View.INVISIBLE);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    line2.setVisibility(View.INVISIBLE);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    line3.setVisibility(View.INVISIBLE);
                    tv4.setTextColor(Color.parseColor("#333333"));
                    line4.setVisibility(View.VISIBLE);
                    vp.setCurrentItem(3,false);
                    removeMessages(TOP_LAYOUT_JINGJI);
                    break;
            }
        }
    }
}
