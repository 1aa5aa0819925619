/*
 * Serializable entry for a lottery helper menu, holding a type constant that selects which helper
 * feature it stands for, the label to show, and an optional icon value.
 */
package com.ixnobex.kunleencaipiao.model.bet;

import java.io.Serializable;

public class LotteryHelperInfo implements Serializable{
    //type值
    // 0：遗漏
    // 1：开奖公告
    // 2:玩法讲解
    // 3:电视直播
    // 4:走势图
    public static final int TYPE_YI_LOU = 0;
    public static final int TYPE_AWARDS = 1;
    public static final int TYPE_PLAY_INFO = 2;
    public static final int TYPE_TV = 3;
    public static final int TYPE_CHART = 4;
    /**
     * Value 5 continues the numbered list of types above.
     */
    public static final int TYPE_BUY = 5;
    private static final long serialVersionUID = 2043768462067618934L;
    private String showString;
    private int type;
    /**
     * Left at -1 when the two-argument constructor is used, so entries built without an icon
     * report -1 from getIcon.
     */
    private int icon = -1;

    public LotteryHelperInfo(int type, String showString) {
        this.type = type;
        this.showString = showString;
    }

    /**
     * Only this constructor sets icon; otherwise it keeps its default of -1.
     */
    public LotteryHelperInfo(int type, String showString, int icon) {
        this.type = type;
        this.showString = showString;
        this.icon = icon;
    }

    public String getShowString() {
        return showString;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
