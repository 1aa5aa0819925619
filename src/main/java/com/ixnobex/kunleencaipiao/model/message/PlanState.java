/*
 * Has a single constant and, unlike Plan.PlanState, no display text.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 投注请求中的方案状态
 */
public enum PlanState {
    Processing // 处理中
}
