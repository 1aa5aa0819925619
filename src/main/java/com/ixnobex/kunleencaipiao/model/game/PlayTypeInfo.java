/*
 * Describes one play type of a game: how many code parts it has, the separators used inside and
 * between parts, the price per draw and the ordered set of part configurations. Parts are added
 * one at a time with addCodePart and read back by position with getCodePart; both rely on the
 * TreeSet ordering by partIndex. Equality and hashing use only the separators, the part count and
 * the play type id.
 */
package com.ixnobex.kunleencaipiao.model.game;

import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * 玩法注码信息 Description :
 */

public class PlayTypeInfo implements Serializable {

    private static final long serialVersionUID = 8533366859767408530L;

    /**
     * Stored as given rather than derived from codePartSet, so the two can differ.
     */
    private int    codePartCount;
    /**
     * Ordered by CodePartConfigInfo.compareTo, that is, by partIndex; a second part with an equal
     * partIndex counts as a duplicate and is not added. The six-argument constructor keeps this
     * empty set, while the five-argument one replaces it.
     */
    private TreeSet<CodePartConfigInfo> codePartSet = new TreeSet<CodePartConfigInfo>();
    private String codeSplitString;
    private String partSplitString;
    // 玩法 分为 11选5 11个球 选 1 这个这样

    private int    playType;
    // 每注每期多少钱
    private float  sumPerDraw;
    // 大乐透 单式 传过来 的名字变化
    private String playTypeName;

    public PlayTypeInfo(int codePartCount, TreeSet<CodePartConfigInfo> codePartSet, String codeSplitString, String partSplitString, int playType) {
        this.codePartCount = codePartCount;
        this.codePartSet = codePartSet;
        this.codeSplitString = codeSplitString;
        this.partSplitString = partSplitString;
        this.playType = playType;
    }

    /**
     * 创建一个玩法对应的注码信息
     *
     * @param codePartCount 玩法注码部分的总数
     * @param playType      玩法
     * @param codeSplitString
     * @param partSplitString
     */
    public PlayTypeInfo(String playTypeName, int codePartCount, int playType, String codeSplitString, String partSplitString, float sumPerDraw) {
        this.playTypeName = playTypeName;
        this.codePartCount = codePartCount;
        this.playType = playType;
        this.codeSplitString = codeSplitString;
        this.partSplitString = partSplitString;
        this.sumPerDraw = sumPerDraw;
    }

    public void addCodePart(CodePartConfigInfo codePartInfo) {
        codePartSet.add(codePartInfo);
    }

    // partIndex 从 1 开始
    public CodePartConfigInfo getCodePart(int partIndex) {
        // Counts positions in sorted order starting at 1 instead of reading partIndex, so parts
        // with indexes 0 and 1 come back for arguments 1 and 2. An argument below 1 or above the
        // set size returns null.
        Iterator<CodePartConfigInfo> it = codePartSet.iterator();
        int i = 1;
        CodePartConfigInfo info = null;
        while (it.hasNext()) {
            CodePartConfigInfo next = it.next();
            if (i == partIndex) {
                info = next;
                break;
            }
            i += 1;
        }
        return info;
    }

    public int getCodePartCount() {
        return codePartCount;
    }

    public TreeSet<CodePartConfigInfo> getCodePartSet() {
        return codePartSet;
    }

    public int getPlayType() {
        return playType;
    }

    public void setCodePartCount(int codePartCount) {
        this.codePartCount = codePartCount;
    }

    public void setCodePartSet(TreeSet<CodePartConfigInfo> codePartSet) {
        this.codePartSet = codePartSet;
    }

    public void setCodeSplitString(String codeSplitString) {
        this.codeSplitString = codeSplitString;
    }

    public void setPartSplitString(String partSplitString) {
        this.partSplitString = partSplitString;
    }


    /**
     * 注码每部分之间的拆分字符串
     */
    public String getPartSplitString() {
        return partSplitString;
    }

    /**
     * 注码内部的拆分字符串
     */
    public String getCodeSplitString() {
        return codeSplitString;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayTypeName() {
        return playTypeName;
    }

    public void setPlayTypeName(String playTypeName) {
        this.playTypeName = playTypeName;
    }

    public float getSumPerDraw() {
        return sumPerDraw;
    }

    public void setSumPerDraw(float sumPerDraw) {
        this.sumPerDraw = sumPerDraw;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof PlayTypeInfo)) {
            return false;
        }
        PlayTypeInfo another = (PlayTypeInfo) o;
        // codePartSet, playTypeName and sumPerDraw are ignored, so two play types with different
        // parts can be equal.
        return StringUtil.equals(codeSplitString, another.getCodeSplitString()) && StringUtil.equals(partSplitString, another.getPartSplitString()) && codePartCount == another.getCodePartCount() && playType == another.getPlayType();
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal objects always get equal hashes;
        // codePartCount 2 and playType 1 give 63.
        return 31 * codePartCount + playType;
    }

    @Override
    public String toString() {
        return "PlayTypeInfo [codePartCount=" + codePartCount + ", codePartSet=" + codePartSet + ", codeSplitString=" + codeSplitString + ", partSplitString=" + partSplitString + ", playType=" + playType + "]";
    }
}
