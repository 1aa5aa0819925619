/*
 * Maps a GameType to a new LotteryChoicePlayType subclass and prepares it before returning. After
 * the switch picks the class, initConfig fills its play types and, for games with several play
 * types, its popup. The title views are then set only when a listener was supplied. Game types
 * without a case fall to default, and the method returns null, so callers must check the result.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

/**
 * @Description 简单工厂模式
 */
public class SimpleFactory {

    /**
     * A null gameType makes the enum switch throw NullPointerException before any instance is
     * created.
     */
    public static LotteryChoicePlayType getLotteryChoicePlayType(
            Context context,
            ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView tvChoiceType, ImageView imgChoiceType, GameType gameType) {
        LotteryChoicePlayType lotteryPlayType = null;
        switch (gameType) {
            case D3:
                lotteryPlayType = new D3PlayType();
                break;
            case C730:
                lotteryPlayType = new C730PlayType();
                break;
            case SPORT_C355C122:
                lotteryPlayType = new DltPlayType();
                break;
            case SPORT_NUM7:
                lotteryPlayType = new QxcPlayType();
                break;
            case SSQ:
                lotteryPlayType = new SsqPlayType();
                break;
            case SPORT_PICK3:
                lotteryPlayType = new Pick3PlayType();
                break;
            case SPORT_PICK5:
                lotteryPlayType = new Pick5PlayType();
                break;
            // HBD11 and GDD11 both build GDD11PlayType, so the two games share one play-type
            // configuration.
            case HBD11:
                lotteryPlayType = new GDD11PlayType();
                break;
            case GDD11:
                lotteryPlayType = new GDD11PlayType();
                break;
            default:
                break;
        }
        // initConfig runs before setTitleTxt, so the play-type list is already filled when the
        // title is set.
        if (lotteryPlayType != null) {
            lotteryPlayType.initConfig(context, listener, tvChoiceType, imgChoiceType);
            // Without a listener, initConfig still runs and still receives tvChoiceType and
            // imgChoiceType, but setTitleTxt is skipped.
            if (listener != null)
                lotteryPlayType.setTitleTxt(tvChoiceType, imgChoiceType);
        }
        return lotteryPlayType;
    }
}
