/*
 * Shows the K3 bet list that the user builds before paying, and works out its total price. The
 * launch intent and every result from LotteryK3Activity pass through initIntent, which sets the
 * play type, the current model and the number pool. It also records each bet's selection in
 * listMap, at the same index the adapter uses, so that a tapped row can be reopened for editing.
 * Bets can be added, edited, randomly generated, deleted or cleared. After each change
 * resetBottomDatas recomputes the summary line as periods × 2 × total bets × multiple. The
 * titleBar tag records which confirmation dialog is open, and the shared dialog callback reads it.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.update.adapter.K3ResultAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.moudle.K3ResultModel;
import com.ixnobex.kunleencaipiao.update.moudle.SerializableMap;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryK3ResultActivity extends BaseActivityForApp implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        CountEditText.OnCountEditChangeListener {
    private static final String TAG = "LotteryK3ResultActivity";

    /**
     * Request code used for every trip to LotteryK3Activity. onActivityResult handles only this
     * code and passes all results on to the parent.
     */
    public static final int REQUEST_k3_CODE = 16;
    /**
     * Stored in the titleBar tag before the clear confirmation is shown; the dialog callback
     * compares against it.
     */
    private static final int CLEAR_ALL_DATA = 0x3e8;
    /**
     * Stored in the titleBar tag before the exit confirmation is shown. It is negative, so it
     * cannot be confused with CLEAR_ALL_DATA.
     */
    private static final int EXIT = -1;

    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;
    @Bind(R.id.lottery_result_listview)
    ListView listView;
    @Bind(R.id.lottery_result_rg)
    RadioGroup rg;
    @Bind(R.id.lottery_result_input_qi)
    CountEditText cEditQi;
    @Bind(R.id.lottery_result_input_bei)
    CountEditText cEditBei;
    @Bind(R.id.lottery_result_bottom_txt)
    TextView tvResult;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.lottery_result_money)
    TextView money;
    @Bind(R.id.lottery_result_bottom_option_layout)
    LinearLayout layoutBottom;

    /**
     * Holds the displayed bets. getCurZhu sums the bets from it, and rows are inserted at index 0
     * so the newest is on top.
     */
    private K3ResultAdapter adapter;
    /**
     * The model most recently built by initIntent or randomNumber. processLogic and
     * onActivityResult add or split it into the adapter.
     */
    private K3ResultModel curModel;
    /**
     * Selection map from the last intent read. Its "danList" and "tuoList" entries give curModel
     * its number lists.
     */
    private Map<String, ArrayList<String>> mapList;

    // 前台传递过来的上一页的玩法
    private UiPlayType topPlayType;
    // 是否来自机选的号码
    private boolean isJixuanChoice;
    // 前台传过来的号码列表
    private ArrayList<String> curValueList;
    //记录正在修改的第几个条目的投注内容
    private int newPos = -1;
    /**
     * Number of periods. The plus and minus buttons keep it between 1 and 200; the radio presets
     * and the count editor set it directly.
     */
    private int curQi = 1;
    /**
     * Multiple. The plus and minus buttons keep it between 1 and 99.
     */
    private int curBei = 1;
    private boolean isOpenBottom = true;// 是否打开底部选项
    private Passport passport;
    /**
     * Selection maps kept in parallel with the adapter rows: index i here belongs to adapter item
     * i. For this reason every insert, delete and clear is applied to both at the same index.
     */
    private List<SerializableMap> listMap = new ArrayList<>();

    @Override
    public void initApp() {
        setContentView(R.layout.activity_lottery_k3_result);
    }

    @Override
    @OnClick({R.id.lottery_result_add_code_btn,
            R.id.lottery_result_add_random_btn,
            R.id.lottery_result_reduce_qi,
            R.id.lottery_result_plus_qi,
            R.id.lottery_result_reduce_bei,
            R.id.lottery_result_plus_bei,
            R.id.lottery_result_open_options_btn
    })
    public void onClick(View v) {
        // Handles both the bound buttons and the footer views, which processLogic points at this
        // listener. The row ids also depend on each view carrying its row position as an Integer
        // tag.
        switch (v.getId()) {
            case R.id.iv_delete:
            case R.id.iv_tiaoxinma:
                int position0 = (int) v.getTag();
                adapter.delete(position0);
                // The removal uses the same position as the adapter so that listMap stays aligned
                // with the rows.
                listMap.remove(position0);
                resetBottomDatas();
                break;
            case R.id.layout_item:
                int position1 = (int) v.getTag();
                K3ResultModel model = (K3ResultModel) adapter.getItem(position1);
                Intent intent0 = new Intent(this, LotteryK3Activity.class);
                intent0.putExtra("isResult", true);//返回的标识
                //玩法编号
                intent0.putExtra("ui_playtype", model.playType.getType());
                // Sends the stored selection for this row so that LotteryK3Activity can reopen it
                // pre-filled.
                intent0.putExtra("choice_list", listMap.get(position1));
                startActivityForResult(intent0, REQUEST_k3_CODE);
                // Records the row being edited. When the result comes back, initIntent and
                // onActivityResult replace this index instead of inserting at 0.
                newPos = position1;
                break;
            case R.id.lottery_result_add_code_btn:
                Intent intent1 = new Intent(this, LotteryK3Activity.class);
                intent1.putExtra("isResult", true);
                startActivityForResult(intent1, REQUEST_k3_CODE);
                // -1 means the returned selection is a new bet to insert at the top.
                newPos = -1;
                break;
            case R.id.lottery_result_add_random_btn:
                // Random bets are refused for the two dan-tuo play types. Every other type goes to
                // randomNumber.
                if (topPlayType == UiPlayType.UI_JXK3_3DIF_DAN || topPlayType == UiPlayType.UI_JXK3_2DIF_DAN) {
                    showToast("胆拖不支持机选");
                } else {
                    randomNumber();
                }
                break;
            case R.id.lottery_result_clear_btn:
                if (adapter.getCount() > 0) {
                    // The tag is set just before the dialog so that the positive button performs a
                    // clear and not an exit.
                    titleBar.setTag(CLEAR_ALL_DATA);
                    showAlertDialog(R.string.lottery_result_clear_tips_msg);
                }
                break;
            case R.id.lottery_result_reduce_qi:
                curQi--;
                // Going below 1 resets the count to 1, so a minus tap at 1 only shows the toast.
                if (curQi <= 0) {
                    showToast("最小期数为1");
                    curQi = 1;
                }
                // The count field is kept in step with curQi so that the editor and the price show
                // the same value.
                cEditQi.setCount(curQi);
                resetBottomDatas();
                break;
            case R.id.lottery_result_plus_qi:
                curQi++;
                // Capped at 200; a plus tap at 200 shows the toast and keeps the count at 200.
                if (curQi > 200) {
                    showToast("最大期数为200");
                    curQi = 200;
                }
                cEditQi.setCount(curQi);
                resetBottomDatas();
                break;
            case R.id.lottery_result_reduce_bei:
                curBei--;
                if (curBei <= 0) {
                    showToast("最小倍数为1");
                    curBei = 1;
                }
                cEditBei.setCount(curBei);
                resetBottomDatas();
                break;
            case R.id.lottery_result_plus_bei:
                curBei++;
                // Capped at 99, the same way the period count is capped at 200.
                if (curBei > 99) {
                    showToast("最大倍数为99");
                    curBei = 99;
                }
                cEditBei.setCount(curBei);
                resetBottomDatas();
                break;
            case R.id.lottery_result_read_license_txt:
                Intent intent = new Intent(this, ShowHtmlActivity.class);
                intent.putExtra("titleName", getString(R.string.lottery_result_read_title));
                intent.putExtra("localUri", "file:///android_asset/buy_rules.html");
                startActivity(intent);
                break;
            case R.id.lottery_result_open_options_btn:
                // Toggles whether the bottom option panel is shown; GONE also removes the panel's
                // space from the layout.
                isOpenBottom = !isOpenBottom;
                if (!isOpenBottom) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Adds one random bet at the top of the list and a matching selection map at the top of
     * listMap. The numbers are taken from curValueList by random index.
     */
    private void randomNumber() {
        ArrayList<String> codeList = new ArrayList<>();
        ArrayList<String> codeList2 = new ArrayList<>();
        int curPos = 0;
        if (topPlayType == UiPlayType.UI_JXK3_2DIF) {//二不同号
            int one = LotteryUtil.randomIndexOrNumber(1);
            int two = LotteryUtil.randomIndexOrNumber(1);
            // The two-different-numbers type needs two distinct indices. On a repeat the method
            // calls itself again and returns, so only the later call adds a bet.
            if (one == two) {
                randomNumber();
                return;
            }
            codeList2.add(curValueList.get(one));
            codeList2.add(curValueList.get(two));
            curModel = new K3ResultModel();
            curModel.danList = codeList;
            curModel.tuoList = codeList2;
            curModel.playType = topPlayType;
            curModel.zhu = 1;
            adapter.add(0, curModel);

            Map<String, ArrayList<String>> map = new HashMap<>();
            map.put("tuoList", codeList2);
            map.put("danList", codeList);
            SerializableMap sMap = new SerializableMap();
            sMap.setMap(map);
            listMap.add(0, sMap);
        } else {
            // The mode passed to randomIndexOrNumber depends on the play type. If the play type
            // matches none of these, curPos stays 0 and the first value is used.
            if (topPlayType == UiPlayType.UI_JXK3_ALL) {//和值
                curPos = LotteryUtil.randomIndexOrNumber(0);
            }
            if (topPlayType == UiPlayType.UI_JXK3_3DIF) {//三不同号
                curPos = LotteryUtil.randomIndexOrNumber(2);
            }
            if (topPlayType == UiPlayType.UI_JXK3_2SAME_SINGLE) {//二同号单选
                curPos = LotteryUtil.randomIndexOrNumber(3);
            }
            if (topPlayType == UiPlayType.UI_JXK3_2SAME_MIX) {//二同号复选
                curPos = LotteryUtil.randomIndexOrNumber(4);
            }
            if (topPlayType == UiPlayType.UI_JXK3_3SAME) {//三同号
                curPos = LotteryUtil.randomIndexOrNumber(5);
            }

            codeList2.add(curValueList.get(curPos));
            curModel = new K3ResultModel();
            curModel.danList = codeList;
            curModel.tuoList = codeList2;
            curModel.playType = topPlayType;
            // Each random bet counts as one bet in the price total.
            curModel.zhu = 1;
            adapter.add(0, curModel);

            Map<String, ArrayList<String>> map = new HashMap<>();
            map.put("tuoList", codeList2);
            map.put("danList", codeList);
            SerializableMap sMap = new SerializableMap();
            sMap.setMap(map);
            listMap.add(0, sMap);
        }
        resetBottomDatas();
        // The scroll to row 0 is posted with a 200 ms delay rather than run at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(0);
            }
        }, 200);
    }

    @Override
    public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
        Intent intent = getIntent();
        // Reads the launch intent before processLogic runs, because processLogic depends on
        // curModel and isJixuanChoice.
        initIntent(intent);
        titleBar.setCenterText("快3");
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
        rg.setOnCheckedChangeListener(this);
        cEditQi.setOnChangeListener(this);
        // These string tags are how onChange tells the two counters apart, since both report to
        // the same listener.
        cEditQi.setTag("cEditQi");
        cEditBei.setOnChangeListener(this);
        cEditBei.setTag("cEditBei");
    }

    /**
     * Sets the play type, curModel and curValueList from an intent and records the selection in
     * listMap. Random-pick input is split into one map per bet; other input is stored as a single
     * map, either replacing newPos or inserted at 0.
     */
    private void initIntent(Intent data) {
        if (data != null) {
            int zhu = data.getIntExtra("zhu", 0);
            int type = data.getIntExtra("ui_playtype", 1200);
            // When the intent has no "ui_playtype" extra, the default type code on the previous
            // line is used.
            topPlayType = UiPlayType.valueOf(type);
            SerializableMap sMap = (SerializableMap) data.getSerializableExtra("choice_list");
            isJixuanChoice = data.getBooleanExtra("isJiXuanChoice", false);
            // 机选的号码拆分成多注 添加到列表
            if (isJixuanChoice) {
                final int selectSize = ((ArrayList) sMap.getMap().get("tuoList")).size();
                for (int i = 0; i < selectSize; i++) {
                    Map<String, ArrayList<String>> map = new HashMap<>();
                    ArrayList<String> c_codeList = new ArrayList<String>();
                    // For the two-different-numbers type, consecutive values are taken in pairs.
                    // With 6 values: i=0 takes [0,2) and steps to 2, i=2 takes [2,4) and steps to
                    // 4, and i=4 takes [4,6). That last pair fails the i < 4 test, so it is stored
                    // in the else branch and the loop stops, giving three maps.
                    if (topPlayType == UiPlayType.UI_JXK3_2DIF) {
                        final int end = i + 2;
                        c_codeList.addAll(((ArrayList) sMap.getMap().get("tuoList")).subList(i, end));
                        if (i < selectSize - 2) {
                            i++;
                        } else {
                            map.put("tuoList", c_codeList);

                            SerializableMap sMap2 = new SerializableMap();
                            sMap2.setMap(map);
                            listMap.add(0, sMap2);
                            break;
                        }
                    } else {
                        // Every other play type stores one value per map, so n values become n
                        // single-number bets.
                        c_codeList.add((String) ((ArrayList) sMap.getMap().get("tuoList")).get(i));
                    }
                    map.put("tuoList", c_codeList);
                    SerializableMap sMap2 = new SerializableMap();
                    sMap2.setMap(map);
                    listMap.add(0, sMap2);
                }
            }

            mapList = sMap.getMap();
            ArrayList<String> d_codeList = mapList.get("danList");
            ArrayList<String> t_codeList = mapList.get("tuoList");
            curValueList = data.getStringArrayListExtra("dataList");

            curModel = new K3ResultModel();
            curModel.danList = d_codeList;
            curModel.tuoList = t_codeList;
            curModel.playType = topPlayType;
            curModel.zhu = zhu;

            // Random-pick input has already been written to listMap by the split above, so the
            // whole-map update below is skipped.
            if (isJixuanChoice) return;
            if (newPos != -1) {
                listMap.set(newPos, sMap);
            } else {
                listMap.add(0, sMap);
            }
        }
    }

    @Override
    public void processLogic() {
        // The footer holds the clear button and the rules link. Their clicks come to onClick(View)
        // through this activity.
        LinearLayout footerView = (LinearLayout) View.inflate(this, R.layout.lottery_result_list_bottom, null);
        footerView.findViewById(R.id.lottery_result_clear_btn).setOnClickListener(this);
        footerView.findViewById(R.id.lottery_result_read_license_txt).setOnClickListener(this);
        listView.addFooterView(footerView);

        passport = IxnobexApp.getPassport();
        if (passport != null) {
            int balance = passport.getBalanceMoney();
            if (balance >= 0) {
                // The balance is divided by 100.0 for display, so a stored value of 1234 shows as
                // 12.34. A negative balance leaves the text unchanged.
                money.setText(getString(R.string.lottery_balance_money, "" + balance / 100.0));
            }
        } else {
            money.setText("未登录");
        }

        adapter = new K3ResultAdapter(this, null, R.layout.item_k3_result);
        listView.setAdapter(adapter);
        // Random-pick bets are split the same way as in initIntent, with each pair or single value
        // added at index 0. This keeps the adapter order the same as the listMap order.
        if (isJixuanChoice) {
            for (int i = 0; i < curModel.tuoList.size(); i++) {
                ArrayList<String> c_codeList = new ArrayList<String>();
                if (topPlayType == UiPlayType.UI_JXK3_2DIF) {
                    final int selectSize = curModel.tuoList.size();
                    final int end = i + 2;
                    c_codeList.addAll(curModel.tuoList.subList(i, end));
                    K3ResultModel model = new K3ResultModel(null, c_codeList, curModel.playType, 1);
                    adapter.add(0, model);
                    if (i < selectSize - 2) {
                        i++;
                    } else {
                        break;
                    }
                } else {
                    c_codeList.add(curModel.tuoList.get(i));
                    K3ResultModel model = new K3ResultModel(null, c_codeList, curModel.playType, 1);
                    adapter.add(0, model);
                }

            }
        } else {
            adapter.add(0, curModel);
        }

        tvResult.setText("xx期" + getCurZhu() + " 注" + curBei + " 倍");
        // The price is periods × 2 × bets × multiple. For example, 3 bets at multiple 2 over 5
        // periods cost 5 × 2 × 3 × 2 = 60 yuan.
        int money = curQi * 2 * getCurZhu() * curBei;
        tvPrice.setText(money + " 元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_k3_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned selection goes through the same parsing as the launch intent, so
                // curModel and listMap are updated before the adapter is changed.
                initIntent(data);
                if (isJixuanChoice) {
                    for (int i = 0; i < curModel.tuoList.size(); i++) {
                        ArrayList<String> c_codeList = new ArrayList<String>();
                        int selectSize = curModel.tuoList.size();
                        if (topPlayType == UiPlayType.UI_JXK3_2DIF) {
                            // Subtracting 2 gives the same last-pair test as in processLogic: a
                            // pair starting at i keeps looping only while i is below size - 2.
                            selectSize -= 2;
                            final int end = i + 2;
                            c_codeList.addAll(curModel.tuoList.subList(i, end));
                            K3ResultModel model = new K3ResultModel(null, c_codeList, curModel.playType, 1);
                            adapter.add(0, model);
                            if (i < selectSize) {
                                i++;
                            } else {
                                break;
                            }
                        } else {
                            c_codeList.add(curModel.tuoList.get(i));
                            K3ResultModel model = new K3ResultModel(null, c_codeList, curModel.playType, 1);
                            adapter.add(0, model);
                        }

                    }
                } else {
                    if (newPos != -1) {
                        // An edited row is replaced in place, keeping the same index that
                        // initIntent used to update listMap.
                        adapter.set(curModel, newPos);
                    } else {
                        adapter.add(0, curModel);
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(0);
                    }
                }, 200);
                resetBottomDatas();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.lottery_result_rb0:
                // Preset buttons set the period count directly, without the plus and minus limits.
                // An unknown id leaves curQi unchanged but still refreshes the totals.
                curQi = 20;
                break;
            case R.id.lottery_result_rb1:
                curQi = 50;
                break;
            case R.id.lottery_result_rb2:
                curQi = 100;
                break;
            case R.id.lottery_result_rb3:
                curQi = 200;
                break;
        }
        cEditQi.setCount(curQi);
        resetBottomDatas();
    }

    @Override
    public void onMax(CountEditText view) {
        showToast(getString(R.string.input_max, view.getMax()));
    }

    @Override
    public void onChange(CountEditText view) {
        // The tags come from initListener, so only the two counters are expected to call this
        // method.
        String tag = (String) view.getTag();
        if (tag.equals("cEditQi")) {
            curQi = view.getCount();
        } else if (tag.equals("cEditBei")) {
            curBei = view.getCount();
        }
        resetBottomDatas();
    }

    //重新设置底部各种对应的数据
    private void resetBottomDatas() {
        // Called after every change to the bets, periods or multiple, so the summary and the price
        // never go stale. With no bets the total bet count is 0 and the price is 0.
        tvResult.setText("xx期" + getCurZhu() + " 注" + curBei + " 倍");
        int money = curQi * 2 * getCurZhu() * curBei;
        tvPrice.setText(money + " 元");
    }

    /**
     * Adds up the zhu of every adapter row; returns 0 when the list is empty.
     */
    private int getCurZhu() {
        int totalZhu = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            totalZhu += ((K3ResultModel) adapter.getItem(i)).zhu;
        }
        return totalZhu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The tag tells which confirmation is being answered: EXIT closes the screen,
            // CLEAR_ALL_DATA empties the bets and resets the counters.
            int tag = (int) titleBar.getTag();
            if (tag != EXIT) {
                if (tag == CLEAR_ALL_DATA) {
                    curBei = 1;
                    curQi = 1;
                    // After a clear, the next returned selection is inserted at the top instead of
                    // overwriting a row that no longer exists.
                    newPos = -1;//以第一位置来进行新增
                    adapter.clearAll();
                    listMap.clear();

                    cEditQi.setCount(curQi);
                    cEditBei.setCount(curBei);
                    resetBottomDatas();
                }
            } else {
                SystemUtil.hideInputWindow(titleBar);
                finish();
            }
        }
        // The dialog is dismissed whichever button was pressed.
        dismissDialog();
    }

    @Override
    public void onBarViewClick(View v, int action) {
        // 左上角返回
        if (action == 100) {
            comfirmExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            comfirmExit();
            // The back key is consumed so the default handling does not close the screen before
            // the confirmation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //物理键盘退出及左上角返回
    private void comfirmExit() {
        // Confirmation is asked only when there are bets to lose; with an empty list the keyboard
        // is hidden and the screen closes at once.
        if (adapter.getCount() > 0) {
            titleBar.setTag(EXIT);
            showAlertDialog(R.string.lottery_result_exit_tips_msg);
        } else {
            SystemUtil.hideInputWindow(titleBar);
            finish();
        }
    }
}
