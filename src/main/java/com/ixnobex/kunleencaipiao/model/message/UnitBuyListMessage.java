/*
 * Carries the filters, sorting, paging and the returned page of joint-purchase plans as a private
 * message. sortName and orderType are free strings whose allowed values this class does not check.
 * Every field is a reference type, so unset values read back as null.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;

/**
 * 合买列表
 */
public class UnitBuyListMessage extends PrivateMessage {

    private static final long serialVersionUID = -5012716938420385716L;

    private GameType gameType; // 彩种，为空时查询全部
    private String sortName; // 排序字段
    private String orderType; // 排序方式
    private Integer pageIndex; // 页码
    private Integer count; // 每页记录数
    /**
     * A Long while the paging values are Integer, so the total can exceed the Integer range.
     */
    private Long totalCount; // 总记录数
    /**
     * The elements share the LotteryRecordVo type used for bet records, and the getter returns
     * this same array.
     */
    private LotteryRecordVo[] lotteryList; // 合买方案列表

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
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

    public LotteryRecordVo[] getLotteryList() {
        return lotteryList;
    }

    public void setLotteryList(LotteryRecordVo[] lotteryList) {
        this.lotteryList = lotteryList;
    }
}
