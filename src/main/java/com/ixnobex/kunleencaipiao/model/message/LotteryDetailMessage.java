/*
 * Holds the game, the plan id and the paging values for a private request; every field is a
 * reference type, so a value the caller never sets reads back as null rather than 0.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;

/**
 * 方案详情、追号详情、撤销追号请求
 */
public class LotteryDetailMessage extends PrivateMessage {

    private static final long serialVersionUID = -4462813389215061937L;

    private GameType gameType; // 彩种
    private String planId; // 方案号
    /**
     * Boxed Integer, so unboxing an unset page number into an int throws NullPointerException.
     */
    private Integer currentPage; // 页码
    private Integer pageSize; // 每页记录数

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
