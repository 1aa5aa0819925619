/*
 * Bank card binding request that adds bank, province id, city, branch, card number and holder name
 * to the fields of PrivateMessage. The accessors store values as given, with no validation here.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.BankType;

/**
 * 绑定银行卡
 */
public class BindAccoutMessage extends PrivateMessage {

    private static final long serialVersionUID = -6930352412770948195L;

    private BankType bank; // 银行
    /**
     * Province is a numeric id while city is free text.
     */
    private Long provinceId; // 省份
    private String city; // 城市
    private String subbranch; // 支行
    private String accountNo; // 银行卡号
    private String realName; // 开户人姓名

    public BankType getBank() {
        return bank;
    }

    public void setBank(BankType bank) {
        this.bank = bank;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
