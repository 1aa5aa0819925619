/*
 * Holds the data of one lottery purchase: game, issue, bet content, money, bet count, bet time,
 * follow flags, prize, draw code, split count, plan number, state and type, play count, play type
 * and order number. It is a plain bean with no logic, so each getter returns its field as last set
 * and each setter overwrites it without checks. Several fields start with defaults: SPORT_C355C122
 * game type, BoolValue.NO for both follow flags, Processing state, AGENCYBUY plan type, one play
 * and SimpleCombo play type. A request that sets only the bet content still carries those values.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;

import java.util.Date;

/**
 * 投注请求类
 */
public class BuyRequest extends PrivateMessage {

    /**
     * Fixed so that serialized instances stay readable across compatible changes to the class.
     * Changing it makes earlier streams unreadable.
     */
    private static final long serialVersionUID = -5925340057026176889L;
    /**
     * 彩种类型
     */
    private GameType gameType = GameType.SPORT_C355C122;
    /**
     * 期号
     */
    private String issueName;
    /**
     * 下注投注号码
     */
    private String anteCode;
    /**
     * 金额
     */
    private Integer betMoney;
    /**
     * 注数
     */
    private Integer betNum;
    /**
     * 下注时间
     */
    private Date betTime;
    /**
     * 是否追号
     */
    private BoolValue bonusFollow = BoolValue.NO;
    /**
     * 是否中奖不停追
     */
    private BoolValue isBonus = BoolValue.NO;
    /**
     * 奖金
     */
    private Double bonusMoney;
    /**
     * 开奖号码
     */
    private String drawCode;
    /**
     * 共拆成多少份
     */
    private Integer number;
    /**
     * 方案编号
     */
    private String planNo;
    /**
     * 方案状态
     */
    private PlanState planState = PlanState.Processing;
    /**
     * 方案类型
     */
    private PlanType planType = PlanType.AGENCYBUY;
    /**
     * 实际追号期数
     */
    private Integer playTimes = 1;
    /**
     * 玩法
     */
    private PlayType playType = PlayType.SimpleCombo;
    /**
     * 订单号
     */
    private String betCardNo;

    public GameType getGameType() {
        return gameType;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getAnteCode() {
        return anteCode;
    }

    /**
     * Integer, null until set, so unboxing the result to int before a setter call throws
     * NullPointerException.
     */
    public Integer getBetMoney() {
        return betMoney;
    }

    public Integer getBetNum() {
        return betNum;
    }

    public Date getBetTime() {
        return betTime;
    }

    /**
     * Returns the same BoolValue field as getBonusFollow, not a primitive boolean, so the result
     * cannot be used directly as a condition.
     */
    public BoolValue isBonusFollow() {
        return bonusFollow;
    }

    public BoolValue getBonusFollow() {
        return bonusFollow;
    }

    public Double getBonusMoney() {
        return bonusMoney;
    }

    public String getDrawCode() {
        return drawCode;
    }

    public Integer getNumber() {
        return number;
    }

    public String getPlanNo() {
        return planNo;
    }

    /**
     * Starts as Processing, and setPlanState accepts null in its place.
     */
    public PlanState getPlanState() {
        return planState;
    }

    public PlanType getPlanType() {
        return planType;
    }

    /**
     * Defaults to 1 rather than null, so a request that never sets it still reports one play.
     */
    public Integer getPlayTimes() {
        return playTimes;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setAnteCode(String anteCode) {
        this.anteCode = anteCode;
    }

    public void setBetMoney(Integer betMoney) {
        this.betMoney = betMoney;
    }

    public void setBetNum(Integer betNum) {
        this.betNum = betNum;
    }

    /**
     * Stores the caller's Date reference itself, so later changes the caller makes to that Date
     * show through getBetTime.
     */
    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public void setBonusFollow(BoolValue bonusFollow) {
        this.bonusFollow = bonusFollow;
    }

    public void setBonusMoney(Double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public void setDrawCode(String drawCode) {
        this.drawCode = drawCode;
    }

    /**
     * Overwrites the SPORT_C355C122 default with no check that the game matches the issue or bet
     * content.
     */
    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public void setPlanState(PlanState planState) {
        this.planState = planState;
    }

    public void setPlanType(PlanType planType) {
        this.planType = planType;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    /**
     * Independent of bonusFollow; both start as BoolValue.NO and each setter changes only its own
     * field.
     */
    public BoolValue getIsBonus() {
        return isBonus;
    }

    public void setIsBonus(BoolValue isBonus) {
        this.isBonus = isBonus;
    }

    /**
     * Null until set; no default order number is assigned here.
     */
    public String getBetCardNo() {
        return betCardNo;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

}
