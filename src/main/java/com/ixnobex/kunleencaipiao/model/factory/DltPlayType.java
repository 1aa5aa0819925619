/*
 * Registers two play types and offers them through a choice popup. 普通投注 has a front zone of 1 to
 * 35 needing 5 to 12 picks and a back zone of 1 to 12 needing 2 to 12. 胆拖投注 has four zones, 胆码 and
 * 拖码 for the front range 1 to 35 and again for the back range 1 to 12; it uses a
 * CodePartConfigInfo constructor that takes an extra value marking each zone as 胆码 (1) or 拖码 (2).
 * Both play types are appended to the inherited mPlayTypeInfoList, then ChoiceType entries at
 * positions 0 and 1 and a new ChoiceTypePopupWindow in the inherited mChoicePopup are built from
 * them.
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

public class DltPlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context mContext, ChoiceTypePopupWindow.ChoiceTypePopupListener choiceTypePopupListener,
                           TextView textView, ImageView imageView) {
        // The name becomes the popup label through getPlayTypeName; the numbers and the "," and
        // "#" separators are passed to PlayTypeInfo unchanged.
        PlayTypeInfo mPlayTypeInfo_d1 = new PlayTypeInfo("普通投注", 2, 100, ",", "#", 200);
        // Front zone code 0: 35 possible numbers, at least 5 and at most 12 picked, so a single
        // entry can never cover more than 12 of the 35.
        mPlayTypeInfo_d1.addCodePart(new CodePartConfigInfo(//普通投注-前区
                0,//选号栏分区类型编码
                "前区",//区的名称
                1,//号码最小值
                35,//号码最大值
                5,//最少选号数
                12,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "至少选择5个红球(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_red_rectangle,//选号面板一级按钮未选中时的背景样式
                R.drawable.icon_machine_phone_red));//选号面板二级按钮选中时的背景样式
        // Back zone code 1 switches to blue drawables, the blue ball layout and the colour
        // "#1F8EEC", and passes the blue machine-phone icon as its last drawable where the front
        // zone passes the red one.
        mPlayTypeInfo_d1.addCodePart(new CodePartConfigInfo(//普通投注-后区
                1,//选号栏分区类型编码
                "后区",//区的名称
                1,//号码最小值
                12,//号码最大值
                2,//最少选号数
                12,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_blue_ball,//选号时背景样式
                R.drawable.ball_blue,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#1F8EEC",//遗漏栏背景颜色
                R.layout.lottery_code_ball_blue,//选号时号码样式
                "至少选择2个蓝球(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_blue_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_blue_rectangle,//选号面板一级按钮未选中时的背景样式
                R.drawable.icon_machine_phone_blue));
        // Appended first, so this play type pairs with choice position 0 below.
        mPlayTypeInfoList.add(mPlayTypeInfo_d1);
        // Each call to initConfig appends again, so calling it twice would duplicate both play
        // types in mPlayTypeInfoList.
        PlayTypeInfo mPlayTypeInfo_d2 = new PlayTypeInfo("胆拖投注", 4, 103, ",", "#", 200);
        // This constructor places the zone-kind flag just before the hint and takes no
        // second-level drawable. The front 胆码 zone allows 1 to 4 picks, in green, while still
        // using the red ball layout.
        mPlayTypeInfo_d2.addCodePart(new CodePartConfigInfo(//胆拖投注-1：胆码-前区
                0,//选号栏分区类型编码
                " 胆码-前区 ",//区的名称
                1,//号码最小值
                35,//号码最大值
                1,//最少选号数
                4,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_green_ball,//选号时背景样式
                R.drawable.shape_green_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#7CDC32",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                1,//1：胆码区，2：拖码区
                "至少选择1-4个(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_green_rectangle));//选号面板一级按钮未选中时的背景样式
        // Front 拖码 zone code 1 shares the 1 to 35 range with the 胆码 zone above but needs at least
        // 2 picks and allows all 35.
        mPlayTypeInfo_d2.addCodePart(new CodePartConfigInfo(//胆拖投注-2：拖码-前区
                1,//选号栏分区类型编码
                " 拖码-前区 ",//区的名称
                1,//号码最小值
                35,//号码最大值
                2,//最少选号数
                35,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                2,//1：胆码区，2：拖码区
                "至少选择2个(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_red_rectangle));//选号面板一级按钮未选中时的背景样式
        // A minimum of 0 makes this zone optional, and a maximum of 1 caps it at one number from 1
        // to 12, as its hint states; yellow marks it as 胆码 while the blue layout marks it as back
        // zone.
        mPlayTypeInfo_d2.addCodePart(new CodePartConfigInfo(//胆拖投注-3：胆码-后区
                2,//选号栏分区类型编码
                " 胆码-后区 ",//区的名称
                1,//号码最小值
                12,//号码最大值
                0,//最少选号数
                1,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_yellow_ball,//选号时背景样式
                R.drawable.shape_yellow_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF8822",//遗漏栏背景颜色
                R.layout.lottery_code_ball_blue,//选号时号码样式
                1,//1：胆码区，2：拖码区
                "至多选择1个(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_blue_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_yellow_rectangle));//选号面板一级按钮未选中时的背景样式
        // Zone code 3, the last zone; back 拖码 needs 2 to 12 picks from 1 to 12, so with the back
        // 胆码 zone left empty at least 2 back numbers are still required.
        mPlayTypeInfo_d2.addCodePart(new CodePartConfigInfo(//胆拖投注-4：拖码-后区
                3,//选号栏分区类型编码
                " 拖码-后区 ",//区的名称
                1,//号码最小值
                12,//号码最大值
                2,//最少选号数
                12,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_blue_ball,//选号时背景样式
                R.drawable.shape_blue_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#1F8EEC",//遗漏栏背景颜色
                R.layout.lottery_code_ball_blue,//选号时号码样式
                2,//1：胆码区，2：拖码区
                "至少选择2个(选号下方为遗漏次数)",//补充说明
                R.drawable.ball_blue_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_blue_rectangle));//选号面板一级按钮未选中时的背景样式
        // Appended second, so it pairs with choice position 1.
        mPlayTypeInfoList.add(mPlayTypeInfo_d2);
        // Positions 0 and 1 mirror the add order above, and both entries start unchecked.
        List<ChoiceType> choiceTypeList = new ArrayList<>();
        choiceTypeList.add(new ChoiceType(0, mPlayTypeInfo_d1.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(1, mPlayTypeInfo_d2.getPlayTypeName(), false));
        // Built only after both play types and choices exist; the final argument is an empty
        // string.
        mChoicePopup = new ChoiceTypePopupWindow(mContext,
                choiceTypePopupListener,
                textView,
                choiceTypeList,
                imageView,
                "");
    }

}
