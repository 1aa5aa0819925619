/*
 * Carries a paged article list for one group: the group id, page index and page size, plus the
 * articles themselves. It adds these to whatever fields PublicMessage defines, with plain getters
 * and setters only.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.Article;

/**
 * 文章（幻灯片、彩快讯）列表
 */
public class ArticleListMessage extends PublicMessage {

    private static final long serialVersionUID = 7429265013388516244L;

    private String groupId; // 文章分组，见ArticleGroupConstants
    /**
     * Boxed like count, so an unset value stays null rather than 0.
     */
    private Integer pageIndex; // 页码
    private Integer count; // 每页记录数
    private Article[] articlelist; // 文章列表

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Article[] getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(Article[] articlelist) {
        this.articlelist = articlelist;
    }
}
