/*
 * Callback that hands its implementer a computed sum and a zhuShuCount.
 */
package com.ixnobex.kunleencaipiao.update.listener;

/**
 * 计算注数
 */
public interface CalculateValue {
    void calculate(int sum, int zhuShuCount);
}
