/*
 * Configures the single play type of this game: one PlayTypeInfo named 排列5 with five code parts,
 * one for each digit position from 万位 down to 个位, appended to the inherited mPlayTypeInfoList.
 * Unlike Pick3PlayType and SsqPlayType, it builds no ChoiceType list or ChoiceTypePopupWindow.
 * mChoicePopup is therefore not assigned by this class, and the context, listener and title views
 * passed to initConfig go unused.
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
 * 排列五
 */
public class Pick5PlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView tvChoiceType, ImageView imgChoiceType) {
        // Part indexes 0 to 4 run in the same order as the position labels; apart from index and
        // label, the five CodePartConfigInfo calls carry identical arguments, the same as each
        // Pick3 直选 position.
        PlayTypeInfo playTypeInfo1 = new PlayTypeInfo("排列5", 5, 400, ",", "#", 200);
        playTypeInfo1.addCodePart(new CodePartConfigInfo(0, "万位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(1, "千位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(2, "百位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(3, "十位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(4, "个位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        // The list ends up with one entry, at position 0.
        mPlayTypeInfoList.add(playTypeInfo1);

    }

}
