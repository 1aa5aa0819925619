/*
 * Carries a sign-in flag and an amount on TransMessage directly, without PrivateMessage's passport
 * or client IP. money starts at 0, while isSign starts null until it is set.
 */
package com.ixnobex.kunleencaipiao.model.message;

public class SignInMessage extends TransMessage {
    private static final long serialVersionUID = -6116376929664518941L;

    private Boolean isSign;
    private Integer money = 0;

    public Boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(Boolean isSign) {
        this.isSign = isSign;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
}
