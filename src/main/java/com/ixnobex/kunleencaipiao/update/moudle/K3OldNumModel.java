/*
 * Single-field holder for an issumeName string.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class K3OldNumModel {
    public String issumeName;
    public K3OldNumModel(String issumeName){
        this.issumeName = issumeName;
    }

}
