/*
 * Pairs an award name with an isBallView flag. The delegates that choose between ball and sport
 * rows read a flag of the same name from AwardMessage, not from this class.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class OpenAwardInfo {
    private String awardName;
    private boolean isBallView;

    public OpenAwardInfo(String awardName, boolean isBallView) {
        this.awardName = awardName;
        this.isBallView = isBallView;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public boolean isBallView() {
        return isBallView;
    }

    public void setBallView(boolean ballView) {
        isBallView = ballView;
    }
}
