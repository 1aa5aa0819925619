/*
 * Server response codes; SUCCESS is the only constant, with the code string "0000".
 */
package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 服务端响应码
 */
public enum ResponseCode {
	SUCCESS("0000"); // 成功

	private String code;

	private ResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
