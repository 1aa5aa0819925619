/*
 * Game message carrying an array of AwardMessage draw results, stored and returned as the same
 * reference.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 开奖信息查询 
 *
 */

public class AwardQueryResponse extends GameMessage {

	private static final long serialVersionUID = -1334996932624699599L;

	private AwardMessage[] awardList;

	public AwardMessage[] getAwardList() {
		return awardList;
	}

	public void setAwardList(AwardMessage[] awardList) {
		this.awardList = awardList;
	}

}
