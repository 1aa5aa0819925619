/*
 * Pairs a GameType with a code details string and a bet message string; there is no validation.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import com.ixnobex.kunleencaipiao.model.game.GameType;

public class BuyTogetherNumber {
	private GameType type;
	private String codedetails;
	private String betMessage;

	/**
	 * The third argument, playmessage, is stored as betMessage.
	 */
	public BuyTogetherNumber(GameType type, String codedetails,
			String playmessage) {
		this.type = type;
		this.codedetails = codedetails;
		this.betMessage = playmessage;
	}

	public String getBetMessage() {
		return betMessage;
	}

	public void setBetMessage(String betMessage) {
		this.betMessage = betMessage;
	}

	public GameType getType() {
		return type;
	}

	public void setType(GameType type) {
		this.type = type;
	}

	public String getCodedetails() {
		return codedetails;
	}

	public void setCodedetails(String codedetails) {
		this.codedetails = codedetails;
	}
}
