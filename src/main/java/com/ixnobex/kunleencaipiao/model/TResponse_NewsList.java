package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.model.vo.Article;

/**
 * 资讯列表响应
 */
public class TResponse_NewsList {

	/** 资讯列表 */
	private Article[] list;

	public Article[] getList() {
		return list;
	}

	public void setList(Article[] list) {
		this.list = list;
	}
}
