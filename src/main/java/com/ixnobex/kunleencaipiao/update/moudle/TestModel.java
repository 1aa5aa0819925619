/*
 * Single-field holder; the argument, even null, replaces the empty string assigned just before it.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class TestModel {
    public String string;

    public TestModel(String string) {
        this.string = "";
        this.string = string;
    }
}
