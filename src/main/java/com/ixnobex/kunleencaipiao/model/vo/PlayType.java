/*
 * Maps numeric bet-mode codes to named play types with Chinese display labels. valueOf(int) turns
 * a code back into a constant by scanning values() in declaration order, and throws
 * SystemException when no constant matches. Codes are not unique across constants, so declaration
 * order decides which one a lookup returns. The setters change the shared constants themselves.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import com.ixnobex.kunleencaipiao.model.game.common.exception.SystemException;

public enum PlayType {
    SSQ_DANTUO(5, "双色球胆拖"),

    MIX_BET (98, "混投"),
    DirectCombo(8, "直选"),
    Group3Combo (25, "组三"),
    Group6Combo (26, "组六"),
    SimpleCombo (99, "单复式"),
    RENXUAN_TWO (2, "任选二"),
    RENXUAN_THREE(3, "任选三"),
    RENXUAN_FOUR(4, "任选四"),
    RENXUAN_FIVE(5, "任选五"),
    RENXUAN_SIX (6, "任选六"),
    RENXUAN_SERVEN (7, "任选七"),
    RENXUAN_EIGHT (8, "任选八"),
    ZUXUAN_QIANER(11, "前二组选"),
    ZUXUAN_QIANSAN(12, "前三组选"),
    ZHIXUAN_QIANYI(1, "直选前一"),
    ZHIXUAN_QIANER(9, "直选前二"),
    ZHIXUAN_QIANSAN(10, "直选前三"),


    DLT_DANTUO(5, "大乐透胆拖"),
    DLT_DANSHIZHUIJIA(70, "大乐透单式追加"),
    DLT_FUSHIZHUIJIA(71, "大乐透复式追加"),
    DLT_DANTUOZHUIJIA(75, "胆拖追加"),
    DLT_SINGLEANDCOMPLEX_DANTUOZHUIJIA(76, "大乐透追加单复式"),


    PLAY_TYPE_DIRECT_ONE(101, "直选一单式"),
    PLAY_TYPE_DIRECT_TWO(102, "直选二单式"),
    PLAY_TYPE_DIRECT_THREE(103, "直选三单式"),
    PLAY_TYPE_ALL_ONE(104, "任选一单式"),
    PLAY_TYPE_ALL_TWO(105, "任选二单式"),
    PLAY_TYPE_ALL_THREE(106, "任选三单式"),
    PLAY_TYPE_COMPLEX_ONE(107, "任选一复式"),
    PLAY_TYPE_COMPLEX_TWO(108, "任选二复式"),
    PLAY_TYPE_COMPLEX_THREE(109, "任选三复式"),
    PLAY_TYPE_DIRECT_COMPLEX_ONE(110, "直选一复式"),
    PLAY_TYPE_DIRECT_COMPLEX_TWO(111, "直选二复式"),
    PLAY_TYPE_DIRECT_COMPLEX_THREE(112, "直选三复式"),
    PLAY_TYPE_BANKER_SECOND(113, "任选二胆拖"),
    PLAY_TYPE_BANKER_THREE(114, "任选三胆拖"),

    ;

    private int type;
    private String name;

    /**
     * Returns the first constant whose code equals the argument. For example, valueOf(5) yields
     * SSQ_DANTUO rather than RENXUAN_FIVE or DLT_DANTUO, and valueOf(8) yields DirectCombo rather
     * than RENXUAN_EIGHT, because those constants are declared earlier.
     */
    public static final PlayType valueOf(final int type) {
        for (PlayType playType : values()) {

            playType.getType();
            if ( playType.getType() == type) {
                return playType;
            }
        }
        throw new SystemException("不存在的投注方式");
    }

    PlayType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Each enum constant is a single shared instance, so setName and setType alter the value every
     * caller sees. A changed code also changes what valueOf matches.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

}
