/*
 * Wraps one transmitted message as a Serializable envelope: the payload travels as a string in
 * message, together with a client id, message id, transaction type, transaction time and digest. A
 * response code and response text are kept for the reply. The six-argument constructor fills the
 * envelope fields but leaves the two response fields at their initial values, and only the setters
 * change those.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.io.Serializable;

public class MessagePackage implements Serializable {

	private static final long serialVersionUID = 5377908114733384634L;

	private String clientId;

	private String messageId;

	private TransType transType;

	private String transTime;

	/**
	 * Stored exactly as passed; nothing in this class computes it or checks it against message.
	 */
	private String digest;

	private String message;

	/**
	 * Starts as "0000" whichever constructor builds the package, and stays so until
	 * setResponseCode replaces it.
	 */
	private String responseCode = "0000";
	
	private String responseMessage ="";

	/**
	 * Leaves every envelope field null; only responseCode and responseMessage carry their initial
	 * values.
	 */
	public MessagePackage() {
	}

	public MessagePackage(String clientId, String messageId,
			TransType transType, String transTime, String digest, String message) {
		this.clientId = clientId;
		this.messageId = messageId;
		this.digest = digest;
		this.message = message;
		this.transTime = transTime;
		this.transType = transType;
	}

	public String getClientId() {
		return clientId;
	}

	public String getDigest() {
		return digest;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getTransTime() {
		return transTime;
	}

	public TransType getTransType() {
		return transType;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setTransType(TransType transType) {
		this.transType = transType;
	}
}
