/*
 * Holds the draw result of one issue: winning numbers, prize levels, draw time, pool amount, the
 * next issue on sale, a slogan, and an omit map keyed by string. The ball-view flags are computed
 * from the slogan text on each call. Constructors can seed game type, message and code from a
 * GameMessage, or only message and code from a TransMessage.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.AwardLevel;
import com.ixnobex.kunleencaipiao.model.vo.GameOmit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AwardMessage extends IssueMessage {

	private static final long serialVersionUID = -5386135036742344644L;

	/**
	 * 开奖号码
	 */
	private String awardCode;

	/**
	 * 奖项信息
	 */
	private AwardLevel[] awardLevel;

	/**
	 * 开奖时间
	 */
	private Date awardTime;

	/**
	 * 奖池金额
	 */
	private Long totalMoney;

	/**
	 * 即将销售期号
	 */
	private String newsIssueName;

	/**
	 * 下期结束时间
	 */
	private Date newsIssueEndTime;

	/**
	 * 期号信息
	 */
	private String gameSlogan;

	private boolean isFooteBallView;

	private boolean isBallView;

	private Boolean isMarket;

	public Boolean getIsMarket() {
		return isMarket;
	}

	public void setIsMarket(Boolean isMarket) {
		this.isMarket = isMarket;
	}

	/**
	 * The result comes from the slogan text and is true when it contains 足球. The slogan must be
	 * set first, since a null slogan throws NullPointerException here.
	 */
	public boolean isFooteBallView() {
		return getGameSlogan().contains("足球");
	}

	public void setFooteBallView(boolean isFooteBallView) {
		this.isFooteBallView = isFooteBallView;
	}

	/**
	 * True only when the slogan contains neither 篮球 nor 足球; for example, a slogan containing 篮球
	 * gives false. This also needs a non-null slogan.
	 */
	public boolean isBallView() {
		return getGameSlogan().contains("篮球") || getGameSlogan().contains("足球") ? false : true;
	}

	public void setBallView(boolean isBallView) {
		this.isBallView = isBallView;
	}

	/**
	 * 中奖号码遗漏排序
	 */
	Map<String, GameOmit> gameOmitMap = new HashMap<String, GameOmit>();

	/**
	 * Returns the live map, which starts as an empty HashMap, so changes made through it affect
	 * this message.
	 */
	public Map<String, GameOmit> getGameOmitMap() {
		return gameOmitMap;
	}

	public void setGameOmitMap(Map<String, GameOmit> gameOmitMap) {
		this.gameOmitMap = gameOmitMap;
	}

	public String getGameSlogan() {
		return gameSlogan;
	}

	public void setGameSlogan(String gameSlogan) {
		this.gameSlogan = gameSlogan;
	}

	public String getNewsIssueName() {
		return newsIssueName;
	}

	public void setNewsIssueName(String newsIssueName) {
		this.newsIssueName = newsIssueName;
	}

	public Date getNewsIssueEndTime() {
		return newsIssueEndTime;
	}

	public void setNewsIssueEndTime(Date newsIssueEndTime) {
		this.newsIssueEndTime = newsIssueEndTime;
	}

	public String getAwardCode() {
		return awardCode;
	}

	public AwardLevel[] getAwardLevel() {
		return awardLevel;
	}

	public Date getAwardTime() {
		return awardTime;
	}

	public Long getTotalMoney() {
		return totalMoney;
	}

	public void setAwardCode(String awardCode) {
		this.awardCode = awardCode;
	}

	public void setAwardLevel(AwardLevel[] awardLevel) {
		this.awardLevel = awardLevel;
	}

	public void setAwardTime(Date awardTime) {
		this.awardTime = awardTime;
	}

	public void setTotalMoney(Long totalMoney) {
		this.totalMoney = totalMoney;
	}

	public AwardMessage(GameMessage gameMessage) {
		super();
		this.setGameType(gameMessage.getGameType());
		this.setMessage(gameMessage.getMessage());
		this.setCode(gameMessage.getCode());
		
	}

	/**
	 * Unlike the GameMessage constructor, this one does not copy the game type.
	 */
	public AwardMessage(TransMessage transMessage) {
		setMessage(transMessage.getMessage()) ;
		setCode(transMessage.getCode()) ;
	}

	public AwardMessage() {
		super();
	}

}
