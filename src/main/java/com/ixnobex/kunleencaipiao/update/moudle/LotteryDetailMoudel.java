/*
 * Immutable row of the draw-detail prize table. It holds the prize level, the number of winning
 * bets and the prize per bet, kept as the strings passed in, with no parsing or checks.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

/**
 * 开奖详情中奖表的一行: 奖级、中奖注数、单注奖金
 */
public class LotteryDetailMoudel {
    private String type;
    private String count;
    private String singleSalery;

    public LotteryDetailMoudel(String type, String count, String singleSalery) {
        this.type = type;
        this.count = count;
        this.singleSalery = singleSalery;
    }

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getSingleSalery() {
        return singleSalery;
    }
}
