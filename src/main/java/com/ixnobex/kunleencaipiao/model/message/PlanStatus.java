/*
 * A separate type from Plan.PlanStatus, so values convert by name, for example
 * PlanStatus.valueOf(other.name()).
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 投注记录的方案状态，取值同 Plan.PlanStatus
 */
public enum PlanStatus {
    PROCESS("进行中"),
    OVER("完成"),
    CANCEL("撤销"),
    MISCARRY("流产");

    private String text;

    private PlanStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
