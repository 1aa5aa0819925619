/*
 * Lists past football lottery results by match day in an expandable list and lets the user query
 * an earlier date. initDatas prepares the adapter, title and confirm label, then calls
 * requestData, and a confirmed date in the picker dialog updates mLastDate and calls it again. The
 * AwardsManager reply comes back through onResult, which on a success code hands the message to
 * doSuccessAfter. doSuccessAfter converts the date-keyed map into groups and match rows for the
 * adapter. What each request asks for depends on mCurrentPlayType and mLastDate.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCPrizeBulletinMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.MatchResultVo;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.update.adapter.AwardsSportFootballListAdapterNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.view.PublicPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AwardsSportFootballListActivityNew extends BaseActivityForApp {

    private static final String TAG = "AwardsSportFootballListActivity";

    @Bind(R.id.awards_sf_list_expand_listview)
    ExpandableListView mExpandListview;
    @Bind(R.id.awards_sf_list_confirm)
    Button mConfirmBtn;
    @Bind(R.id.title_name)
    TextView mTitleTxt;
    @Bind(R.id.sport_football_mark)
    View mark;
    @Bind(R.id.rl_awards_sf_list_confirm)
    View rl_awards_sf_list_confirm;

    private AwardsSportFootballListAdapterNew mAdapter;
    private Date mLastDate;  //最后选择的日期，等于就不查询，否则重新查询
    private ChoiceTypePopupWindow mChoicePopup;
    /**
     * Play code 600 picks the game type through GameType.getGameTypeForSport and goes to the
     * adapter with each data set; no code in this class changes it.
     */
    private int mCurrentPlayType = 600;

    private PublicPop gameTypePop;

    @Override
    public void initApp() {
        setContentView(R.layout.awards_sport_football_list_new);
    }

    @Override
    public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();

        mAdapter = new AwardsSportFootballListAdapterNew(this);
        mExpandListview.setAdapter(mAdapter);
        mTitleTxt.setText("往期详情");
        // 开关关闭时显示选择入口
        if (!IxnobexApp.SwitchState) {
            rl_awards_sf_list_confirm.setVisibility(View.VISIBLE);
        }
        // The label is awards_list_confirm formatted with the football game type's display name.
        mConfirmBtn.setText(getString(R.string.awards_list_confirm, GameType.JCZQ.getShowName()));
        // The initial query carries no date because mLastDate is still null.
        requestData();
    }

    @OnClick({R.id.layout_back, R.id.title_layout_center, R.id.sportfootball_time_screen, R.id.awards_sf_list_confirm})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.layout_back) {
            finish();
        } else if (id == R.id.awards_sf_list_confirm) {
            // finish removes this screen, so going back from the choice screen does not return
            // here.
            startActivity(new Intent(this, SportFootballChoiceActivityNew.class));
            finish();
        } else if (id == R.id.sportfootball_time_screen) {//选择日期

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.choice_date);

            final DatePicker datePicker = new DatePicker(this);
            builder.setView(datePicker);

            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    int year = datePicker.getYear();
                    int monthOfYear = datePicker.getMonth();
                    int dayOfMonth = datePicker.getDayOfMonth();

                    Date currDate = new Date();
                    // Date's month is zero-based like getMonth's and its year counts from 1900, so
                    // this yields local midnight of the picked day.
                    Date choiceDate = new Date(year - 1900, monthOfYear, dayOfMonth);
                    // The check is false while mLastDate is null, so the first confirmed pick
                    // always proceeds.
                    if (choiceDate.equals(mLastDate)) {  //日期没有改变，则不用刷新
                        return;
                    }
                    // Now is after today's midnight, so today passes, while any later day has a
                    // midnight after now and is refused.
                    if (currDate.compareTo(choiceDate) > 0) {
                        LogUtil.d(TAG, "您选择的时间：" + choiceDate);
                        mLastDate = choiceDate;
                        requestData();
                    } else {  //今天之后不允许选择
                        showToast(R.string.awards_choice_date_not_allow);
                        // Resetting to null stops the equality check from skipping the next pick;
                        // a refused date sends no request.
                        mLastDate = null;
                    }
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    private void requestData() {
        // If no game type matches the play code or the network check fails, the method returns
        // with no dialog and no request.
        GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
        //只查询竞彩
        if (checkNet(false) && gameType != null) {
            showProgressDialogCus();
            LogUtil.d(TAG, "requestData()...");
            HashMap<String, Object> reqData = new HashMap<String, Object>();
            reqData.put("gameType", gameType);
            // Without an accepted date the request carries only gameType.
            if (mLastDate != null) {
                reqData.put("queryDate", mLastDate);
            }
            AwardsManager mManager = new AwardsManager();
            // The reply returns through onResult under this same code.
            mManager.send(this, null, AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST, reqData);
        }
    }

    private void doSuccessAfter(JCPrizeBulletinMessage netMsg) {
        try {
            // A null or empty map shows a toast and returns before setData, so the previous rows
            // stay on screen.
            Map dataMap = netMsg.getMatchResultMap();
            if (dataMap == null || dataMap.size() <= 0) {
                showToast(R.string.awards_sport_football_list_null);
                return;
            }

            ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
            HashMap<String, ArrayList<SportFootballInfo>> childMap = new HashMap<String, ArrayList<SportFootballInfo>>();

            Iterator it = dataMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();  //key是日期和周几拼接起来的字符串，例如：2012-01-16#一
                MatchResultVo[] values = (MatchResultVo[]) entry.getValue();

                //创建分组数据
                GroupInfo gInfo = new GroupInfo();
                gInfo.setGroupId(key);
                // If a key has no '#', keys[1] throws; the catch logs it and the adapter keeps its
                // old data.
                String[] keys = key.split("#");
                gInfo.setDateStr(keys[0]);
                gInfo.setWeek(keys[1]);
                // The group count is the number of matches for that day, equal to the size of the
                // child list built below.
                gInfo.setCount(values.length);
                groupList.add(gInfo);

                //创建子节点数据
                ArrayList<SportFootballInfo> cList = new ArrayList<SportFootballInfo>();
                for (MatchResultVo resultVo : values) {
                    SportFootballInfo sfInfo = new SportFootballInfo();
                    sfInfo.setId(resultVo.getMatchNumber());
                    sfInfo.setTeamId(resultVo.getTeamId());
                    sfInfo.setLeague(resultVo.getLeague());
                    sfInfo.setEndTime(resultVo.getMatchEndTime());

                    sfInfo.setVs1Name(resultVo.getHomeName());
                    sfInfo.setVs2Name(resultVo.getAwayName());
                    sfInfo.setHalfVs1Mark(resultVo.getHalfHomeMark());
                    sfInfo.setHalfVs2Mark(resultVo.getHalfAwayMark());
                    sfInfo.setVs1Mark(resultVo.getHomeMark());
                    sfInfo.setVs2Mark(resultVo.getAwayMark());

                    sfInfo.setLetPoint(resultVo.getLetPoint());  //让球数

                    cList.add(sfInfo);
                }
                //添加到集合
                childMap.put(key, cList);
            }

            // Each child list is stored under its group's id string, which is how the adapter
            // pairs them; groups appear in the map's iteration order.
            mAdapter.setData(mCurrentPlayType, groupList, childMap, true);
            SystemUtil.setExpandListviewOpen(mExpandListview);

        } catch (Exception e) {
            LogUtil.e(TAG, "doSuccessAfter():: ", e);
        }
    }

    @Override
    public boolean onResult(int who, HashMap<String, Object> reqData, Object data) {
        // Dismissed first so the progress dialog closes whatever the outcome, including when the
        // base class rejects the result.
        dismissDialog();

        if (!super.onResult(who, reqData, data)) {
            return false;
        }
        switch (who) {
            case AwardsManager.AC_SPORT_FOOTBALL_AWARDS_LIST: { // 往期详情网络请求
                JCPrizeBulletinMessage netMsg = (JCPrizeBulletinMessage) data;
                if (netMsg != null && StringUtil.equalsIgnoreCase(netMsg.getCode(), TransMessage.SuccessCode)) {
                    JsonUtil.entityToJson(netMsg);
                    doSuccessAfter(netMsg);
                } else {
                    // A null message puts an empty string into the failure text instead of
                    // throwing.
                    showToast(getResources().getString(R.string.operator_fail_param, netMsg != null ? netMsg.getMessage() : ""));
                }
            }
            break;
        }
        // Other request codes skip the switch and are still reported as handled.
        return true;
    }

}
