/*
 * Drives an expandable list of football results, grouped by GroupInfo entries in order, with each
 * group's games found in a map under its groupId. getChildView fills a reused row with the league,
 * id, team names, end time and full score. From the two sets of scores it then derives the
 * half-time line, the win/draw/lose result, the handicap result, the total goals and the half/full
 * pair. Colours for the id and score follow the full-time result. A failure while binding is
 * logged and the derived fields are blanked.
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
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class AwardsSportFootballListAdapterNew extends BaseExpandableListAdapter {
    private static final String TAG = "AwardsSportFootballListAdapter";

    private Context mContext;
    private ArrayList<GroupInfo> mGroupList;
    private HashMap<String, ArrayList<SportFootballInfo>> mData;

    /** 显示的玩法类型 */
    private int mPlayType = 600;

    /**
     * Prints each game's end time as hour and minute only; one instance serves every row.
     */
    private SimpleDateFormat df;

    /**
     * 构造方法
     *
     * @param context
     */
    public AwardsSportFootballListAdapterNew(Context context) {
        mContext = context;
        df = new SimpleDateFormat("HH:mm");

    }

    /**
     * 设置数据
     *
     * @param playType
     * @param infoList
     * @param data
     * @param notify
     */
    public void setData(int playType, ArrayList<GroupInfo> infoList, HashMap<String, ArrayList<SportFootballInfo>> data, boolean notify) {
        // Sets play type, groups and games together; pass notify true unless the caller redraws
        // the list itself.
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
        // Redraws with the same data after changing the type.
        mPlayType = playType;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return
     */
    public HashMap<String, ArrayList<SportFootballInfo>> getData() {
        // Hands back the adapter's own map, not a copy.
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
        // The header is inflated once and its views cached in the tag, so recycled headers skip
        // the lookups.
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

        GroupInfo info = mGroupList.get(groupPosition);
        // Unlike the basketball header, the text is joined here as week, " |  ", then date, rather
        // than taken from a string resource.
        groupHolder.nameTxt.setText(info.getWeek() + " |  " + info.getDateStr());
        groupHolder.gameTimes.setText(info.getCount() + "场");
        // The arrow is reset on each bind because headers are reused.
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
        // The row is inflated once with all result fields looked up; later binds only reuse the
        // holder from the tag.
        if (convertView == null) {
            childHolder = new ChildViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.awards_sport_football_list_item_child_new, null);
            childHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_game_name);
            childHolder.idTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_id);
            childHolder.vs1NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs1_name);
            childHolder.vsDescTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_desc);
            childHolder.vs2NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs2_name);
            childHolder.tvEndTime = (TextView) convertView.findViewById(R.id.awards_sf_list_item_end_time);
            childHolder.tvBCGrade = (TextView) convertView.findViewById(R.id.tv_bc_grade); //半场比分
            childHolder.tv01 = (TextView) convertView.findViewById(R.id.tv_01); //胜平负结果
            childHolder.tv02 = (TextView) convertView.findViewById(R.id.tv_02); //让球结果
            childHolder.tv03 = (TextView) convertView.findViewById(R.id.tv_03); //全场比分
            childHolder.tv04 = (TextView) convertView.findViewById(R.id.tv_04); //总入球
            childHolder.tv05 = (TextView) convertView.findViewById(R.id.tv_05); //半全场
            childHolder.pei01 = (TextView) convertView.findViewById(R.id.pei_01);
            childHolder.pei02 = (TextView) convertView.findViewById(R.id.pei_02);
            childHolder.pei03 = (TextView) convertView.findViewById(R.id.pei_03);
            childHolder.pei04 = (TextView) convertView.findViewById(R.id.pei_04);
            childHolder.pei05 = (TextView) convertView.findViewById(R.id.pei_05);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        try {
            SportFootballInfo sportFootballInfo = (SportFootballInfo) getChild(groupPosition, childPosition);

            if (sportFootballInfo != null) {
                childHolder.idTxt.setText(sportFootballInfo.getTeamId());
                childHolder.gameNameTxt.setText(sportFootballInfo.getLeague());

                // The left name's size is reset to 14 on every bind so a reused row does not keep
                // another size.
                childHolder.vs1NameTxt.setTextSize(14);
                childHolder.vs1NameTxt.setText(sportFootballInfo.getVs1Name());
                childHolder.vs2NameTxt.setText(sportFootballInfo.getVs2Name());

                childHolder.tvEndTime.setText(df.format(sportFootballInfo.getEndTime()));

                // Scores unbox to int below, and a null throws. The catch logs it and clears the
                // score and result fields of the reused view.
                Integer vs1Mark = sportFootballInfo.getVs1Mark();
                Integer vs2Mark = sportFootballInfo.getVs2Mark();

                // Full score in vs1 : vs2 order, matching the names above, unlike the swapped
                // basketball row.
                childHolder.vsDescTxt.setText(vs1Mark + " : " + vs2Mark);


                int halfVs1Mark = sportFootballInfo.getHalfVs1Mark();
                int halfVs2Mark = sportFootballInfo.getHalfVs2Mark();
                // Half-time result from vs1's side: 1:0 gives 胜, 1:1 gives 平, 0:1 gives 负.
                String result1 = halfVs1Mark>halfVs2Mark?"胜":(halfVs1Mark==halfVs2Mark?"平":"负");

                int fullVs1Mark = sportFootballInfo.getVs1Mark();
                int fullVs2Mark = sportFootballInfo.getVs2Mark();
                // Full-time result by the same rule, kept for the half/full pair.
                String result2 = fullVs1Mark>fullVs2Mark?"胜":(fullVs1Mark==fullVs2Mark?"平":"负");

                // The half-time line reads like "半场 1:0 比分".
                childHolder.tvBCGrade.setText("半场 " + halfVs1Mark +":"+ halfVs2Mark + " 比分");
                // intValue drops any fractional part of the handicap, so the handicap result below
                // works in whole goals only.
                int letPoint = sportFootballInfo.getLetPoint().intValue();
                // Handicap result: vs1Mark 2 with -1 gives 1, equal to a vs2Mark of 1, so 平;
                // against 0 it is 胜 and against 2 it is 负.
                int lt1 = vs1Mark + letPoint;
                String redResult = "负";
                if (lt1 >vs2Mark) {
                    redResult = "胜";
                }else if(lt1 == vs2Mark ){
                    redResult = "平";
                }else{
                    redResult = "负";
                }

                // The handicap is shown before its result, as in "(-1)平".
                childHolder.tv02.setText("(" + letPoint +")"+ redResult);
                childHolder.tv03.setText(vs1Mark + " : " + vs2Mark);

                // Total goals are the two full-time scores added, so 2 and 1 give "3 球".
                int zong = vs1Mark + vs2Mark;
                childHolder.tv04.setText(zong + " 球");
                // Half-time result then full-time result, so 平 at the break and 胜 at the end give
                // "平胜".
                childHolder.tv05.setText(result1 + result2);


                Resources resources = mContext.getResources();

                // The full-time outcome sets one colour on both the id background and the score
                // text, plus the tv01 text: red with 胜, blue with 平, green with 负.
                if (vs1Mark > vs2Mark) {
                    childHolder.idTxt.setBackgroundColor(resources.getColor(R.color.ball_red));
                    childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.ball_red));
                    childHolder.tv01.setText("胜");
                } else if(vs1Mark == vs2Mark){
                    childHolder.idTxt.setBackgroundColor(resources.getColor(R.color.ball_blue));
                    childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.ball_blue));
                    childHolder.tv01.setText("平");
                }else {
                    childHolder.idTxt.setBackgroundColor(resources.getColor(R.color.dianse_green));
                    childHolder.vsDescTxt.setTextColor(resources.getColor(R.color.dianse_green));
                    childHolder.tv01.setText("负");
                }
            }

        } catch (Exception e) {
            // Along with the score and result fields, the id background goes transparent so a
            // recycled row drops the previous game's colour; fields set before the error keep this
            // game's values.
            LogUtil.e(TAG, e);
            childHolder.vsDescTxt.setText("");
            childHolder.tvBCGrade.setText("");
            childHolder.tv01.setText("");
            childHolder.tv02.setText("");
            childHolder.tv03.setText("");
            childHolder.tv04.setText("");
            childHolder.tv05.setText("");
            childHolder.idTxt.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    /**
     * 获得分组个数
     * @return
     */
    public int getGroupCount() {
        // Zero until setData gives a group list.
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
        // No children when the map, the group, its groupId or the map entry is missing, so
        // getChild is not reached for such groups.
        if (mData == null) {
            return 0;
        }

        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo == null || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            return 0;
        }

        ArrayList<SportFootballInfo> list = mData.get(groupInfo.getGroupId());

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
            // Returns null only when no list is set; out-of-range positions throw.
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
        // Indexes the map entry directly after the groupId check; the list bounds childPosition by
        // getChildrenCount first.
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
            // Ids are plain positions, not tied to the data, which fits hasStableIds returning
            // false.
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
        if (getChild(groupPosition, childPosition) != null) {
            // The child id is childPosition, so ids repeat between groups.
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
        // Rows are display-only: no child can be selected or clicked.
        return false;
    }

    /** 稳定性 */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Cached header views for a recycled group view.
     */
    private class GroupViewHolder {
        private TextView nameTxt;
        private TextView gameTimes;
        private ImageView pointerImg;
    }

    /**
     * Cached row views, so binding never calls findViewById on a recycled row.
     */
    private class ChildViewHolder {
        private TextView gameNameTxt; //联赛名称
        private TextView idTxt; //编号
        private TextView vs1NameTxt; //主队名
        private TextView vs2NameTxt; //客队名

        private TextView vsDescTxt; //比分全场

        private TextView tv01;
        private TextView tv02;
        private TextView tv03;
        private TextView tv04;
        private TextView tv05;
        private TextView tvBCGrade; //半场比分
        private TextView tvEndTime; //结束时间

        private TextView pei01;
        private TextView pei02;
        private TextView pei03;
        private TextView pei04;
        private TextView pei05;
    }
}
