/*
 * Public message holding one StoreGameVo array; the property is spelled stroeGameVo in the field
 * and both accessors, and callers must use that spelling.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.StoreGameVo;

/**
 * 开奖视频列表
 */
public class StoreGameMessage extends PublicMessage {

    private static final long serialVersionUID = 6558196042131867703L;

    private StoreGameVo[] stroeGameVo; // 开奖视频列表

    public StoreGameVo[] getStroeGameVo() {
        return stroeGameVo;
    }

    public void setStroeGameVo(StoreGameVo[] stroeGameVo) {
        this.stroeGameVo = stroeGameVo;
    }
}
