/*
 * Carries a game id, a plan id and a reference id on top of whatever PrivateMessage holds. All
 * three are boxed, so each stays null until its setter is called, and nothing here checks them.
 */
package com.ixnobex.kunleencaipiao.model.message;

public class UniteDetailMessage extends PrivateMessage {

	private static final long serialVersionUID = -4144100455596280230L;

	private Integer gameId;
	
	private Long planId;
	
	private Long referenceId;

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public Long getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Long referenceId) {
		this.referenceId = referenceId;
	}

}
