/*
 * Holds a play type and a flag as nullable Integers; toString prints both, including null.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class UnSupportModel {
    public Integer playType;
    public Integer flag;//1为同一玩法,2为不同玩法且其中一个不支持混投
    @Override
    public String toString() {
        return "playType = " + playType + " flag = " + flag;
    }
}
