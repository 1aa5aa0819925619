package com.ixnobex.kunleencaipiao.model;

/**
 * 资讯列表请求参数
 */
public class ReqNewsList {

}
