/*
 * Configures two play types for this game and builds the popup for switching between them. 普通投注
 * has a red and a blue code part, and 胆拖投注 has 胆码-红球, 拖码-红球 and 蓝球 parts. Both PlayTypeInfo
 * objects are appended to the inherited mPlayTypeInfoList before the ChoiceType list is made, and
 * the ids 0 and 1 equal their positions there.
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

/**
 * 双色球
 */
public class SsqPlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView tvChoiceType, ImageView imgChoiceType) {
        PlayTypeInfo playTypeInfo1 = new PlayTypeInfo("普通投注", 2, 1100, ",", "#", 200);
        // The red part's hint asks for at least 6 red balls and the blue part's for at least 1,
        // matching their fifth arguments; both hints say the figure under each ball is its miss
        // count.
        playTypeInfo1.addCodePart(new CodePartConfigInfo(0, "红球", 1, 33, 6, 12, "00", " ", R.drawable.shape_red_ball, -1, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择6个红球(选号下方为遗漏次数)", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, R.drawable.icon_machine_phone_red));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(1, "蓝球", 1, 16, 1, 12, "00", " ", R.drawable.shape_blue_ball, -1, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue, "至少选择1个蓝球(选号下方为遗漏次数)", R.drawable.ball_blue_clicked, R.drawable.shape_zone_blue_rectangle, R.drawable.icon_machine_phone_blue));
        mPlayTypeInfoList.add(playTypeInfo1);
        PlayTypeInfo playTypeInfo2 = new PlayTypeInfo("胆拖投注", 3, 1103, ",", "#", 200);
        // The 胆拖 parts use a different CodePartConfigInfo overload: an extra integer sits before
        // the hint (1 for the 胆码 part, 2 for the other two), and no trailing drawable follows it.
        // Labels keep their surrounding spaces as written.
        playTypeInfo2.addCodePart(new CodePartConfigInfo(0, " 胆码-红球 ", 1, 33, 1, 5, "00", " ", R.drawable.shape_green_ball, -1, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选择1-5个(选号下方为遗漏次数)", R.drawable.ball_red_clicked, R.drawable.shape_zone_green_rectangle));
        playTypeInfo2.addCodePart(new CodePartConfigInfo(1, " 拖码-红球 ", 1, 33, 2, 15, "00", " ", R.drawable.shape_red_ball, -1, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选择2个(选号下方为遗漏次数)", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        playTypeInfo2.addCodePart(new CodePartConfigInfo(2, " 蓝球 ", 1, 16, 1, 16, "00", " ", R.drawable.shape_blue_ball, -1, R.color.font6, "#1F8EEC", R.layout.lottery_code_ball_blue, 2, "至少选择1个蓝球(选号下方为遗漏次数)", R.drawable.ball_blue_clicked, R.drawable.shape_zone_blue_rectangle));
        mPlayTypeInfoList.add(playTypeInfo2);

        // Names come from the PlayTypeInfo objects, so popup labels stay identical to them; as in
        // Pick3PlayType, the popup gets the caller's listener and title views.
        List<ChoiceType> choiceTypeList = new ArrayList<>();
        choiceTypeList.add(new ChoiceType(0, playTypeInfo1.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(1, playTypeInfo2.getPlayTypeName(), false));
        mChoicePopup = new ChoiceTypePopupWindow(context, listener, tvChoiceType, choiceTypeList, imgChoiceType, "");

    }
}
