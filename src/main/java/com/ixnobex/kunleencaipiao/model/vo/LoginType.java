package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 登录请求类型
 */
public enum LoginType {
	LOGIN, // 登录
	REGISTER // 注册
}
