/*
 * Serializable holder for one slideshow image: an article id, the image address and the address
 * opened on tap, all plain strings with no checks.
 */
package com.ixnobex.kunleencaipiao.model;

import java.io.Serializable;

/**
 * 幻灯片(广告图)信息
 */
public class FlashInfo implements Serializable {
	private static final long serialVersionUID = 2841967531208846391L;

	// 文章id
	private String id;
	// 图片地址
	private String imgUrl;
	// 点击跳转地址
	private String intentUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIntentUrl() {
		return intentUrl;
	}

	public void setIntentUrl(String intentUrl) {
		this.intentUrl = intentUrl;
	}
}
