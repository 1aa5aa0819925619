/*
 * Holds one 竞彩 purchase: game type, issue, bet content, money, bet count, bet time, follow flag,
 * prize, split count, plan number and state, plan type, play count, play type and two grouping
 * strings. Unlike BuyRequest, its plan type is a LotteryType, its prize starts at 0.0 rather than
 * null, and its game type starts at JCZQSPF. Apart from these defaults, its only logic is
 * toString, which renders the fields declared in this class.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;

import java.util.Date;

/**
 * 竞彩投注请求
 */
public class JCBuyRequest extends PrivateMessage {

    private static final long serialVersionUID = -5925340057026176889L;
    private GameType gameType = GameType.JCZQSPF;// 彩种类型
    private String issueName;// 期号
    private String anteCode;// 投注内容
    private Integer betMoney;// 投注金额
    private Integer betNum;// 投注注数
    private Date betTime;// 下注时间
    private BoolValue bonusFollow = BoolValue.NO;// 是否追中终止
    private Double bonusMoney = 0.0;// 中奖金额
    private Integer number;// 拆票数
    private String planNo;// 方案编号
    private PlanState planState = PlanState.Processing;// 方案状态
    private LotteryType planType = LotteryType.DANGUANG;// 方案类型
    private Integer playTimes = 1;// 追几期
    private PlayType playType = PlayType.SimpleCombo;// 玩法
    private String sgtypename;
    private String gameGroup;

    /**
     * 竞彩分类
     */
    public String getGameGroup() {
        return gameGroup;
    }

    public void setGameGroup(String gameGroup) {
        this.gameGroup = gameGroup;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getAnteCode() {
        return anteCode;
    }

    public void setAnteCode(String anteCode) {
        this.anteCode = anteCode;
    }

    /**
     * Integer, null until set, so unboxing it early throws NullPointerException.
     */
    public Integer getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(Integer betMoney) {
        this.betMoney = betMoney;
    }

    public Integer getBetNum() {
        return betNum;
    }

    public void setBetNum(Integer betNum) {
        this.betNum = betNum;
    }

    public Date getBetTime() {
        return betTime;
    }

    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public BoolValue getBonusFollow() {
        return bonusFollow;
    }

    public void setBonusFollow(BoolValue bonusFollow) {
        this.bonusFollow = bonusFollow;
    }

    /**
     * Starts at 0.0, so a request that is never given a prize reports zero rather than null,
     * unless a caller explicitly sets null.
     */
    public Double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(Double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public PlanState getPlanState() {
        return planState;
    }

    public void setPlanState(PlanState planState) {
        this.planState = planState;
    }

    /**
     * Returns a LotteryType defaulting to DANGUANG, not the PlanType that BuyRequest uses for the
     * same role.
     */
    public LotteryType getPlanType() {
        return planType;
    }

    public void setPlanType(LotteryType planType) {
        this.planType = planType;
    }

    /**
     * Defaults to 1, so an unset request still reports one play.
     */
    public Integer getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public String getSgtypename() {
        return sgtypename;
    }

    public void setSgtypename(String sgtypename) {
        this.sgtypename = sgtypename;
    }

    /**
     * Concatenates only the fields declared in this class, so inherited PrivateMessage state is
     * left out. String fields are wrapped in single quotes even when null. A fresh instance
     * therefore shows issueName='null', betMoney=null, bonusMoney=0.0 and playTimes=1. betTime
     * prints through Date.toString.
     */
    @Override
    public String toString() {
        return "JCBuyRequest{" + "gameType=" + gameType + ", issueName='" + issueName + '\'' + ", anteCode='"
                + anteCode + '\'' + ", betMoney=" + betMoney + ", betNum=" + betNum + ", betTime=" + betTime
                + ", bonusFollow=" + bonusFollow + ", bonusMoney=" + bonusMoney + ", number=" + number + ", planNo='"
                + planNo + '\'' + ", planState=" + planState + ", planType=" + planType + ", playTimes=" + playTimes
                + ", playType=" + playType + ", sgtypename='" + sgtypename + '\'' + ", gameGroup='" + gameGroup + '\''
                + '}';
    }

}
