/*
 * Single-field holder for one text string.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class MyAwardFragmentModel {
    public String text;

    public MyAwardFragmentModel(String text) {
        this.text = text;
    }
}
