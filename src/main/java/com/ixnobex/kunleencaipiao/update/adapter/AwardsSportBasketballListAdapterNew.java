/*
 * Drives an expandable list of basketball results, with one group per GroupInfo and each group's
 * games looked up in a map under that group's groupId. setData swaps the groups, the map and the
 * play type together, while setPlayType only changes the type and redraws. getChildView fills a
 * reused row through its holder: team names and scores are placed with the second team on the
 * left, then a result cell is coloured by the rule for play type 700 to 703. Any exception while
 * binding is logged, and the row's result cell is cleared instead of the list failing.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AwardsSportBasketballListAdapterNew extends BaseExpandableListAdapter {
    private static final String TAG = "AwardsSportBasketballListAdapter";

    private Context mContext;
    private ArrayList<GroupInfo> mGroupList;
    /**
     * Maps a group's groupId to its games; getChildrenCount and getChild both key on it, and a
     * group with no entry reports zero children.
     */
    private HashMap<String, ArrayList<SportBasketballInfo>> mData;

    /** 显示的类型：
     *  700:胜负 701：让分胜负；702：胜分差；703：大小分 */
    private int mPlayType = 700;

    /**
     * 构造方法
     *
     * @param context
     */
    public AwardsSportBasketballListAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * 设置数据
     *
     * @param playType
     * @param infoList
     * @param data
     * @param notify
     */
    public void setData(int playType, ArrayList<GroupInfo> infoList, HashMap<String, ArrayList<SportBasketballInfo>> data, boolean notify) {
        // Replaces play type, groups and games in one step; with notify false, the caller must
        // trigger the redraw itself or the list keeps showing old rows.
        mPlayType = playType;
        mGroupList = infoList;
        mData = data;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置玩法
     * @param playType
     */
    public void setPlayType(int playType) {
        // Keeps the same groups and games and redraws every visible row, since the result cell
        // depends on the play type.
        mPlayType = playType;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return
     */
    public HashMap<String, ArrayList<SportBasketballInfo>> getData() {
        // Returns the map held by the adapter itself, so edits made through it appear only after
        // the next notifyDataSetChanged.
        return mData;
    }

    /**
     * 获取分组视图
     * @param groupPosition 指定组的下标
     * @param isExpanded 显示状态
     * @param convertView 旧视图
     * @param parent 关联视图
     * @return
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // Holder pattern: the header is inflated and its views looked up once, then a recycled
        // convertView brings its holder back through the tag.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.sport_football_choice_item_group, null);
            groupHolder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
            groupHolder.gameTimes = (TextView) convertView.findViewById(R.id.sport_football_choice_item_game_times);
            groupHolder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        // Reads mGroupList directly; group views are only requested while getGroupCount is above
        // zero, which needs a non-null list.
        GroupInfo info = mGroupList.get(groupPosition);
        groupHolder.nameTxt.setText(mContext.getString(R.string.awards_group_txt, info.getDateStr(), info.getWeek()));
        groupHolder.gameTimes.setText(info.getCount() + "场");
        // The arrow points up while the group is open and down while closed, and is set on every
        // bind because views are reused.
        if (isExpanded) {
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        } else {
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_down);
        }
        return convertView;
    }

    /**
     * 获得子项视图
     * @param groupPosition 父组下标
     * @param childPosition 子项目下标
     * @return
     */
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.awards_sport_football_list_item_child, null);
            childHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_game_name);
            childHolder.idTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_id);
            childHolder.vs1NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs1_name);
            childHolder.vsLayout = (LinearLayout) convertView.findViewById(R.id.awards_sf_list_item_vs_layout);
            childHolder.vsNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_name);
            childHolder.vsDescTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_desc);
            childHolder.vs2NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs2_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Everything from the lookup to the result cell runs inside one try, so a failure partway
        // keeps what was already set and blanks the result cell.
        try {
            SportBasketballInfo sportBasketballInfo = (SportBasketballInfo) getChild(groupPosition, childPosition);

            if (sportBasketballInfo != null) {
                childHolder.idTxt.setText(sportBasketballInfo.getTeamId());
                childHolder.gameNameTxt.setText(sportBasketballInfo.getLeague());

                // Both names return to size 14 first, because a recycled row may still carry the
                // smaller 12 from a long name.
                childHolder.vs1NameTxt.setTextSize(14);
                childHolder.vs2NameTxt.setTextSize(14);
                // The names are swapped: the left field gets vs2Name and the right gets vs1Name,
                // and the score below follows the same order.
                childHolder.vs1NameTxt.setText(sportBasketballInfo.getVs2Name());
                childHolder.vs2NameTxt.setText(sportBasketballInfo.getVs1Name());
                // Only the left name shrinks here when longer than 7 characters; the right name is
                // measured only in the 701 case, after its handicap is added.
                if(childHolder.vs1NameTxt.getText().length() > 7){
                    childHolder.vs1NameTxt.setTextSize(12);
                }

                Integer vs1Mark = sportBasketballInfo.getVs1Mark();
                Integer vs2Mark = sportBasketballInfo.getVs2Mark();
                // Scores are joined as text, so 95 and 102 show as "95 : 102"; a null prints as
                // "null" here and only throws once a case compares it.
                childHolder.vsDescTxt.setText(vs2Mark + " : " + vs1Mark);
                childHolder.vsNameTxt.setVisibility(View.VISIBLE);

                Resources resources = mContext.getResources();

                // Cases 700 to 703 each set the background, the result name and both text colours,
                // so a reused row shows no trace of the last game.
                switch (mPlayType) {
                    /** 胜负 */
                    case 700:
                        // Scores are Integer, and a null throws when unboxed. The catch below logs
                        // it and clears the result fields of the reused row. Equal scores fall
                        // into the lose branch.
                        if (vs1Mark > vs2Mark) {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.red_awards_sf_win_bg));
                            childHolder.vsNameTxt.setText(WinLoseEnum.WIN.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                        } else {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.green_awards_sf_lose_bg));
                            childHolder.vsNameTxt.setText(WinLoseEnum.LOSE.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                        }
                        break;

                    /** 让分胜负 */
                    case 701:
                        // A whole handicap is added to the name without a fraction (-5.0 as "(-5)"),
                        // otherwise with it (-5.5 as "(-5.5)"). Win or lose adds the full handicap to
                        // the home score before comparing.
                        double letPoint = sportBasketballInfo.getLetPoint().doubleValue();
                        int intValue = (int) letPoint;
                        childHolder.vs2NameTxt.setText(sportBasketballInfo.getVs1Name() + "(" + (letPoint == intValue ? String.valueOf(intValue) : String.valueOf(letPoint)) + ")");
                        // After the handicap is added, both names are measured again and shrink to
                        // 12 past 7 characters.
                        if(childHolder.vs2NameTxt.getText().length() > 7){
                            childHolder.vs2NameTxt.setTextSize(12);
                        }
                        if(childHolder.vs1NameTxt.getText().length() > 7){
                            childHolder.vs1NameTxt.setTextSize(12);
                        }
                        // Example: vs1Mark 100, handicap -5.5 and vs2Mark 95 give 94.5, not above
                        // 95, so LOSE; a handicap of -4.5 gives 95.5 and WIN.
                        if (vs1Mark + sportBasketballInfo.getLetPoint().doubleValue() > vs2Mark) {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.red_awards_sf_win_bg));
                            childHolder.vsNameTxt.setText(WinLoseEnum.WIN.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                        } else {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.green_awards_sf_lose_bg));
                            childHolder.vsNameTxt.setText(WinLoseEnum.LOSE.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                        }
                        break;

                    /** 胜分差 */
                    case 702:
                        // Ties take the else branch, where a margin of 0 is shown as "1-5" under
                        // "客胜".
                        if (vs1Mark > vs2Mark) {
                            // The score text is overwritten with a margin bucket: 102 to 95 is a
                            // margin of 7, shown as "6-10".
                            childHolder.vsDescTxt.setText(getGapValue(vs1Mark.intValue(), vs2Mark.intValue()));
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.red_awards_sf_win_bg));
                            childHolder.vsNameTxt.setText("主胜");
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                        } else {
                            childHolder.vsDescTxt.setText(getGapValue(vs2Mark.intValue(), vs1Mark.intValue()));
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.green_awards_sf_lose_bg));
                            childHolder.vsNameTxt.setText("客胜");
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                        }
                        break;

                    /** 大小分 */
                    case 703:
                        // Only the two scores are compared, with no total line: vs1Mark below
                        // vs2Mark picks BIG, and an equal or higher vs1Mark picks SMALL.
                        if (vs1Mark < vs2Mark) {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.red_awards_sf_win_bg));
                            childHolder.vsNameTxt.setText(SizeEnum.BIG.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.red_awards_sf_win_txt));
                        } else {
                            childHolder.vsLayout.setBackgroundColor(resources.getColor(R.color.green_awards_sf_lose_bg));
                            childHolder.vsNameTxt.setText(SizeEnum.SMALL.getName());
                            childHolder.vsNameTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                            childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.green_awards_sf_lose_txt));
                        }
                        break;

                    // Any other play type adds nothing, so the background, result text and colours
                    // stay as a reused row last had them.
                    default:
                        break;
                }

            }

        } catch (Exception e) {
            // On failure the result name, score text and background are cleared, so a recycled row
            // cannot show the previous game's result; the names and id set before the error stay.
            LogUtil.e(TAG, e);
            childHolder.vsNameTxt.setText("");
            childHolder.vsDescTxt.setText("");
            childHolder.vsLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    /**
     * 获得分组个数
     * @return
     */
    public int getGroupCount() {
        // Zero groups until setData supplies a list.
        if (mGroupList != null) {
            return mGroupList.size();
        } else {
            return 0;
        }
    }

    /**
     * 获得子项个数
     * @param groupPosition 指定的父组下标
     * @return
     */
    public int getChildrenCount(int groupPosition) {
        // Zero when there is no map, no group, an empty groupId or no map entry for it, so the
        // list never asks getChild for such a group.
        if (mData == null) {
            return 0;
        }

        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo == null || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            return 0;
        }

        ArrayList<SportBasketballInfo> list = mData.get(groupInfo.getGroupId());

        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取指定组的对象
     * @param groupPosition 指定组的下标
     * @return
     */
    public Object getGroup(int groupPosition) {
        if (mGroupList != null) {
            // A position outside the list still throws from ArrayList.get; only a missing list
            // yields null.
            return mGroupList.get(groupPosition);
        } else {
            return null;
        }
    }

    /**
     * 获得子项对象
     * @param groupPosition 父组下标
     * @param childPosition 子项下标
     * @return
     */
    public Object getChild(int groupPosition, int childPosition) {
        // Null for a missing group or empty groupId; otherwise the map entry is indexed directly,
        // relying on getChildrenCount having bounded childPosition.
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo == null || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            return null;
        }
        String groupId = groupInfo.getGroupId();

        return mData.get(groupId).get(childPosition);
    }

    /**
     * 获得父组id
     * @param groupPosition
     * @return
     */
    public long getGroupId(int groupPosition) {
        if (getGroup(groupPosition) != null) {
            // The group's position serves as its id, which fits hasStableIds reporting false.
            return groupPosition;
        } else {
            return 0;
        }
    }

    /**
     * 获得子项id
     * @param groupPosition 父组下标
     * @param childPosition 子项下标
     * @return
     */
    public long getChildId(int groupPosition, int childPosition) {
        // Same scheme for children: childPosition is the id, repeated across groups, and getChild
        // runs only to check that the child exists.
        if (getChild(groupPosition, childPosition) != null) {
            return childPosition;
        } else {
            return 0;
        }
    }

    /**
     * 子项是否选中，是否可选
     * @param groupPosition
     * @param childPosition
     * @return
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so the list delivers no child clicks for these rows.
        return false;
    }

    /** 稳定性 */
    public boolean hasStableIds() {
        return false;
    }

    private String getGapValue(int maxGap, int minGap) {
        // Buckets the margin in fives with the upper bound included: 5 gives "1-5", 6 gives
        // "6-10", 25 gives "21-25", and 26 or more gives "26+"; 0 and negatives fall in "1-5".
        int gapValue = maxGap - minGap;
        if (gapValue <= 5) {
            return "1-5";
        } else if (gapValue <= 10) {
            return "6-10";
        } else if (gapValue <= 15) {
            return "11-15";
        } else if (gapValue <= 20) {
            return "16-20";
        } else if (gapValue <= 25) {
            return "21-25";
        } else {
            return "26+";
        }
    }

    /**
     * Views of a group header, kept in its tag so recycled headers skip findViewById.
     */
    private class GroupViewHolder {
        private TextView nameTxt;
        private TextView gameTimes;
        private ImageView pointerImg;
    }

    /**
     * Views of a game row, looked up once at inflation and reused through the tag.
     */
    private class ChildViewHolder {
        private TextView gameNameTxt;
        private TextView idTxt;
        private TextView vs1NameTxt;
        private TextView vsNameTxt;
        private TextView vs2NameTxt;
        private TextView vsDescTxt;
        private LinearLayout vsLayout;
    }
}
