/*
 * Serializable option for a play-type choice list, pairing its position in the list with the label
 * shown and whether it is selected.
 */
package com.ixnobex.kunleencaipiao.model.bet;

import java.io.Serializable;

/**
 * @describe： 玩法选择实体
 */
public class ChoiceType implements Serializable {

    private static final long serialVersionUID = 2043768462067618934L;

    private int position;
    private String showString;
    private boolean isChecked;

    /**
     * The factories in this package create these unchecked, with positions 0, 1, 2 following the
     * order in which they add their play types.
     */
    public ChoiceType(int position, String showString, boolean isChecked) {
        this.position = position;
        this.showString = showString;
        this.isChecked = isChecked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShowString() {
        return showString;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Named setChecked to pair with the isChecked getter, though the field itself is isChecked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
