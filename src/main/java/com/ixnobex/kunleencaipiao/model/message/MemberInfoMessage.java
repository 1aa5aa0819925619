/*
 * Carries a real name and an identity card number as a private message; both are plain strings,
 * and this class checks neither their format nor their length.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 实名认证
 */
public class MemberInfoMessage extends PrivateMessage {

    private static final long serialVersionUID = 4850197236648220137L;

    private String realName; // 真实姓名
    private String cardNumber; // 身份证号

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
