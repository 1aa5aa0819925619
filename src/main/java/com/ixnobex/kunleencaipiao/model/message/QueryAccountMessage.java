/*
 * Carries a customer's account summary as a PrivateMessage: card number, balance, registered
 * phone, registration time and total bet amount.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.util.Date;

/**
 * 客户查询请求
 */
public class QueryAccountMessage extends PrivateMessage {

    private static final long serialVersionUID = -8475638792633370523L;

    private String accountNo;     //打印出来的财务卡号
    /**
     * Primitive double, so an unset balance reads as 0.0 rather than null and cannot be told apart
     * from a real zero. The same holds for sumBetMoney.
     */
    private double balance;       //当前余额
    private String bonusPhone;    //一起注册的手机号
    private Date regTime;      //一起注册注册时间
    private double sumBetMoney;   //总投金额

    public double getBalance() {
        return balance;
    }

    public String getBonusPhone() {
        return bonusPhone;
    }

    public Date getRegTime() {
        return regTime;
    }

    public double getSumBetMoney() {
        return sumBetMoney;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBonusPhone(String bonusPhone) {
        this.bonusPhone = bonusPhone;
    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public void setSumBetMoney(double sumBetMoney) {
        this.sumBetMoney = sumBetMoney;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
