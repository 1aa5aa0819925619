/*
 * Serializable value object for one subscription to a plan, holding amounts, win and bonus
 * results, timestamps and ownership fields. Three nested enums cover bonus state, status and
 * subscription type, and each carries a Chinese display text. No method validates or derives
 * anything, and every accessor reads or writes one field directly.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Date;

public class Subscribe implements Serializable{
	/**
	 * A fixed version ID keeps existing serialized forms compatible. Enum fields serialize by
	 * constant name, so renaming a constant breaks deserialization of stored objects.
	 */
	private static final long serialVersionUID = -8952166561805726675L;

	/**
	 * Tracks bonus payout progress with display texts. Calling setText on any of these nested
	 * enums rewrites the text of the shared constant for the whole JVM.
	 */
	public enum SubscribeBonusState {
	    BONUSED ("已派奖"), BONUSNING ("派奖中"), UNCHECKED ("未派奖");
	    private String text;
	    SubscribeBonusState(String text) {
	        this.text = text;
        }

        public String getText() {
	        return text;
        }

        public void setText(String text) {
	        this.text = text;
        }
    }

    /**
     * Records the outcome of the subscription. The constant name CANCLED is what serialization and
     * name-based lookups such as valueOf use, so it must stay spelled as it is.
     */
    public enum SubscribeStatus {
	    CANCLED ("已撤销"), SUCCESS ("认购成功");
	    private String text;
	    SubscribeStatus(String text) {
	        this.text = text;
        }

        public String getText() {
	        return text;
        }

        public void setText(String text) {
	        this.text = text;
        }
    }

    /**
     * Distinguishes subscriptions made by following a plan, made during the guarantee stage, and
     * made by the initiator at creation.
     */
    public enum SubscribeType {
	    BONUSING ("跟单认购"), ENSURE ("保底中认购"), INITIAL ("发起人初始认购");
	    private String text;
	    SubscribeType(String text) {
	        this.text = text;
        }

        public String getText() {
	        return text;
        }

        public void setText(String text) {
	        this.text = text;
        }
    }

	private Long id;
	private Long planId;
	/**
	 * count and money are separate boxed fields with no relation enforced here, and null means
	 * unset.
	 */
	private Integer count;
	private Integer money;
	private SubscribeType type;
	private SubscribeStatus status;
	private Plan.BetType betSource;
	private SubscribeBonusState bonusState;
    /**
     * isWin and bonusMoney are set independently of bonusState, so keeping them consistent is up
     * to the caller.
     */
    private BoolValue isWin;
	private Integer bonusMoney;
	private String betCardNo;
	/**
	 * time and successTime are separate Date fields, stored and returned by reference like the
	 * other dates.
	 */
	private Date time;
	private String description;
	private Date successTime;
	private String userName;
	private String storeId;
	private Integer gameId;

    public String getBetCardNo() {
        return betCardNo;
    }

    public Plan.BetType getBetSource() {
        return betSource;
    }

    public Integer getBonusMoney() {
        return bonusMoney;
    }

    public SubscribeBonusState getBonusState() {
        return bonusState;
    }

    public Integer getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public Integer getGameId() {
        return gameId;
    }

    public Long getId() {
        return id;
    }

    public BoolValue getIsWin() {
        return isWin;
    }

    public Integer getMoney() {
        return money;
    }

    public Long getPlanId() {
        return planId;
    }

    public SubscribeStatus getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public Date getSuccessTime() {
        return successTime;
    }

    public Date getTime() {
        return time;
    }

    public SubscribeType getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public void setBetSource(Plan.BetType betSource) {
        this.betSource = betSource;
    }

    public void setBonusMoney(Integer bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public void setBonusState(SubscribeBonusState bonusState) {
        this.bonusState = bonusState;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsWin(BoolValue isWin) {
        this.isWin = isWin;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setStatus(SubscribeStatus status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSuccessTime(Date successTime) {
        this.successTime = successTime;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setType(SubscribeType type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
