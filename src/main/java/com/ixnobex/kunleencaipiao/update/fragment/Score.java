/*
 * Shows a score page with a title bar, a radio group of five categories, a date picker popup and a
 * swipe list of matches. A radio change posts a task code to MyHandler, which sets the category
 * label and, for football, fills the list with ten identical entries. Picking a date in
 * ScoreDatePop writes it into the date text, and tapping a list row opens MatchDetailActivity.
 * onCreateViewLazy must bind the views and create the adapter and handler before the init methods
 * run, since their listeners use all three.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.activity.match.MatchDetailActivity;
import com.ixnobex.kunleencaipiao.update.adapter.ScoreAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.ScoreMessage;
import com.ixnobex.kunleencaipiao.update.utils.T;
import com.ixnobex.kunleencaipiao.update.view.ScoreDatePop;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayout;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayoutDirection;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

import java.util.ArrayList;
import java.util.List;

public class Score extends LazyFragment implements SwipyRefreshLayout.OnRefreshListener,ScoreDatePop.onScoreDateItemClickListener,AdapterView.OnItemClickListener {

    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;
    @Bind(R.id.fragment_score_rg)
    RadioGroup rg;
    @Bind(R.id.score_name)
    TextView name;
    @Bind(R.id.score_swipe)
    SwipyRefreshLayout swipe;
    @Bind(R.id.score_date_relayout)
    RelativeLayout dateLayout;
    @Bind(R.id.score_date_tv)
    TextView dateTV;
    @Bind(R.id.score_date_arrow)
    ImageView dateArrow;
    @Bind(R.id.score_root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.score_lv)
    ListView scoreLV;
    /**
     * Task codes posted by the radio group listener and read by MyHandler, one for each radio
     * button rb0 to rb4.
     */
    private static final int TASK_MY_FOLLOW = 1;
    private static final int TASK_FOOTBALL = 2;
    private static final int TASK_JING_CAI = 3;
    private static final int TASK_BEI_DAN = 4;
    private static final int TASK_BASKETBALL = 5;
    /**
     * Created in onCreateViewLazy before initRG installs the listener that posts to it.
     */
    private MyHandler h = null;
    /**
     * Replaced by a new popup on each date row click; the dismiss listener reads this field.
     */
    private ScoreDatePop pop = null;
    private ScoreAdapter adapter = null;

    @OnClick(R.id.score_date_relayout)
    public void scoreClick(View v){
        if (v != null){
            switch (v.getId()){
                case R.id.score_date_relayout:
                    // Each click builds a fresh popup, centers it over the root layout and dims
                    // the screen with lightOff; the dismiss listener undoes the dimming with
                    // lightOn.
                    pop = new ScoreDatePop(getActivity());
                    pop.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                    pop.lightOff(getActivity());
                    pop.setOnScoreDateItemClick(this);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Reads the field when the popup is dismissed, so it acts on whichever
                            // popup was created most recently.
                            pop.lightOn(getActivity());
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_score);
        ButterKnife.bind(this,getContentView());
        // The adapter is created here but is only set on the list when the football task runs.
        adapter = new ScoreAdapter(getActivity());

        h = new MyHandler();
        // Views are already bound at this point, and h exists before initRG needs it.
        initTitles();
        initRG();
        initSwipe();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    /**
     * Stores the lazy-load flag in the arguments bundle under intent_boolean_lazyLoad.
     */
    public static Score newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        Score fragment = new Score();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化标题栏
     */
    private void initTitles() {
        titleBar.setCenterText("比分直播");
        titleBar.setRightText("关注");
        // Only bar view id 200 is handled; it shows a toast and changes no state.
        titleBar.setOnBarViewClickListener(new CustomSelectItem.OnBarViewClickListener() {
            @Override
            public void onBarViewClick(View v, int id) {
                switch (id){
                    case 200:
                        T.show(getActivity(),"已关注",1);
                        break;
                }
            }
        });
    }

    /**
     * 初始化单选按钮事件
     */
    private void initRG() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one task code; any other id posts nothing.
                switch (checkedId){
                    case R.id.fragment_score_rb0:
                        h.sendEmptyMessage(TASK_MY_FOLLOW);
                        break;
                    case R.id.fragment_score_rb1:
                        h.sendEmptyMessage(TASK_FOOTBALL);
                        break;
                    case R.id.fragment_score_rb2:
                        h.sendEmptyMessage(TASK_JING_CAI);
                        break;
                    case R.id.fragment_score_rb3:
                        h.sendEmptyMessage(TASK_BEI_DAN);
                        break;
                    case R.id.fragment_score_rb4:
                        h.sendEmptyMessage(TASK_BASKETBALL);
                        break;
                }
            }
        });
    }

    /**
     * 初始化下拉刷新事件监听器
     */
    private void initSwipe() {
        // This fragment receives refreshes in both directions and, through onItemClick, list row
        // clicks.
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(R.color.title_bg);
        scoreLV.setOnItemClickListener(this);
    }

    /**
     * swipe下拉刷新/上拉加载
     * @param direction
     */
    @Override
    public void onRefresh(final SwipyRefreshLayoutDirection direction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (direction == SwipyRefreshLayoutDirection.TOP){

                }else if (direction == SwipyRefreshLayoutDirection.BOTTOM){

                }
            }
        }).start();
    }

    @Override
    public void onScoreDateItemClick(String date) {
        // A null or empty date leaves the current text unchanged.
        if (!TextUtils.isEmpty(date))
        dateTV.setText(date);
    }

    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the handler's looper thread, so it can update views directly.
            switch (msg.what){
                case -1:
                    break;
                case TASK_MY_FOLLOW:
                    name.setText(getString(R.string.my_follow));
                    break;
                case TASK_FOOTBALL:
                    name.setText(getString(R.string.football));

                    // Each football selection passes another ten entries to addData and sets the
                    // adapter on the list again.
                    adapter.addData(getFakeData());
                    scoreLV.setAdapter(adapter);
                    break;
                case TASK_JING_CAI:
                    name.setText(getString(R.string.jingcai));
                    break;
                case TASK_BEI_DAN:
                    name.setText(getString(R.string.beidan));
                    break;
                case TASK_BASKETBALL:
                    name.setText(getString(R.string.basketball));

                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores position and id: every row opens the same screen with no extras.
        startActivity(new Intent(getActivity(), MatchDetailActivity.class));
    }

    /**
     * Returns ten ScoreMessage objects built from the same constant values.
     */
    private List<ScoreMessage> getFakeData() {
        List<ScoreMessage> list = new ArrayList<>();
        for (int i=0 ; i<10 ; i++)
            list.add(new ScoreMessage("06-05 14:00","莱特斯特","热刺","1-3","英超","3"));
        return list;
    }

}
