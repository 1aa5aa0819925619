/*
 * Carries account requests: login by type, name and password, plus fields used for registration,
 * password recovery, mobile and email checks, and the outcome. The nested VerifyType enum tags
 * which of these checks a request is for, and each constant holds a Chinese label. Besides the
 * plain accessors, the class overrides the store-id pair to read and write the inherited storeId
 * field directly. isSuccess starts as true, and every other field stays null until set.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.LoginType;

/**
 * 登录请求
 */
public class LoginMessage extends PrivateMessage {
    /**
     * 验证类型
     */
    public enum VerifyType {
        /**
         * Each constant's label is the string passed to the private constructor, and getText
         * returns it.
         */
        FOUNDACCOUNTPWD("找回网上提现密码"),
        FOUNDLOGINPWD("找回登录密码"),
        FOUNDPHONEPWD("找回短信投注密码"),
        REGISTER("注册"),
        SUBSCRIBE("邮件订阅"),
        VALIDEMAIL("邮箱验证"),
        VALIDMOBILE("手机验证");

        private String text;

        private VerifyType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Enum constants are single shared instances, so changing the text here changes the label
         * for every user of that constant in the JVM until it is set again.
         */
        public void setText(String text) {
            this.text = text;
        }
    }

    private static final long serialVersionUID = -8475638792633370523L;
    /**
     * 登录方式
     */
    private LoginType loginType;
    /**
     * 登录名称
     */
    private String loginName;
    /**
     * 登录密码
     */
    private String password;

    private String userId;
    private String mobile;
    private String email;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 发送时间
     */
    private String sendTime;
    private String content;
    private String mobileCode;
    private String newpassword;
    private String recommendName;
    private String betcardno;
    /**
     * 重定向 code
     */
    private String redirectCode;
    private String returnValue;
    private String indexImageUrl;
    /**
     * 是否成功
     */
    private Boolean isSuccess = true;
    private VerifyType verifyType;//请求类型
    private String cardNumber;
    private String realName;


    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getIndexImageUrl() {
        return indexImageUrl;
    }

    public void setIndexImageUrl(String indexImageUrl) {
        this.indexImageUrl = indexImageUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Null until set; no VerifyType constant is chosen by default.
     */
    public VerifyType getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(VerifyType verifyType) {
        this.verifyType = verifyType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getBetcardno() {
        return betcardno;
    }

    public void setBetcardno(String betcardno) {
        this.betcardno = betcardno;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public void setRedirectCode(String redirectCode) {
        this.redirectCode = redirectCode;
    }

    /**
     * Starts as true, so a message that is never marked reports success unless it is set to false
     * or null.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Null until set; no login type is chosen by default.
     */
    public LoginType getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Reads the inherited storeId field itself, so that field must be visible to this class,
     * meaning protected or package-level in the parent chain.
     */
    @Override
    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Writes the same inherited field, so this getter and any parent code that reads storeId see
     * the new value.
     */
    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
