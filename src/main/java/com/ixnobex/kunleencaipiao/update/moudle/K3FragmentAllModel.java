/*
 * Serializable state for one option on the betting page: a chosen number, its price text, and
 * click and selection flags.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import java.io.Serializable;

/**
 * 投注页面要用的全局变量
 */
public class K3FragmentAllModel implements Serializable{
    public int allValue;//选择的号码
    public String priceMoney;//总钱数
    public boolean canClick = true;
    public boolean isSelect;

    public K3FragmentAllModel(int allValue,String priceMoney) {
        this.allValue = allValue;
        this.priceMoney = priceMoney;
        // Repeats the field initializer, so canClick starts true and isSelect starts false.
        this.canClick = true;
    }
}
