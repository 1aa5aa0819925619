/*
 * Serializable reply holding a message text and an on/off flag, outside the PrivateMessage and
 * PublicMessage hierarchy.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.io.Serializable;

/**
 * 应用开关应答（请求为SwitchMessage）
 */
public class SwitchResponMessage implements Serializable {

    private static final long serialVersionUID = 2930571486213790418L;

    private String message;
    /**
     * An int defaults to 0, so a reply whose flag was never set reads as off.
     */
    private int isCheck; // 0 关, 其他 开

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
