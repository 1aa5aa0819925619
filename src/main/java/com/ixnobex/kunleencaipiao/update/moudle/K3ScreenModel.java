/*
 * Describes one selectable option: a name, a price string, an int array size, two extra texts and
 * a selected flag.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class K3ScreenModel {
    public String price;
    public String addText01;
    public String addText02;
    public String name;
    public boolean select;
    public int[] size;


    /**
     * Arguments come in a different order than the fields are declared, and the size array is kept
     * by reference.
     */
    public K3ScreenModel(String name, String price, int[] size, String addText01, String addText02, boolean select) {
        this.name = name;
        this.price = price;
        this.size = size;
        this.addText01 = addText01;
        this.addText02 = addText02;
        this.select = select;
    }


}
