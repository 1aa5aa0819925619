package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.model.vo.Article;

/**
 * 资讯详情响应
 */
public class TResponse_NewsDetail {

	/** 资讯详情，没有该资讯时为空 */
	private Article detail;

	public Article getDetail() {
		return detail;
	}

	public void setDetail(Article detail) {
		this.detail = detail;
	}
}
