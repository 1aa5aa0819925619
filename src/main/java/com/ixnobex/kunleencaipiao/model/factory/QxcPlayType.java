/*
 * Configures the one play type of this game, named 七星彩: seven code parts labelled 一位 to 七位 on a
 * single PlayTypeInfo, added to the inherited mPlayTypeInfoList. As in Pick5PlayType, no selection
 * popup is created and the context, listener and views passed to initConfig are not read.
 * SimpleFactory returns this class for GameType.SPORT_NUM7.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

/**
 * 七星彩
 */
public class QxcPlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView tvChoiceType, ImageView imgChoiceType) {
        // The second constructor argument, 7, equals the number of code parts added below, just as
        // 3 does for Pick3's 直选 and 5 does for Pick5.
        PlayTypeInfo playTypeInfo1 = new PlayTypeInfo("七星彩", 7, 990, ",", "#", 200);
        // The eighth argument here is a single space, where Pick3PlayType and Pick5PlayType pass
        // an empty string; apart from that, the index and the label, the seven parts match their
        // digit-position parts.
        playTypeInfo1.addCodePart(new CodePartConfigInfo(0, "一位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(1, "二位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(2, "三位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(3, "四位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(4, "五位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(5, "六位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(6, "七位", 0, 9, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        // Only one entry is added, so position 0 of mPlayTypeInfoList holds the only play type
        // configured for this game.
        mPlayTypeInfoList.add(playTypeInfo1);

    }

}
