/*
 * Carries the details of one betting plan back to the caller as a PrivateMessage, so it also holds
 * the inherited passport, client IP, code, message and store id. Each field is a plain value that
 * is set and read through accessors, with no checks and no derived values. The plan's fixture rows
 * sit in aofList, and its draw detail sits in lotteryDetailsVo.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureVo;
import com.ixnobex.kunleencaipiao.model.vo.LotteryDetailsVo;

public class LotteryDetailResponse extends PrivateMessage {

    private static final long serialVersionUID = 385233560286242909L;
    private Integer gameId;
    /**
     * Held as a String here, while LotteryRecordVo and PlanMessage keep plan ids as Long, so
     * copying between them needs a conversion.
     */
    private String planId;
    private String maxbonus;
    /**
     * The field name is capitalised but the accessors are getPlayTimes and setPlayTimes, so
     * accessor-based bean tools expose it as playTimes while field-based serializers use
     * PlayTimes.
     */
    private Integer PlayTimes;
    private Integer totalMoney;
    private String sgtypename;
    private PlanState state;
    /**
     * The array reference is stored and returned as given, not copied, so a caller's later changes
     * to its elements show through.
     */
    private AnteOrderFixtureVo[] aofList;
    private LotteryDetailsVo lotteryDetailsVo;
    /**
     * Primitive, so it reads false until setMatchReState is called.
     */
    private boolean matchReState;
    private GameType gameType;

    public AnteOrderFixtureVo[] getAofList() {
        return aofList;
    }

    public void setAofList(AnteOrderFixtureVo[] aofList) {
        this.aofList = aofList;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Integer getPlayTimes() {
        return PlayTimes;
    }

    public void setPlayTimes(Integer playTimes) {
        PlayTimes = playTimes;
    }

    public String getSgtypename() {
        return sgtypename;
    }

    public void setSgtypename(String sgtypename) {
        this.sgtypename = sgtypename;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public PlanState getState() {
        return state;
    }

    public void setState(PlanState state) {
        this.state = state;
    }

    public String getMaxbonus() {
        return maxbonus;
    }

    public void setMaxbonus(String maxbonus) {
        this.maxbonus = maxbonus;
    }

    public LotteryDetailsVo getLotteryDetailsVo() {
        return lotteryDetailsVo;
    }

    public void setLotteryDetailsVo(LotteryDetailsVo lotteryDetailsVo) {
        this.lotteryDetailsVo = lotteryDetailsVo;
    }

    public boolean isMatchReState() {
        return matchReState;
    }

    public void setMatchReState(boolean matchReState) {
        this.matchReState = matchReState;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
