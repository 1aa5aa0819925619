/*
 * Carries a customer's payment request as a PrivateMessage: amount, callback URL, merchant order
 * number, payment channel id and target card number. All are strings that are set and read without
 * checks.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 客户支付请求
 */
public class PayRequest extends PrivateMessage {

    private static final long serialVersionUID = -8475638792633370523L;

    /**
     * Held as a String, so any parsing or range check on the amount must happen where it is read,
     * not here.
     */
    private String money;//充值金额

    private String notifyUrl;//支付成功回调Url Http开头

    private String outTradeNo;//商家订单号

    private String providerId;//支付渠道ID

    private String toBetCardNo;//充值卡号

    public String getMoney() {
        return money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getToBetCardNo() {
        return toBetCardNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setToBetCardNo(String toBetCardNo) {
        this.toBetCardNo = toBetCardNo;
    }
}
