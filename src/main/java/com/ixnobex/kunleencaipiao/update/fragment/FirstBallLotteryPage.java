/*
 * Shows one football match's win, draw and loss odds as three selectable items, lets the user pick
 * one outcome and a stake, and then opens the result screen with that single match. A click on an
 * item writes a one-outcome selection into the shared match object, records its index in curType
 * and posts that index to the handler. The handler recolours the three items and recomputes the
 * estimated bonus from the chosen odds and bei. Changing the stake updates bei and reposts
 * curType. Views must be bound in onViewCreated before initData or any handler message touches
 * them.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballResultActivityNew;
import com.ixnobex.kunleencaipiao.update.view.BallLotteryMoneyPop;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;

/**
 * Description:竞足-胜平负
 */
@SuppressLint("ValidFragment")
public class FirstBallLotteryPage extends Fragment {

    private static final String TAG = "FirstBallLotteryPage";

    /**
     * The three message codes double as the item index stored in curType, so sending curType
     * re-runs the case of the item currently chosen.
     */
    private static final int SET_FIRST_UI = 0;//第一项
    private static final int SET_SECOND_UI = 1;//第二项
    private static final int SET_THIRD_UI = 2;//第三项

    @Bind(R.id.ball_lottery_item_host)
    PercentLinearLayout itemHost;//主

    @Bind(R.id.ball_lottery_item_vs)
    PercentLinearLayout itemVS;//平

    @Bind(R.id.ball_lottery_item_guest)
    PercentLinearLayout itemGuest;//客

    @Bind(R.id.ball_lottery_tv_host_name)
    TextView hostName;

    @Bind(R.id.ball_lottery_tv_host_times)
    TextView hostTimes;

    @Bind(R.id.ball_lottery_tv_vs_name)
    TextView vsName;

    @Bind(R.id.ball_lottery_tv_vs_times)
    TextView vsTimes;

    @Bind(R.id.ball_lottery_tv_guest_name)
    TextView guestName;

    @Bind(R.id.ball_lottery_tv_guest_times)
    TextView guestTimes;

    @Bind(R.id.ball_lottery_money_layout)
    PercentLinearLayout moneyLayout;//投注金额

    @Bind(R.id.ball_lottery_money_tv)
    TextView moneyTV;

    @Bind(R.id.ball_lottery_money_arrow)
    ImageView arrow;

    @Bind(R.id.tv_jiangjin)
    TextView tvJiangjin;

    /**
     * Starts at 0 to match the WIN outcome that initData pre-selects, so a stake change before any
     * item click recomputes the bonus for the host item.
     */
    private int curType = 0;//当前点击的item

    private SportFootballInfo sportFootballInfo;

    /**
     * Rebuilt on every confirm so it carries exactly this one match when passed to the result
     * screen.
     */
    ArrayList<SportFootballInfo> resultList = new ArrayList<>();

    /**
     * 倍数
     */
    private int bei = 5;//默认是5倍

    private int mark;//标识

    private int which;//咪个 flag

    /**
     * The match is kept in the arguments as well, so a re-created page still has it. Every
     * click and handler case reads this field.
     */
    public FirstBallLotteryPage(SportFootballInfo sportFootballInfo) {
        this.sportFootballInfo = sportFootballInfo;
        Bundle args = new Bundle();
        args.putSerializable("sportFootballInfo", sportFootballInfo);
        setArguments(args);
    }

    /**
     * Used by the system when it re-creates the fragment; the match comes back from the arguments.
     */
    public FirstBallLotteryPage() {
    }

