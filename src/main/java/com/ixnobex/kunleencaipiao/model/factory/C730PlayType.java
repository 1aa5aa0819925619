/*
 * Configures one play type with a single number zone: numbers 1 to 30, at least 7 picks and at
 * most all 30. The zone is appended to the inherited mPlayTypeInfoList for later use by the bet
 * panel code.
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

public class C730PlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context mContext, ChoiceTypePopupWindow.ChoiceTypePopupListener choiceTypePopupListener,
                           TextView textView, ImageView imageView) {
        // The name "七乐彩" is the play type's label; the numeric values and the "," and "#"
        // separators are passed to PlayTypeInfo as given.
        PlayTypeInfo playInfo = new PlayTypeInfo("七乐彩", 7, 801, ",", "#", 200);
        // Zone code 0 marks this as the first and only zone; -1 fills the last drawable slot, the
        // same value the D3 zones pass for their unused button backgrounds.
        playInfo.addCodePart(new CodePartConfigInfo(
                0,//bet面板号码栏view
                "红球区",//区的名称
                1,//号码最小值
                30,//号码最大值
                7,//最少选号数
                30,//最多选号数
                "00",//号码显示格式
                " ",//号码之间的分隔符
                R.drawable.shape_red_ball,//选号时背景样式
                R.drawable.shape_red_ball,//遗漏栏控件背景样式
                R.color.font6,//遗漏数字颜色
                "#FF354C",//遗漏栏背景颜色
                R.layout.lottery_code_ball_red,//选号时号码样式
                "至少选择7个号码",//补充说明
                R.drawable.ball_red_clicked,//选号面板一级按钮选中时的背景样式
                R.drawable.shape_zone_red_rectangle,//选号面板一级按钮未选中时的背景样式
                -1));//选号面板二级按钮选中时的背景样式
        // Each call appends rather than replaces, so calling initConfig twice would add this play
        // type a second time.
        mPlayTypeInfoList.add(playInfo);
        List<ChoiceType> choiceTypeList = new ArrayList<>();
    }

}
