/*
 * Displays one randomly generated bet as coloured balls, with a refresh button to redraw it and a
 * bet button to open the result screen. After binding, and on every refresh click, initBallLayout
 * calls machinRandomCode to refill betList through LotteryUtil and then draws the last bet's send
 * code, splitting off blue balls after the sixth label. goLotteryResult takes the same last bet,
 * gives it a stake of 2, and hands it to LotteryResultActivityNew together with a newly built play
 * description and title. betList is the state shared by the drawing and betting paths.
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

public class SecondNumberLotterySSQPage extends LazyFragment {

    private static final String TAG = "SecondNumberLotteryPage";

    @Bind(R.id.number_lottery_ball_layout)
    LinearLayout ballLayout;

    /**
     * Reused by every machinRandomCode call, which adds two fresh part configs to it each time;
     * how they combine depends on CodePartConfigInfo's ordering.
     */
    private TreeSet<CodePartConfigInfo> codePartSet = new TreeSet<>();

    /**
     * Stays null until machinRandomCode first runs; every redraw swaps in a new list that both the
     * drawing and betting paths read.
     */
    private ArrayList<BetInfo> betList = null;

    private MyHandler h = new MyHandler();


    /**
     * Never changed in this class, so the startType extra sent to the result screen is 0 for every
     * instance.
     */
    private static int CUR_START_TYPE  = 0;


    @OnClick({R.id.number_lottery_refresh_num,R.id.number_lottery_ssq_bet_btn})
    public void itemClick(View v){
        // Any other view id matches no case and is ignored.
        switch (v.getId()){
            case R.id.number_lottery_refresh_num:
                initBallLayout();
                break;
            case R.id.number_lottery_ssq_bet_btn:
                goLotteryResult();
                break;
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_second_number_lottery_ssq_page);
        // Binding needs the content view set just above, and initBallLayout needs the ballLayout
        // field this call fills.
        ButterKnife.bind(this,getContentView());
        initBallLayout();
    }

    public static SecondNumberLotterySSQPage newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        // Putting the flag in the arguments rather than a field keeps it when the system recreates
        // the fragment.
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        SecondNumberLotterySSQPage fragment = new SecondNumberLotterySSQPage();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // After this ballLayout is null again, so drawing must happen only while the view exists.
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

    private void machinRandomCode(){
        // Two part configs, red then blue, built on every call and added to the shared codePartSet
        // before the play type is made from it.
        CodePartConfigInfo hblue = new CodePartConfigInfo(0, "红球", 1, 33, 6, 12, "00", " ", R.drawable.shape_red_ball, -1, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择6个红球", R.drawable.ball_red_clicked, -1, -1);
        codePartSet.add(hblue);
        CodePartConfigInfo low = new CodePartConfigInfo(1, "蓝球", 1, 16, 1, 12, "00", " ", R.drawable.shape_blue_ball, -1, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue,"至少选择1个蓝球", R.drawable.ball_blue_clicked, -1, -1);
        codePartSet.add(low);
        PlayTypeInfo playTypeInfo = new PlayTypeInfo(2, codePartSet, ",","#",100);

        // Asks for exactly one bet; the comma and hash separators set above decide how its send
        // code is later split.
        betList = LotteryUtil.machinRandomCode(GameType.SPORT_C355C122, playTypeInfo,1);
    }

    /**下注跳转*/
    private void goLotteryResult(){
        //1 得到betInfo
        BetInfo betInfo = null;
        // Leaves betInfo holding the last bet, or null when the list is empty, in which case an
        // empty list is passed on.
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

        // A local set built per call, so the play description sent out does not carry entries from
        // earlier redraws in codePartSet.
        TreeSet<CodePartConfigInfo> pass = new TreeSet<>();
        CodePartConfigInfo hblue = new CodePartConfigInfo(0, "红球", 1, 33, 6, 12, "00", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择6个红球", R.drawable.ball_red_clicked, -1, -1);
        pass.add(hblue);
        CodePartConfigInfo low = new CodePartConfigInfo(1, "蓝球", 1, 16, 1, 12, "00", " ", R.drawable.shape_blue_ball, R.drawable.ball_blue, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue,"至少选择1个蓝球", R.drawable.ball_blue_clicked, -1, -1);
        pass.add(low);
        PlayTypeInfo playdesc = new PlayTypeInfo(2, pass, ",","#",1100);
        // 最终是选投
        Intent intent = new Intent(getActivity(),LotteryResultActivityNew.class);
        intent.putExtra("betInfoList",betInfoList);//传递注数

        intent.putExtra("startType",CUR_START_TYPE);//传递玩法
        intent.putExtra("titleValue","双色球");//传递标题

        intent.putExtra("playTypeInfo",playdesc);//玩法提示
        intent.putExtra("playTypeInfoIndex",0);//玩法索引
        intent.putExtra("editPosition",-1);//编辑索引
        intent.putExtra("gameShortName",GameType.SSQ.getShortName());

        startActivity(intent);





    }

    /**初始化球布局*/
    private void initBallLayout(){


        machinRandomCode();

        List<String> ballCodes = new ArrayList<>();
        //布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every ball shares this single params object, giving each a 10 px gap on its right.
        params.setMargins(0,0,10,0);
        // Removes the balls of the previous draw so a refresh shows only the new one.
        ballLayout.removeAllViews();


        if(betList!=null){
            String sendCode = null;
            // Only the send code of the last bet is kept after the loop.
            for (int i = 0; i < betList.size(); i++) {
                sendCode = betList.get(i).getSendCode();
            }

            // Both separators become commas before splitting, so "01,02,03,04,05,06#07" gives
            // seven labels in order.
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

            // From the seventh label on the red background is replaced by blue; in the example
            // only "07" is blue.
            if(i>=6){
                tv.setBackgroundResource(R.drawable.shape_blue_ball);
            }

            ballLayout.addView(tv);
        }

    }

    /**
     * Adds nothing to Handler, and no code here sends it messages.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }
}
