package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 证件类型
 */
public enum IdType {
}
