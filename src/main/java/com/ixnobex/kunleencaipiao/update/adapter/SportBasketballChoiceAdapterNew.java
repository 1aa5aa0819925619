package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SportBasketballChoiceAdapterNew extends BaseExpandableListAdapter {

    private static final String TAG = "SportBasketballChoiceAdapter";
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.sports-lottery.example/chart/analyze.htm?matchNumber=";

    private Activity mActivity;
    private ArrayList<GroupInfo> mGroupList;// group数据源
    private HashMap<String, ArrayList<SportBasketballInfo>> mData;// 普通投注的数据源
    private int mPlayType = 700;// 玩法
    private int screenWidth;
    private int len8;
    private int len15;

    private View matchAnalyView;
    private boolean[][] matchAnalyzeArray;
    private int danCount = 0;
    private SportFootballCaculateListener mChangedListener;

    public SportBasketballChoiceAdapterNew(Activity activity,
                                           SportFootballCaculateListener changedListener, int danCount) {
        this.mActivity = activity;
        this.mChangedListener = changedListener;

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;

        // Fixed spacings in pixels for this screen's density.
        len15 = DensityUtils.dp2px(activity, 15);
        len8 = DensityUtils.dp2px(activity, 8);

        this.danCount = danCount;
    }

    /**
     * 第一次的显示数据
     * @param playType
     * @param groupList
     * @param data
     * @param refreshAdapter 是否刷新ui
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList,
                        HashMap<String, ArrayList<SportBasketballInfo>> data, boolean refreshAdapter) {
        this.mPlayType = playType;
        this.mGroupList = groupList;
        this.mData = data;

        // The refresh runs before the flags are rebuilt and before danCount is reset. Views drawn
        // in this pass still see the old values.
        if (refreshAdapter) {
            notifyDataSetChanged();
        }

        // Holds one row per group and one flag per match in that group. Rows for groups with a
        // null or empty id stay null. Every other group id must have a list in mData, or the size
        // lookup fails.
        matchAnalyzeArray = new boolean[groupList.size()][];
        for (int i = 0; i < groupList.size(); i++) {
            GroupInfo info = (GroupInfo) getGroup(i);
            if (info == null || StringUtil.isNullOrEmpty(info.getGroupId()))
                continue;
            String groupKey = info.getGroupId();

            matchAnalyzeArray[i] = new boolean[mData.get(groupKey).size()];
            for (int j = 0; j < mData.get(groupKey).size(); j++) {
                matchAnalyzeArray[i][j] = false;
            }

        }

        // A new data set always starts with no 胆, whatever was passed to the constructor.
        danCount = 0;
    }

    /**
     * 设置玩法
     * @param playType
     */
    public void setPlayType(int playType) {
        this.mPlayType = playType;
        // Switching play type drops the 胆 count, because it belongs to the previous type.
        danCount = 0;
        notifyDataSetChanged();
    }


    /**
     * 设置一栏多少个胆
     * @param danCount
     */
    public void setDanCount(int danCount) {
        this.danCount = danCount;
        notifyDataSetChanged();
    }

    public void  setData( HashMap<String, ArrayList<SportBasketballInfo>> data){
        this.mData=data;
    }
    public HashMap<String, ArrayList<SportBasketballInfo>> getData() {
        return mData;
    }

    /**
     * 清除所有选择的数据
     *
     * @param refreshAdapter
     */
    public void clearSelectedData(boolean refreshAdapter) {
        // Only the four pick lists are emptied, and the matches stay in mData. When mData is
        // empty, no refresh happens even if refreshAdapter is true.
        if (mData != null && mData.size() > 0) {
            for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                    .entrySet()) {
                for (SportBasketballInfo info : p.getValue()) {
                    Log.d(TAG,"clearSelectedData: "+info.getWlSelectedList().size());
                    info.getWlSelectedList().clear();
                    info.getRqWlSelectedList().clear();
                    info.getGapSelectedList().clear();
                    info.getSizeSelectedList().clear();
                }
            }

            if (refreshAdapter) {
                notifyDataSetChanged();
            }
        }

    }


    /**
     * These are the same list and map objects passed to setData, so the caller's collections are
     * emptied too.
     */
    public void clearAllData(boolean refreshAdapter) {
        if (mGroupList != null && mGroupList.size() > 0) {
            mGroupList.clear();
        }

        if (mData != null && mData.size() > 0) {
            mData.clear();
        }

        if (refreshAdapter) {
            notifyDataSetChanged();
        }
    }

    /**
     * Counts matches, not picks. Each play type only looks at its own selection list: 700 and 701
     * use the win/loss list, 702 the gap list and 703 the size list. 88 and 704 count a match if
     * any of the four lists has a pick. Any other type returns 0. Example: match A has two
     * win/loss picks and match B has one size pick. Under 700 the result is 1; under 88 it is 2.
     */
    public int getSelectedChangShu() {
        int count = 0;
        if (mPlayType == 700 || mPlayType == 701) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 702) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 703) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 88) {

            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        // Unlike the branches above, this one does not check info for null.
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 704) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 判断是否可以选中场数
     *
     * @param count
     * @return
     */
    private boolean checkMaxSelectedChangShu(int count) {
        // Rejects once count reaches 15, showing a toast; 14 still passes.
        if (count >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Maps a position to a match list through the key order of mData. HashMap key order is not
     * sorted and need not follow mGroupList, so the index is not the group position. A negative
     * index returns a new empty list that is not stored in mData.
     */
    private ArrayList<SportBasketballInfo> getMDataValue(int index) {
        Set<String> key = mData.keySet();
        List<String> mKey = new ArrayList<String>(key);
        if (index < 0) {
            return new ArrayList<>();
        }
        // 如果index大于mKey.size()会报索引越界
        return mData.get(mKey.get(index));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;

        // Reuses the holder stored in the view's tag, so findViewById only runs when a row is
        // first inflated.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_football_choice_item_group, null);

            groupHolder.nameTxt = (TextView) convertView
                    .findViewById(R.id.sport_football_choice_item_group_txt);
            groupHolder.pointerImg = (ImageView) convertView
                    .findViewById(R.id.sport_football_choice_item_group_img);

            groupHolder.gameTxt = (TextView) convertView
                    .findViewById(R.id.sport_football_choice_item_game_times);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        GroupInfo info = mGroupList.get(groupPosition);
        groupHolder.nameTxt.setText(mActivity.getString(
                R.string.jczq_choice_group_txt2, info.getDateStr(),
                info.getWeek()));

        // Shows the count stored on the group, not the size of its list in mData.
        groupHolder.gameTxt.setText(info.getCount() + "场比赛");

        // The arrow points up while the group is open.
        if (isExpanded)
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        else
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_down);

        return convertView;
    }



    private class GroupViewHolder {

        private TextView nameTxt;// 日期
        private ImageView pointerImg;// arrow

        private TextView gameTxt;// 比赛数
    }
}
