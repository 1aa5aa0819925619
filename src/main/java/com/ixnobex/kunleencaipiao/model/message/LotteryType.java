/*
 * Lists the two bet types, each pairing a numeric code with a display name, and maps a code back
 * to its constant.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 投注类型
 */
public enum LotteryType {

    DANGUANG(1, "单关"),
    GUOGUANG(2, "过关"),;
    private int number;
    private String showName;

    private LotteryType(int number, String showName) {
        this.number = number;
        this.showName = showName;
    }

    public int getNumber() {
        return number;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Enum constants are shared singletons, so a change here is seen by every user and by later
     * valueOf(int) lookups.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Searches values() in order. For example, valueOf(2) returns GUOGUANG, and a code with no
     * match, such as 3, returns null instead of throwing.
     */
    public static LotteryType valueOf(int number) {
        for (LotteryType lotteryType : LotteryType.values()) {
            if (lotteryType.getNumber() == number) {
                return lotteryType;
            }
        }
        return null;
    }

}