    /**
     * description: itemClick
     */
    @OnClick({R.id.ball_lottery_item_host,
            R.id.ball_lottery_item_vs,
            R.id.ball_lottery_item_guest,
            R.id.ball_lottery_money_layout,
            R.id.ball_lottery_new_confirm_btn})
    public void itemClick(View v) {
        switch (v.getId()) {
            // Each outcome case replaces the selection with a fresh one-element list, so only one
            // of win, draw or loss is selected at a time.
            case R.id.ball_lottery_item_host:
                ArrayList<WinFlatLoseEnum> winList = new ArrayList<>();

                winList.add(WinFlatLoseEnum.WIN);

                sportFootballInfo.setWflSelectedList(winList);

                curType = 0;

                // The UI change is posted instead of run directly, and the handler runs it on a
                // later turn of the looper it was created on.
                h.sendEmptyMessage(SET_FIRST_UI);

                break;
            case R.id.ball_lottery_item_vs:
                ArrayList<WinFlatLoseEnum> flatList = new ArrayList<>();

                flatList.add(WinFlatLoseEnum.FLAT);

                sportFootballInfo.setWflSelectedList(flatList);

                curType = 1;

                h.sendEmptyMessage(SET_SECOND_UI);
                break;
            case R.id.ball_lottery_item_guest:
                ArrayList<WinFlatLoseEnum> loseList = new ArrayList<>();

                loseList.add(WinFlatLoseEnum.LOSE);

                sportFootballInfo.setWflSelectedList(loseList);

                curType = 2;

                h.sendEmptyMessage(SET_THIRD_UI);

                break;
            case R.id.ball_lottery_money_layout:
                // A new popup is made for each click, so the listener attached below only hears
                // choices made in this popup. The arrow is set to point up before the popup is
                // shown.
                BallLotteryMoneyPop pop = new BallLotteryMoneyPop(getActivity());
                arrow.setImageResource(R.drawable.icon_arrow_up);

                pop.show(moneyLayout, arrow);

                pop.setOnMoneyChangeListener(new BallLotteryMoneyPop.OnMoneyChangeListener() {
                    @Override
                    public void onChange(String money) {
                        if (!TextUtils.isEmpty(money)) {
                            // The stake text is read as the number before 元 and halved to get the
                            // multiplier: "10元" gives 10 / 2 = 5, the default bei. Integer
                            // division drops a remainder, so "15元" gives 7.
                            bei = Integer.parseInt(money.substring(0, money.indexOf("元"))) / 2;
                            moneyTV.setText(money);
                            // Reposting curType rebuilds the bonus text with the new bei for
                            // whichever item is currently chosen.
                            h.sendEmptyMessage(curType);
                        }
                    }
                });
                break;

            case R.id.ball_lottery_new_confirm_btn:
                Log.d(TAG, "itemClick: 确认购买");
                resultList.clear();
                resultList.add(sportFootballInfo);
                Intent i = new Intent(getActivity(), SportFootballResultActivityNew.class);
                i.putExtra("startType",0);
                i.putExtra("playType", 609);
                i.putExtra("dateList", resultList);
                i.putExtra("beiCount", bei);//默认是5倍
                i.putExtra("planTitle", "单关");
                startActivity(i);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_first_ball_lottery_page, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Binding must happen here, before initData, because initData writes to the bound text
        // views.
        ButterKnife.bind(this, view);
        // When the no-argument constructor was used, the field is empty and the match is taken
        // from the arguments the other constructor stored.
        if (sportFootballInfo == null && getArguments() != null) {
            sportFootballInfo = (SportFootballInfo) getArguments().getSerializable("sportFootballInfo");
        }

        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * description: 初始化数据
     */
    private void initData() {
        if (sportFootballInfo != null) {
            hostName.setText(sportFootballInfo.getVs1Name());
            // The odds array is indexed 0 for win (host), 1 for draw (vs) and 2 for loss (guest),
            // the same order the handler cases use.
            hostTimes.setText(sportFootballInfo.getWflTimes()[0]);
            guestName.setText(sportFootballInfo.getVs2Name());
            guestTimes.setText(sportFootballInfo.getWflTimes()[2]);
            vsTimes.setText(sportFootballInfo.getWflTimes()[1]);
            // The starting bonus is the win odds times 10, which equals the handler's odds * 2 *
            // bei at the default bei of 5. For example, odds 1.85 gives 18.50.
            tvJiangjin.setText("（预计奖金 "+ StringUtil.formatDouble("#0.00", Double.valueOf(sportFootballInfo.getWflTimes()[0]) * 10)+"）");

            ArrayList<WinFlatLoseEnum> list = new ArrayList<>();

            list.add(WinFlatLoseEnum.WIN);

            // Pre-selects WIN in the model, though the item colours are only set once a handler
            // message runs.
            sportFootballInfo.setWflSelectedList(list);
        }
    }


    /**
     * description: 选中状态
     */
    private void updateClickView(View linearLayout, TextView tv1, TextView tv2) {
        // Marks one item as chosen with the click background and white text, and updateUnClickView
        // does the reverse. Each handler case applies one chosen and two unchosen, so exactly one
        // item stands out.
        Resources res = getResources();
        linearLayout.setBackgroundResource(R.drawable.shape_blue_click);
        tv1.setTextColor(res.getColor(R.color.white));
        tv2.setTextColor(res.getColor(R.color.white));
    }

    private void updateUnClickView(View linearLayout, TextView tv1, TextView tv2) {
        Resources res = getResources();
        linearLayout.setBackgroundResource(R.drawable.shape_blue_unclick);
        tv1.setTextColor(res.getColor(R.color.item_bg));
        tv2.setTextColor(res.getColor(R.color.item_bg));
    }

    /**
     * Created along with the fragment, so it is tied to the looper of the thread that constructs
     * the fragment. All click-driven UI updates run through it.
     */
    private MyHandler h = new MyHandler();

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case SET_FIRST_UI:
                        which = 0;
                        // Multiplying by 2 * bei restores the stake that bei was halved from, so
                        // the bonus is odds times stake. For example, odds 2.10 at 10元 gives
                        // 21.00.
                        double first = Double.parseDouble(sportFootballInfo.getWflTimes()[0]);

                        tvJiangjin.setText("（预计奖金 "+StringUtil.formatDouble("#0.00", first * 2 * bei)+"）");
                        updateClickView(itemHost, hostName, hostTimes);
                        updateUnClickView(itemVS, vsName, vsTimes);
                        updateUnClickView(itemGuest, guestName, guestTimes);
                        break;

                    case SET_SECOND_UI:
                        which = 1;
                        double second = Double.parseDouble(sportFootballInfo.getWflTimes()[1]);
                        tvJiangjin.setText("（预计奖金 "+StringUtil.formatDouble("#0.00", second * 2 * bei)+"）");
                        updateUnClickView(itemHost, hostName, hostTimes);
                        updateClickView(itemVS, vsName, vsTimes);
                        updateUnClickView(itemGuest, guestName, guestTimes);
                        break;

                    case SET_THIRD_UI:
                        which = 2;
                        double third = Double.parseDouble(sportFootballInfo.getWflTimes()[2]);
                        tvJiangjin.setText("（预计奖金 "+StringUtil.formatDouble("#0.00", third * 2 * bei)+"）");
                        updateUnClickView(itemHost, hostName, hostTimes);
                        updateUnClickView(itemVS, vsName, vsTimes);
                        updateClickView(itemGuest, guestName, guestTimes);
                        break;
                }
            }
        }
    }

}
