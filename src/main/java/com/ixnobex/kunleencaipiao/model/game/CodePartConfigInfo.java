package com.ixnobex.kunleencaipiao.model.game;

import java.io.Serializable;

/**
 * 彩票一份注码的配置信息 Description :
 */

public class CodePartConfigInfo implements Comparable<CodePartConfigInfo>, Serializable {

    /**
     * Values for partType. Constructors that take no partType leave it at TYPE_GENERAL.
     */
    public static final int TYPE_DAN = 1;

    public static final int TYPE_GENERAL = 0;

    public static final int TYPE_TUO = 2;

    /**
     * Changing this value breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = -7512309739371145205L;

    // 资源id

    private int backResId;

    private int bubbleResId;

    private int textResId;

    private int layoutResId;

    private int popBubbleResId;


    /** 在足彩中，单式表示单选 ， 下拉表示 比分，**/
    private int shape;

    // 注码的部份序号第几份注码
    private Integer partIndex;

    // 名称
    private String name;

    // 注码最大值
    private int codeMax;

    // 注码最小值
    private int codeMin;

    // 在一定范围内，选中注码数最小值
    private int drawCountMin;

    // 在一定范围内，选中注码数最大值
    private int drawCountMax;

    // 手机摇号
    private int machinePhone;

    // 注码正则
    private String pattern;

    // 注码字符间隔
    private String splitSymbol;

    // 文字颜色
    private String textColorName;

    /** 单式的值 **/
    private String tips;

    /** 是否显示 随机机选 **/
    private boolean isShowAllBtn = false;

    /**
     * Only the constructors with a partType parameter overwrite this default.
     */
    private int partType = TYPE_GENERAL;

    /**
     * 每份对应一个注码以及类型的信息
     *
     * @param partIndex
     * @param name
     * @param codeMin
     * @param codeMax
     * @param countMin     在自定义模式下， 可滑动的 拖动条最小可选的个数
     * @param countMax     选一个范围的 最大可选个数
     * @param pattern
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName 文字的颜色
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin, int codeMax, int countMin, int countMax, String pattern, String splitSymbol, int backResId, int bubbleResId, int textResId, String textColorName, int layoutResId, int partType, String tips, boolean isShowAllBtn, int popBubbleResId, int shape) {
        // Sets every field except machinePhone, which stays 0. countMin and countMax become
        // drawCountMin and drawCountMax.
        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        drawCountMin = countMin;
        drawCountMax = countMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.partType = partType;
        this.tips = tips;
        this.isShowAllBtn = isShowAllBtn;
        this.popBubbleResId = popBubbleResId;
        this.shape = shape;

    }

    /**
     * 不指定部分类型，使用默认的普通类型
     * @param partIndex
     * @param name
     * @param codeMin
     * @param codeMax
     * @param drawCountMin
     * @param drawCountMax
     * @param pattern
     * @param splitSymbol
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName
     * @param layoutResId
     * @param tips
     * @param isShowAllBtn
     * @param popBubbleResId
     * @param shape
     *
     *
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin, int codeMax, int drawCountMin, int drawCountMax, String pattern, String splitSymbol, int backResId, int bubbleResId, int textResId, String textColorName, int layoutResId, String tips, boolean isShowAllBtn, int popBubbleResId, int shape) {
        // partType and machinePhone are not set, so they stay TYPE_GENERAL and 0. This differs
        // from the next constructor only in the boolean isShowAllBtn before popBubbleResId.
        // Passing an int in that place selects the machinePhone overload instead.
        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.tips = tips;
        this.isShowAllBtn = isShowAllBtn;
        this.popBubbleResId = popBubbleResId;
        this.shape = shape;

    }

    /**
     * 添加了手机摇号 和其他 普通区别 不大 ，故 使用这个方法
     * @param partIndex
     * @param name
     * @param codeMin
     * @param codeMax
     * @param drawCountMin
     * @param drawCountMax
     * @param pattern
     * @param splitSymbol
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName
     * @param layoutResId
     * @param tips
     * @param popBubbleResId
     * @param shape
     * @param machinePhone 手机摇号
     *
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin, int codeMax, int drawCountMin, int drawCountMax, String pattern, String splitSymbol, int backResId, int bubbleResId, int textResId, String textColorName, int layoutResId, String tips, int popBubbleResId, int shape, int machinePhone) {
        // The only constructor that sets machinePhone. isShowAllBtn stays false and partType stays
        // TYPE_GENERAL.
        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.tips = tips;
        this.popBubbleResId = popBubbleResId;
        this.shape = shape;
        this.machinePhone = machinePhone;

    }

    /**
     * 通过 下面的 方式创建的，默认 不显示 随机机选
     *
     * @param partIndex
     * @param name
     * @param codeMin
     * @param codeMax
     * @param drawCountMin
     * @param drawCountMax
     * @param pattern
     * @param splitSymbol
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName
     * @param layoutResId
     * @param partType
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin, int codeMax, int drawCountMin, int drawCountMax, String pattern, String splitSymbol, int backResId, int bubbleResId, int textResId, String textColorName, int layoutResId, int partType, String tips, int popBubbleResId, int shape) {
        // Leaves isShowAllBtn false and machinePhone 0.
        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.partType = partType;
        this.tips = tips;
        this.popBubbleResId = popBubbleResId;
        this.shape = shape;

    }

    /**
     * Orders parts by partIndex alone. A TreeSet of parts therefore treats two parts with the same
     * partIndex as one and keeps only the first one added.
     */
    @Override
    public int compareTo(CodePartConfigInfo another) {
        // partIndex is always set from an int constructor argument, so it is never null here.
        return partIndex.compareTo(another.getPartIndex());
    }

    public int getMachinePhone() {
        return machinePhone;
    }

    public void setMachinePhone(int machinePhone) {
        this.machinePhone = machinePhone;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getBackResId() {
        return backResId;
    }

    public int getCodeMax() {
        return codeMax;
    }

    public int getCodeMin() {
        return codeMin;
    }

    public int getDrawCountMax() {
        return drawCountMax;
    }

    public int getDrawCountMin() {
        return drawCountMin;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public String getName() {
        return name;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public String getPattern() {
        return pattern;
    }

    public String getSplitSymbol() {
        return splitSymbol;
    }

    public String getTextColorName() {
        return textColorName;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getBubbleResId() {
        return bubbleResId;
    }

    /**
     * The hash is the partIndex, the same key the ordering uses, so parts with the same index hash
     * alike.
     */
    @Override
    public int hashCode() {
        return partIndex;
    }


    public int getPartType() {
        return partType;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShowAllBtn() {
        return isShowAllBtn;
    }

    public void setShowAllBtn(boolean isShowAllBtn) {
        this.isShowAllBtn = isShowAllBtn;
    }

    public int getPopBubbleResId() {
        return popBubbleResId;
    }

    public void setPopBubbleResId(int popBubbleResId) {
        this.popBubbleResId = popBubbleResId;
    }


}
