/*
 * Serializable slide entry holding an article id, an image address and a link target, all plain
 * strings that this class neither parses nor checks.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 文章(幻灯片)
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 7125575627873233114L;

	private String articleId; // 文章Id
	private String imagesUrl; // 图片地址
	private String url; // 链接地址

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getImagesUrl() {
		return imagesUrl;
	}

	public void setImagesUrl(String imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
