/*
 * A play-type factory whose initConfig does nothing, so its list stays empty and the popup stays
 * null.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

public class JXQuick3PlayType extends LotteryChoicePlayType {


    /**
     * Leaves mChoicePopup null, so the inherited setTitleTxt makes no change for this type.
     */
    @Override
    public void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView title, ImageView titleIcon) {
    }
}
