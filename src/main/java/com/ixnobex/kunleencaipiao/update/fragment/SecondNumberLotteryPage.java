/*
 * Shows one machine-picked bet as a row of coloured balls and lets the user redraw it or send it
 * to the result screen. initBallLayout runs machinRandomCode, which fills betList through
 * LotteryUtil, and then draws the last bet's send code as balls. It runs once after the lazy view
 * is bound and again on each refresh click. The bet button's goLotteryResult reads that same
 * betList, sets a stake of 2 and starts LotteryResultActivityNew, so the bet sent is the one most
 * recently drawn.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.BetInfo;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryResultActivityNew;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SecondNumberLotteryPage extends LazyFragment {

    private static final String TAG = "SecondNumberLotteryPage";

    @Bind(R.id.number_lottery_ball_layout)
    LinearLayout ballLayout;

    /**
     * Kept across calls: each machinRandomCode adds two new configs to this same set, and whether
     * that grows it depends on CodePartConfigInfo's ordering.
     */
    private TreeSet<CodePartConfigInfo> codePartSet = new TreeSet<>();

    /**
     * Null until the first machinRandomCode call, then replaced by each redraw; initBallLayout and
     * goLotteryResult both read its last element.
     */
    private ArrayList<BetInfo> betList = null;

    private MyHandler h = new MyHandler();


    /**
     * Static and never reassigned in this class, so every instance sends 0 as the startType extra.
     */
    private static int CUR_START_TYPE  = 0;

    @OnClick({R.id.number_lottery_refresh_num,R.id.number_lottery_dlt_bet_btn})
    public void itemClick(View v){
        switch (v.getId()){
            case R.id.number_lottery_refresh_num:
                initBallLayout();
                break;
            case R.id.number_lottery_dlt_bet_btn:
                goLotteryResult();
                break;
        }
    }

    private void machinRandomCode(){
        // goLotteryResult rebuilds these same two part configs with identical arguments, so a
        // change here has to be made there too.
        CodePartConfigInfo hblue = new CodePartConfigInfo(0, "前区", 1, 35, 5, 12, "00", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择5个红球", R.drawable.ball_red_clicked, -1, -1);
        codePartSet.add(hblue);
        CodePartConfigInfo low = new CodePartConfigInfo(1, "后区", 1, 12, 2, 12, "00", " ", R.drawable.shape_blue_ball, R.drawable.ball_blue, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue,"至少选择2个蓝球", R.drawable.ball_blue_clicked, -1, -1);
        codePartSet.add(low);
        // The "," and "#" separators given here are the ones initBallLayout later replaces and
        // splits on.
        PlayTypeInfo playTypeInfo = new PlayTypeInfo(2, codePartSet, ",","#",100);

        // Requests a single bet for GameType.SPORT_C355C122; the returned list replaces any
        // earlier one.
        betList = LotteryUtil.machinRandomCode(GameType.SPORT_C355C122, playTypeInfo,1);
    }

    /** 下注界面跳转*/
    private void goLotteryResult(){
        //1 得到betInfo
        BetInfo betInfo = null;
        // Keeps only the last element, which is the sole bet when one was requested; an empty list
        // leaves betInfo null and an empty list is sent on.
        for (int i = 0; i < betList.size(); i++) {
            betInfo = betList.get(i);
        }

        //需要传递的是一个注数的列表
        ArrayList<BetInfo> betInfoList = new ArrayList<BetInfo>();

        if(betInfo!=null) {

            //2 设置投注金额为2
            betInfo.setBetMoney(2);
            //加入到列表中
            betInfoList.add(betInfo);
        }

        // A new local set per call, unlike codePartSet, so earlier redraws add nothing to what is
        // sent.
        TreeSet<CodePartConfigInfo> pass = new TreeSet<>();
        CodePartConfigInfo hblue = new CodePartConfigInfo(0, "前区", 1, 35, 5, 12, "00", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择5个红球", R.drawable.ball_red_clicked, -1, -1);
        pass.add(hblue);
        CodePartConfigInfo low = new CodePartConfigInfo(1, "后区", 1, 12, 2, 12, "00", " ", R.drawable.shape_blue_ball, R.drawable.ball_blue, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue,"至少选择2个蓝球", R.drawable.ball_blue_clicked, -1, -1);
        pass.add(low);
        PlayTypeInfo playdesc = new PlayTypeInfo(2, pass, ",","#",100);
        // 最终是选投
        Intent intent = new Intent(getActivity(),LotteryResultActivityNew.class);
        intent.putExtra("betInfoList",betInfoList);//传递注数

        intent.putExtra("startType",CUR_START_TYPE);//传递玩法
        intent.putExtra("titleValue","大乐透");//传递标题

        intent.putExtra("playTypeInfo",playdesc);//玩法提示
        intent.putExtra("playTypeInfoIndex",0);//玩法索引
        intent.putExtra("editPosition",-1);//编辑索引
         intent.putExtra("gameShortName",GameType.SPORT_C355C122.getShortName());
        startActivity(intent);

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view has to exist before binding, and binding has to finish before
        // initBallLayout touches ballLayout.
        setContentView(R.layout.fragment_second_number_lottery_page);
        ButterKnife.bind(this,getContentView());

        initBallLayout();
    }

    public static SecondNumberLotteryPage newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();

        // The flag travels only in the argument bundle, which Android restores when it recreates
        // the fragment.
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

        SecondNumberLotteryPage fragment = new SecondNumberLotteryPage();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    /**初始化球布局*/
    private void initBallLayout(){


        machinRandomCode();

        List<String> ballCodes = new ArrayList<>();
        //布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object with a 10 px right gap is shared by every ball view created below.
        params.setMargins(0,0,10,0);
        // Clearing first makes a redraw replace the old balls instead of appending to them.
        ballLayout.removeAllViews();


        if(betList!=null){
            String sendCode = null;
            // Only the last bet's send code survives the loop; with one bet requested that is the
            // drawn ticket.
            for (int i = 0; i < betList.size(); i++) {
                sendCode = betList.get(i).getSendCode();
            }

            // Turning "#" into "," merges both parts into one list, so "01,02,03,04,05#06,07"
            // yields seven labels.
            String[] codes = sendCode.replace("#", ",").split(",");
            for (int j = 0; j < codes.length; j++) {
                ballCodes.add(codes[j]);
                Log.d(TAG, "initBallLayout: "+codes[j]);
            }
        }



        for (int i = 0; i < ballCodes.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setWidth(20);
            tv.setHeight(20);
            tv.setBackgroundResource(R.drawable.shape_red_ball);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            tv.setText(ballCodes.get(i));
            tv.setLayoutParams(params);

            // Labels after the first five switch to the blue shape; in the example above "06" and
            // "07" turn blue.
            if(i>=5){
                tv.setBackgroundResource(R.drawable.shape_blue_ball);
            }

            ballLayout.addView(tv);
        }

    }

    /**
     * Only delegates to Handler, and nothing in this class posts a message to it.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

}
