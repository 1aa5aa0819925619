package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 交易方式
 */
public enum TradeMode {
	SUBTRACT // 支出
}
