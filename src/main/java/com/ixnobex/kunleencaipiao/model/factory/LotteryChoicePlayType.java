/*
 * Base class for the per-lottery play-type factories. A subclass's initConfig fills the public
 * mPlayTypeInfoList and assigns mChoicePopup. After that, setTitleTxt puts the popup's first label
 * into the title view and reveals the dropdown icon when there is more than one choice.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

import java.util.ArrayList;

public abstract class LotteryChoicePlayType {

    /**
     * Public and created empty on construction. Subclasses append to it, and their popup rows
     * refer to entries by position.
     */
    public ArrayList<PlayTypeInfo> mPlayTypeInfoList = new ArrayList<>();
    /**
     * Stays null until a subclass's initConfig assigns it. setTitleTxt checks for null before
     * using it.
     */
    public ChoiceTypePopupWindow mChoicePopup;

    /**
     * Implementations are expected to fill mPlayTypeInfoList and may set mChoicePopup from the
     * given listener and title views.
     */
    public abstract void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView title, ImageView titleIcon);

    /**
     * Does nothing when initConfig has not set the popup or mData1 is null. Otherwise title must
     * be non-null, while titleIcon may be null.
     */
    public void setTitleTxt(TextView title, ImageView titleIcon) {
        if (mChoicePopup != null && mChoicePopup.mData1 != null) {
            // Always shows the first entry of mData1, whatever was selected before.
            title.setText(mChoicePopup.mData1.get(0).getShowString());

            // The icon is only ever made visible here, never hidden. A single-entry list leaves it
            // in whatever state it already had.
            if (titleIcon != null && mChoicePopup.mData1.size() > 1) {
                titleIcon.setVisibility(View.VISIBLE);
            }
        }
    }



}
