/*
 * Paged past-draw query that adds page index and page size, both boxed and null until set, to the
 * fields of GameMessage.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 往期开奖查询请求
 */
public class AwardQueryListMessage extends GameMessage {

    private static final long serialVersionUID = -3618421745318046529L;

    private Integer pageIndex; // 页码
    private Integer count; // 每页记录数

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
}
