package com.ixnobex.kunleencaipiao.model;

/**
 * 资讯接口的请求包装, T 为具体的请求参数类型(如 ReqNewsList)
 */
public class TRequest<T> {

}
