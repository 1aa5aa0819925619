/*
 * Adds a passport and a client IP on top of TransMessage. The message classes here that extend it
 * inherit both, along with the code, message, client id and store id.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.Passport;

public class PrivateMessage extends TransMessage {

	private static final long serialVersionUID = 581402907994182776L;
	private Passport passport;
    private String clientIP;

	public String getClientIP() {
		return clientIP;
	}

	public Passport getPassport() {
		return passport;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setPassport(Passport passport) {
		this.passport = passport;
	}

}
