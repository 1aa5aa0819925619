/*
 * Pairs the chosen codes of one bet part with that part's configuration. The set is kept by
 * reference and sorted as strings, so "10" comes before "2".
 */
package com.ixnobex.kunleencaipiao.model.game;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * Description :一个部分的注码信息
 */

public class PartCodeInfo implements Serializable {

    private static final long serialVersionUID = 4484473436339994752L;

    private TreeSet<String> betCodeSet;

    private CodePartConfigInfo codePart;

    public PartCodeInfo(TreeSet<String> betCodeSet, CodePartConfigInfo codePart) {
        this.betCodeSet = betCodeSet;
        this.codePart = codePart;
    }

    public TreeSet<String> getBetCodeSet() {
        return betCodeSet;
    }

    public CodePartConfigInfo getCodePart() {
        return codePart;
    }
}
