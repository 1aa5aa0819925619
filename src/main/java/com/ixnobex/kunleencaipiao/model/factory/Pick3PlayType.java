/*
 * Configures the three play types of this game, 直选 with one code part per digit position (百位, 十位,
 * 个位) and 组三 and 组六 with a single code part each, and builds the popup that lets the user switch
 * between them. initConfig appends the PlayTypeInfo objects to the inherited mPlayTypeInfoList in
 * a fixed order. It then creates ChoiceType entries whose ids match that order and passes them,
 * with the caller's listener and title views, to a new ChoiceTypePopupWindow stored in
 * mChoicePopup. SimpleFactory builds this class for GameType.SPORT_PICK3 and calls initConfig once
 * on each fresh instance.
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
 * 排列三
 */
public class Pick3PlayType extends LotteryChoicePlayType {

    @Override
    public void initConfig(Context context,
                           ChoiceTypePopupWindow.ChoiceTypePopupListener listener,
                           TextView tvChoiceType, ImageView imgChoiceType) {
        // 直选 carries three code parts, one per position; their first argument 0, 1, 2 follows the
        // order they are added in, and the three calls differ only in that index and the position
        // label.
        PlayTypeInfo playTypeInfo1 = new PlayTypeInfo("直选", 3, 300, ",", "#", 200);
        playTypeInfo1.addCodePart(new CodePartConfigInfo(0, "百位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(1, "十位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        playTypeInfo1.addCodePart(new CodePartConfigInfo(2, "个位", 0, 9, 1, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        mPlayTypeInfoList.add(playTypeInfo1);
        // 组三 and 组六 each use one code part; the fifth argument (2 here, 3 for 组六, 1 for each 直选
        // position) equals the count named in the part's hint text.
        PlayTypeInfo playTypeInfo2 = new PlayTypeInfo("组三", 1, 301, ",", "#", 200);
        playTypeInfo2.addCodePart(new CodePartConfigInfo(0, "组三", 0, 9, 2, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择2个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        mPlayTypeInfoList.add(playTypeInfo2);
        PlayTypeInfo playTypeInfo3 = new PlayTypeInfo("组六", 1, 302, ",", "#", 200);
        playTypeInfo3.addCodePart(new CodePartConfigInfo(0, "组六", 0, 9, 3, 10, "0", "", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择3个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        mPlayTypeInfoList.add(playTypeInfo3);

        // Ids 0, 1 and 2 equal the positions at which 直选, 组三 and 组六 were appended to
        // mPlayTypeInfoList, so reordering the adds above without reordering these entries puts
        // the two lists out of step.
        List<ChoiceType> choiceTypeList = new ArrayList<>();
        // Names are read back from the PlayTypeInfo objects, so the popup labels stay identical to
        // the play type names; every entry is created with false.
        choiceTypeList.add(new ChoiceType(0, playTypeInfo1.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(1, playTypeInfo2.getPlayTypeName(), false));
        choiceTypeList.add(new ChoiceType(2, playTypeInfo3.getPlayTypeName(), false));

        // The popup receives the listener and title views given by the caller, plus an empty
        // string as its last argument.
        mChoicePopup = new ChoiceTypePopupWindow(
                context, listener, tvChoiceType, choiceTypeList, imgChoiceType, "");
    }

}
