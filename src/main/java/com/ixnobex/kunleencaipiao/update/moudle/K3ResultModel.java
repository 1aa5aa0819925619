/*
 * Groups a dan list, a tuo list, a UiPlayType and an int zhu for one chosen selection.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;

import java.util.ArrayList;

/**
 * 保存自选的集合
 */
public class K3ResultModel {
    public ArrayList<String> danList;
    public ArrayList<String> tuoList;
    public UiPlayType playType;
    public int zhu;

    /**
     * The lists are kept by reference, so later changes to the caller's lists show up here.
     */
    public K3ResultModel(ArrayList<String> danList, ArrayList<String> tuoList, UiPlayType playType,int zhu) {
        this.danList = danList;
        this.tuoList = tuoList;
        this.playType = playType;
        this.zhu = zhu;
    }

    /**
     * Leaves every field null or zero for the caller to fill in.
     */
    public K3ResultModel() {
    }
}
