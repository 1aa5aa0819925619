/*
 * Registers three play types for a game whose numbers are the single digits 0 to 9, and offers
 * them through a choice popup. 直选 gets three positional zones, 百位, 十位 and 个位, each needing at
 * least one digit; 组三 and 组六 get one zone each, needing at least two and three digits. The play
 * types are appended to the inherited mPlayTypeInfoList in that order. ChoiceType entries with
 * positions 0, 1 and 2 are then built from their names and handed, with the caller's listener,
 * TextView and ImageView, to a new ChoiceTypePopupWindow stored in the inherited mChoicePopup.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class D3PlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context mContext, ChoiceTypePopupWindow.ChoiceTypePopupListener choiceTypePopupListener,
                           TextView textView, ImageView imageView) {
        // Whatever getPlayTypeName returns for this object later becomes its popup label; the
        // numbers and the "," and "#" separators go to PlayTypeInfo unchanged.
        PlayTypeInfo mPlayTypeInfo_ZhiXuan = new PlayTypeInfo("直选", 3, 999, ",", "#", 200);
        // Zones are added hundreds, tens, units, and their codes 0, 1, 2 follow that order; each
        // allows 1 to 9 picks from the ten digits, so one position can never hold all ten. Both
        // unselected first-level and selected second-level backgrounds are -1 here.
        mPlayTypeInfo_ZhiXuan.addCodePart(new CodePartConfigInfo(//直选-百位
                0,//选号栏分区类型编码
                "百位",//区的名称
                0,//号码最小值
                9,//号码最大值
                1,//最少选号数
                9,//最多选号数
                "0",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "百位 至少选1个号",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                -1,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        // Identical to the 百位 zone apart from code 1, the name and the hint text.
        mPlayTypeInfo_ZhiXuan.addCodePart(new CodePartConfigInfo(//直选-十位
                1,//选号栏分区类型编码
                "十位",//区的名称
                0,//号码最小值
                9,//号码最大值
                1,//最少选号数
                9,//最多选号数
                "0",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "十位 至少选1个号",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                -1,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        // Code 2 makes this the third zone, so by the minimums a 直选 entry needs three picks in
        // all, one per position, for example 1, 5 and 8.
        mPlayTypeInfo_ZhiXuan.addCodePart(new CodePartConfigInfo(//直选-个位
                2,//选号栏分区类型编码
                "个位",//区的名称
                0,//号码最小值
                9,//号码最大值
                1,//最少选号数
                9,//最多选号数
                "0",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "个位 至少选1个号",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                -1,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        // Index order in mPlayTypeInfoList matters, since the popup positions built below assume
        // 直选 comes first.
        mPlayTypeInfoList.add(mPlayTypeInfo_ZhiXuan);

        // One zone with code 0; the digits are not split by position as in 直选.
        PlayTypeInfo mPlayTypeInfo_ZuXuan3 = new PlayTypeInfo("组三", 1, 997, ",", "#", 200);
        // Same range and styling as the 直选 zones, but the minimum is 2 picks, as the hint states.
        mPlayTypeInfo_ZuXuan3.addCodePart(new CodePartConfigInfo(//组三
                0,//选号栏分区类型编码
                "组三",//区的名称
                0,//号码最小值
                9,//号码最大值
                2,//最少选号数
                9,//最多选号数
                "0",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "组三 至少选2个号",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                -1,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        mPlayTypeInfoList.add(mPlayTypeInfo_ZuXuan3);

        // Differs from 组三 only in its label, the value 996, a minimum of 3 picks and the matching
        // hint.
        PlayTypeInfo mPlayTypeInfo_ZuXuan6 = new PlayTypeInfo("组六", 1, 996, ",", "#", 200);
        mPlayTypeInfo_ZuXuan6.addCodePart(new CodePartConfigInfo(//组六
                0,//选号栏分区类型编码
                "组六",//区的名称
                0,//号码最小值
                9,//号码最大值
                3,//最少选号数
                9,//最多选号数
                "0",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "组六 至少选3个号",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                -1,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        mPlayTypeInfoList.add(mPlayTypeInfo_ZuXuan6);
        // Positions 0, 1, 2 mirror the add order above; reordering the play types means reordering
        // these entries too, or labels would pair with different play types. All start unchecked.
        List<ChoiceType> choiceTypeList = new ArrayList<>();
        choiceTypeList.add(new ChoiceType(0, mPlayTypeInfo_ZhiXuan.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(1, mPlayTypeInfo_ZuXuan3.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(2, mPlayTypeInfo_ZuXuan6.getPlayTypeName(), false));
        // Built only after all three play types and choices exist; the final argument is an empty
        // string.
        mChoicePopup = new ChoiceTypePopupWindow(mContext,
                choiceTypePopupListener,
                textView,
                choiceTypeList,
                imageView,
                "");
    }

}
