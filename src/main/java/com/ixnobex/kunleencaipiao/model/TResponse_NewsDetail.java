package com.ixnobex.kunleencaipiao.model;

/**
 * 资讯详情响应
 */
public class TResponse_NewsDetail {

}
