/*
 * Holds one user bet as a serializable value: the bet count, the money, two code strings (one kept
 * for sending and one for showing) and the play type. The constructor sets all of these, and
 * setters can change them later. The tag is the only field the constructor leaves out; it is
 * filled in separately through setTag.
 */
package com.ixnobex.kunleencaipiao.model.game;

import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;

import java.io.Serializable;

/**
 * 用户投注信息描述 Description :
 */

public class BetInfo implements Serializable {

    private static final long serialVersionUID = -9147677983031441643L;

    /**
     * Starts as null because no constructor sets it. toString also leaves it out, so two bets that
     * differ only in tag print the same.
     */
    private String tag;

    private int betAmount;

    private int betMoney;

    /**
     * Kept apart from showCode, so one bet can carry one form for sending and another for display;
     * nothing here checks that the two agree.
     */
    private String sendCode;

    private String showCode;

    private UiPlayType playType;

    public BetInfo(int betAmount, int betMoney, String sendCode, String showCode, UiPlayType playType) {
        this.betAmount = betAmount;
        this.betMoney = betMoney;
        this.sendCode = sendCode;
        this.showCode = showCode;
        this.playType = playType;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public int getBetMoney() {
        return betMoney;
    }

    public String getSendCode() {
        return sendCode;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetMoney(int betMoney) {
        this.betMoney = betMoney;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public UiPlayType getPlayType() {
        return playType;
    }

    public void setPlayType(UiPlayType playType) {
        this.playType = playType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "BetInfo [betAmount=" + betAmount + ", betMoney=" + betMoney + ", sendCode=" + sendCode + ", showCode=" + showCode + ", playType=" + playType + "]";
    }


}
