/*
 * Message for re-entering an Alipay transfer top-up, holding bet card number, mobile, payer
 * account, transfer order number and amount, all as strings. It extends PublicMessage, unlike the
 * card binding message, which extends PrivateMessage.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 支付宝转账充值凭证补录
 */
public class ChargeIssueTicketMessage extends PublicMessage {

    private static final long serialVersionUID = 8073159620134482996L;

    private String betCardNo; // 投注卡号
    private String mobile; // 手机号
    private String payAcct; // 支付宝账号
    private String orderNo; // 转账订单号
    /**
     * Kept as text, so no unit or decimal format is enforced here.
     */
    private String amount; // 金额

    public String getBetCardNo() {
        return betCardNo;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayAcct() {
        return payAcct;
    }

    public void setPayAcct(String payAcct) {
        this.payAcct = payAcct;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
