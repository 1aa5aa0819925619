package com.ixnobex.kunleencaipiao.model;

/**
 * 资讯列表响应
 */
public class TResponse_NewsList {

}
