/*
 * Lists the bet types shown in the interface, each with an integer code and a display label, and
 * lets callers turn a code back into its constant through valueOf(int). The lookup scans the
 * constants in declaration order and compares codes, so it relies on each code appearing once. The
 * setters change a constant's code or label for every user of that constant, which also changes
 * what the lookup finds.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import com.ixnobex.kunleencaipiao.model.game.common.exception.SystemException;

/**
 * 界面上玩法的枚举类型
 */
public enum UiPlayType {

    /**
     * Codes are neither ordered nor contiguous across the list, and labels repeat between games
     * (several constants read 复式). Only the code, not the label, tells constants apart.
     */
    UI_QXC_SIMPLE(990, "普通"),
    UI_QXC_DOUBLE(991, "复式"),

    UI_QLC_SIMPLE(801, "普通"),
    UI_QLC_DOUBLE(802, "复式"),

    UI_SSQ_SIMPLE(1101, "单式"),
    UI_SSQ_DOUBLE(1102, "复式"),
    UI_SSQ_DANTUO(1103, "胆拖"),

    UI_DLT_SIMPLE(101, "单式"),
    UI_DLT_DOUBLE(102, "复式"),
    UI_DLT_DANTUO(103, "胆拖"),

    /**
     * These three codes are declared out of numeric order (106, 104, 105); valueOf(int) does not
     * depend on order as long as codes stay unique.
     */
    UI_DLT_FOLLOW_DANTUO(106, "胆拖-追加"),
    UI_DLT_FOLLOW_SINGLE(104, "单式-追加"),
    UI_DLT_FOLLOW_DOUBLE(105, "复式-追加"),

    //十一选五
    UI_11X5_ALL_TWO(200, "任选二"),
    UI_11X5_ALL_THREE(201, "任选三"),
    UI_11X5_ALL_FOUR(202, "任选四"),
    UI_11X5_ALL_FIVE(203, "任选五"),
    UI_11X5_ALL_SIX(204, "任选六"),
    UI_11X5_ALL_SEVEN(205, "任选七"),
    UI_11X5_ALL_EIGHT(206, "任选八"),
    UI_11X5_FRONT_ONE(207, "前一"),
    UI_11X5_FRONT_TWO_DIRECT(208, "前二直选"),
    UI_11X5_FRONT_TWO_GROUP(209, "前二组选"),
    UI_11X5_FRONT_THREE_DIRECT(210, "前三直选"),
    UI_11X5_FRONT_THREE_GROUP(211, "前三组选"),
    UI_11X5_ALL_TWO_DANTUO(212, "任选二胆拖"),
    UI_11X5_ALL_THREE_DANTUO(213, "任选三胆拖"),
    UI_11X5_ALL_FOUR_DANTUO(214, "任选四胆拖"),
    UI_11X5_ALL_FIVE_DANTUO(215, "任选五胆拖"),
    UI_11X5_ALL_SIX_DANTUO(216, "任选六胆拖"),
    UI_11X5_ALL_SEVEN_DANTUO(217, "任选七胆拖"),
    UI_11X5_FRONT_TWO_GROUP_DANTUO(218, "前二组选胆拖"),
    UI_11X5_FRONT_THREE_GROUP_DANTUO(219, "前三组选胆拖"),

    //排列三
    UI_PL3_SIMPLE_DOUBLE(300, "单式"),
    UI_PL3_DIRECT(303, "复式"),
    UI_PL3_GROUP3(301, "组三"),
    UI_PL3_GROUP6(302, "组六"),

    //福彩3D
    UI_3D_ZHIXUAN(999, "直选"),
    UI_3D_ZHIXUAN_DOUBLE(995, "直选 复式"),
    UI_3D_GROUP3(998, "组三单式"),
    UI_3D_GROUP3_DOUBLE(997, "组三"),
    UI_3D_GROUP6(996, "组六"),

    //排列五
    UI_PL5_SIMPLE_DOUBLE(400, "单式"),
    UI_PL5_DIRECT_DOUBTL(401, "复式"),

    UI_FY_DIRECT_ONE(500, "直选一单式"),
    UI_FY_DIRECT_TWO(501, "直选二单式"),
    UI_FY_DIRECT_THREE(502, "直选三单式"),
    UI_FY_ALL_ONE(503, "任选一单式"),
    UI_FY_ALL_TWO(504, "任选二单式"),
    UI_FY_ALL_THREE(505, "任选三单式"),
    UI_FY_DIRECT_ONE_COMPLEX(506, "直选一复式"),
    UI_FY_DIRECT_TWO_COMPLEX(507, "直选二复式"),
    UI_FY_DIRECT_THREE_COMPLEX(508, "直选三复式"),
    UI_FY_ALL_ONE_COMPLEX(509, "任选一复式"),
    UI_FY_ALL_TWO_COMPLEX(510, "任选二复式"),
    UI_FY_ALL_THREE_COMPLEX(511, "任选三复式"),
    UI_FY_ALL_TWO_DANTUO(512, "任选二胆拖"),
    UI_FY_ALL_THREE_DANTUO(513, "任选三胆拖"),

    //江西快3
    UI_JXK3_ALL(1200, "和值"),
    UI_JXK3_2DIF(1201, "二不同号"),
    UI_JXK3_3DIF(1202, "三不同号"),
    UI_JXK3_2SAME_SINGLE(1203, "二同号单选"),
    UI_JXK3_2SAME_MIX(1204, "二同号复选"),
    UI_JXK3_3SAME(1205, "三同号"),
    /**
     * 1207 comes before 1206 here; again, order does not matter for lookup.
     */
    UI_JXK3_2DIF_DAN(1207, "二不同号胆拖"),
    UI_JXK3_3DIF_DAN(1206, "三不同号胆拖");

    private int type;
    private String name;

    /**
     * Linear search over values(), which returns a fresh array on each call. For example,
     * valueOf(104) walks the constants until UI_DLT_FOLLOW_SINGLE and returns it, while valueOf(0)
     * matches nothing and throws SystemException rather than returning null. Taking an int keeps
     * this overload apart from the generated valueOf(String).
     */
    public static final UiPlayType valueOf(int typeValue) {
        for (UiPlayType type : values()) {
            if (type.getType() == typeValue) {
                return type;
            }
        }
        throw new SystemException("不存在的投注方式");
    }

    UiPlayType(int type, String name) {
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
     * Enum constants are single shared instances, so this replaces the label wherever the constant
     * is used.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changing the code changes which value valueOf(int) maps to this constant. If the new code is
     * one another constant already has, the lookup returns whichever of the two is declared first.
     */
    public void setType(int type) {
        this.type = type;
    }


}
