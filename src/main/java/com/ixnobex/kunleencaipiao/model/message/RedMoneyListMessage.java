/*
 * Bundles the coupon filter, sort options, paging and the returned page for a red-envelope list
 * query as a private message. The state, sort field and sort order are free strings, so this class
 * enforces no allowed values for them.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.RedMoneyVo;

/**
 * 红包列表
 */
public class RedMoneyListMessage extends PrivateMessage {

    private static final long serialVersionUID = -2289536109374514619L;

    private String couponState; // 红包状态
    private String sortName; // 排序字段
    private String orderType; // 排序方式
    private Integer pageIndex; // 页码
    private Integer count; // 每页记录数
    /**
     * A Long while the page values are Integer, so the total can exceed the Integer range.
     */
    private Long totalCount; // 总记录数
    /**
     * Returned as the stored array itself, so edits made through the getter change this message.
     */
    private RedMoneyVo[] list; // 红包列表

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public RedMoneyVo[] getList() {
        return list;
    }

    public void setList(RedMoneyVo[] list) {
        this.list = list;
    }
}
