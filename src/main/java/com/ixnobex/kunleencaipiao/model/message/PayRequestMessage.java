/*
 * Repeats PayRequest's five payment fields and adds a base path, a bet card number, a union trade
 * number and a serial number. It extends PrivateMessage directly rather than PayRequest, so the
 * two types cannot stand in for each other. Code that converts between them has to copy each
 * shared field by hand.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 客户支付请求
 */
public class PayRequestMessage extends PrivateMessage {

    private static final long serialVersionUID = -8475638792633370523L;

    private String money;//充值金额
    private String notifyUrl;//支付成功回调Url Http开头
    private String outTradeNo;//商家订单号
    private String providerId;//支付渠道ID
    private String toBetCardNo;//充值卡号
    /**
     * Returned exactly as set; no accessor here combines basePath with notifyUrl or any other
     * field.
     */
    private String basePath;
    /**
     * Separate from toBetCardNo; neither is filled from the other, so both must be set when both
     * are needed.
     */
    private String betCardNo;
    private String unionTradeNo;
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUnionTradeNo() {
        return unionTradeNo;
    }

    public void setUnionTradeNo(String unionTradeNo) {
        this.unionTradeNo = unionTradeNo;
    }

    public String getBetCardNo() {
        return betCardNo;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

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
