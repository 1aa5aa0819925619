/*
 * Public message that pairs a requested record count with the returned array of latest prize
 * entries; count is a boxed Integer, so it is null when unset.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 最新中奖信息
 */
public class NewestBonusMessage extends PublicMessage {

    private static final long serialVersionUID = 3149618216634908251L;

    private Integer count; // 查询条数
    private Bonus[] bonus; // 最新中奖

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Bonus[] getBonus() {
        return bonus;
    }

    public void setBonus(Bonus[] bonus) {
        this.bonus = bonus;
    }
}
