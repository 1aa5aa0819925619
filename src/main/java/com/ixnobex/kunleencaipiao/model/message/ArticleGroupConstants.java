/*
 * String codes for article groups: "1" for the home page and "2" for the list.
 */
package com.ixnobex.kunleencaipiao.model.message;

public class ArticleGroupConstants {

	/**
	 * 首页
	 */
	public static final String ARTICLE_GROUP_INDEX = "1" ;
	
	/**
	 * 堂楼列表
	 */
	public static final String ARTICLE_GROUP_LIST = "2" ;
	
}
