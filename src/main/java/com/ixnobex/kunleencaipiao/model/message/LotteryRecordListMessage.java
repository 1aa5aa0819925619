/*
 * Combines query filters, paging and the page of results for a bet-record query in one private
 * message. The filters reuse the enums nested in Plan, so planType takes AGENCYBUY, FOLLOWBUY or
 * UNITEBUY and bonusState one of four prize stages. Every field is a reference type, so any filter
 * left unset reads back as null.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.Plan;

/**
 * 投注记录查询
 */
public class LotteryRecordListMessage extends PrivateMessage {

    private static final long serialVersionUID = 2761934851046228107L;

    private Plan.PlanType planType; // 方案类型
    private Plan.PlanBonusState bonusState; // 开奖状态
    private Boolean win; // 是否中奖
    private Boolean isQueryAll; // 是否查询全部
    /**
     * Both dates are kept as plain strings; this class neither checks their format nor parses
     * them.
     */
    private String beginDate; // 开始日期
    private String endDate; // 结束日期
    private Integer pageIndex; // 页码
    private Integer count; // 每页记录数
    /**
     * A Long, unlike the Integer page values, so the total can go beyond the Integer range.
     */
    private Long totalCount; // 总记录数
    /**
     * The getter returns this same array, so writing into it changes the message.
     */
    private LotteryRecordVo[] list; // 投注记录

    public Plan.PlanType getPlanType() {
        return planType;
    }

    public void setPlanType(Plan.PlanType planType) {
        this.planType = planType;
    }

    public Plan.PlanBonusState getBonusState() {
        return bonusState;
    }

    public void setBonusState(Plan.PlanBonusState bonusState) {
        this.bonusState = bonusState;
    }

    public Boolean getWin() {
        return win;
    }

    public void setWin(Boolean win) {
        this.win = win;
    }

    public Boolean getIsQueryAll() {
        return isQueryAll;
    }

    public void setIsQueryAll(Boolean isQueryAll) {
        this.isQueryAll = isQueryAll;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public LotteryRecordVo[] getList() {
        return list;
    }

    public void setList(LotteryRecordVo[] list) {
        this.list = list;
    }
}
