/*
 * Statistics report whose action code is the count type passed to the constructor, with the agent
 * fixed at "1" and the details held in a nested wParam object. The outer fields are
 * package-private and have no setters, so callers fill in details through wParam(), which returns
 * the object created with the message.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.io.Serializable;

/**
 * 统计上报请求（新用户、注册、充值、购彩），与SwitchMessage发往同一服务地址
 */
public class CountMessage implements Serializable {

    private static final long serialVersionUID = -3385022749416175392L;

    /**
     * countType: 1 新用户, 2 注册, 3 充值, 4 购彩
     */
    public CountMessage(int countType) {
        // Stored as text, e.g. countType 3 becomes "3"; values outside 1 to 4 are not rejected.
        this.wAction = String.valueOf(countType);
    }

    wParam wParam = new wParam();
    String wAgent = "1";
    String wAction;

    /**
     * Returns the live nested object, so setters called on it change this message.
     */
    public wParam wParam() {
        return wParam;
    }

    /**
     * Static nested class, so an instance holds no reference to its outer message and is
     * serialized on its own terms.
     */
    public static class wParam implements Serializable {

        private static final long serialVersionUID = 6401571386229873052L;

        String userId;      // 投注卡号
        String userName;
        String mobile;
        /**
         * Whole fen, e.g. 10.50 yuan is 1050.
         */
        int amount;         // 金额（分）
        int amountType;     // 1 充值, 2 购彩
        String rechargeId;  // 订单号

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getRechargeId() {
            return rechargeId;
        }

        public void setRechargeId(String rechargeId) {
            this.rechargeId = rechargeId;
        }
    }
}
