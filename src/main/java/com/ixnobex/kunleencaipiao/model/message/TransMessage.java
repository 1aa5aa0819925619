/*
 * Forms the base of the message hierarchy: it holds the response code and text, client id, domain
 * and store id that every subclass inherits. It also reports a fixed cache lifetime through
 * Cacheable.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.ResponseCode;

import java.io.Serializable;

public class TransMessage implements Serializable, Cacheable {

    private static final long serialVersionUID = 581402907994182776L;

    /**
     * Read once when the class is initialised, from ResponseCode.SUCCESS.
     */
    public static final String SuccessCode = ResponseCode.SUCCESS.getCode();

    private String code;
    private String message;
    /**
     * Protected, so subclasses can assign clientId and storeId directly as well as through the
     * setters.
     */
    protected String clientId;
    private String domain;
    //请求时关键字段，表示代理店，默认设置成总店
    protected String storeId = "900";

    public String getClientId() {
        return clientId;
    }

    public String getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

	/**
	 * Returns 5*60 = 300 seconds, and no subclass shown overrides it.
	 */
	@Override
	public long getExpireInSecond() {
		return 5*60;
	}

}
