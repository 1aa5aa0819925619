/*
 * Lists every lottery and sports game, each constant carrying a numeric id, a short name, a
 * display name and an isKeno flag. Static lookups turn an id, a display name, a short name or a
 * sports code back into a constant. Static predicates test an id against fixed lists of constants.
 * Each lookup scans the constants in declaration order and returns the first match. On a miss they
 * return null or -1, except the short-name lookup, which throws.
 */
package com.ixnobex.kunleencaipiao.model.game;

import com.ixnobex.kunleencaipiao.model.game.common.exception.SystemException;

/**
 * 彩种类型定义 Description :
 */
public enum GameType {

    SSQ(11, "ssq", "双色球", false),

    SPORT_C355C122(68, "dlt", "大乐透", false),

    D3(51, "sd", "福彩3D", false),

    C730(24, "qlc", "七乐彩", false),

    JSK3(14, "JSK3", "江苏快三", true),

    AHK3(15, "AHK3", "安徽快三", true),

    JXK3(16, "JXK3", "新快三", true),

    SPORT_ZJD11(771, "zj11x5", "浙江11选5",true),

    HBD11(77, "HBD11", "鄂11选5",true),

    GDD11(78, "GD11", "新11选5",true),

    SPORT_PICK3(63, "pls", "排列三", false),

    SPORT_PICK5(64, "plw", "排列五", false),

    SPORT_NUM7(65, "qxc", "七星彩", false),

    FY(76, "fy", "飞鱼", true),

    JCZQ(1000, "jczq", "竞彩足球", false),

    JCZQHT(90, "jczqht", "竞彩足球混投", false),

    JCZQSPF(91, "spf", "竞彩足球胜平负", false),

    JCZQBF(92, "bf", "竞彩足球比分", false),

    JCZQZJQS(93, "zjqs", "竞彩足球总进球数", false),

    JCZQBQC(94, "bqc", "竞彩足球半全场", false),

    JCZQRQSPF(97, "rqspf", "竞彩足球让球胜平负", false),

    JCZQDG(99, "single", "竞彩足球固定单关", false),

    JCLQ(2000, "jclq", "竞彩篮球", false),

    JCLQHT(80, "jclqht", "竞彩篮球混投", false),

    JCLQSF(81, "sf", "竞彩篮球胜负", false),

    JCLQRFSF(82, "rfsf", "竞彩篮球让分胜负", false),

    JCLQSFC(83, "sfc", "竞彩篮球胜分差", false),

    JCLQDXF(84, "dxf", "竞彩篮球大小分", false),

    JCLQDG(88, "single", "竞彩篮球固定单关", false),

    ;

    /**
     * Ids are distinct across all constants, which valueOfShowName relies on when it looks a match
     * up again by number.
     */
    private int number;

    private String shortName;

    private String showName;

    /**
     * True for the three K3 types, the three 11-choose-5 types and FY, and false for the rest.
     */
    private boolean isKeno ;

    /**
     * An id that matches no constant, such as 0, returns null.
     */
    public static GameType valueOf(int number) {
        for (GameType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }


    /**
     * Compares the exact display string, so a null or unknown name returns null. The second lookup
     * by number finds the same constant again because ids are unique.
     */
    public static GameType valueOfShowName(String showName) {
        for (GameType type : GameType.values()) {
            if (type.getShowName().equals(showName)) {
                return valueOf(type.getNumber());
            }
        }
        return null;
    }

    /**
     * Uses the same match as valueOfShowName but returns the id, or -1 when no display name
     * matches; for example, SSQ's display name gives 11.
     */
    public static int valueOfLotteryNameToGameId(String showName) {
        for (GameType type : GameType.values()) {
            if (type.getShowName().equals(showName)) {
                return type.getNumber();
            }
        }
        return -1;
    }

    /**
     * Translates sports codes into sub-play constants: 600 to JCZQSPF, both 602 and 609 to JCZQHT,
     * 704 to JCLQHT and 88 to JCLQDG. Any code not listed, including 1000 or 2000, returns null.
     */
    public static GameType getGameTypeForSport(int sportCode) {
        switch (sportCode) {
            case 600:
                return JCZQSPF;
            case 604:
                return JCZQBF;
            case 603:
                return JCZQZJQS;
            case 605:
                return JCZQBQC;
            case 601:
                return JCZQRQSPF;
            case 609:
            case 602:
                return JCZQHT;
            case 704:
                return JCLQHT;
            case 700:
                return JCLQSF;
            case 701:
                return JCLQRFSF;
            case 702:
                return JCLQSFC;
            case 703:
                return JCLQDXF;
            case 88:
                return JCLQDG;
            default:
                break;
        }
        return null;
    }

    /**
     * Builds a new array of 11 constants on each call; C730, D3 and SPORT_NUM7 are not in it,
     * although isNumberCai accepts them.
     */
    public static GameType[] getAllNotSport() {
        return new GameType[]{SSQ, FY, SPORT_C355C122, JSK3, AHK3, JXK3, SPORT_ZJD11, HBD11, GDD11, SPORT_PICK3, SPORT_PICK5};
    }

    /**
     * Matches ignoring case, so "SSQ" finds SSQ. A null or unmatched name ends in a
     * SystemException rather than null. When several constants share a short name, the one
     * declared first is returned.
     */
    public static GameType valueOfShortName(String shortName) {
        for (GameType type : values()) {
            if (type.shortName.equalsIgnoreCase(shortName)) {
                return type;
            }
        }
        throw new SystemException("不支持的玩法类型");
    }

    /**
     * True for all 14 non-sport constants and false for every football and basketball id.
     */
    public static boolean isNumberCai(int number) {
        return number == GameType.SSQ.getNumber() || number == GameType.FY
                .getNumber() || number == GameType.SPORT_C355C122
                .getNumber() || number == GameType.SPORT_ZJD11
                .getNumber() || number == GameType.JSK3.getNumber() || number == GameType.JXK3
                .getNumber() || number == GameType.AHK3.getNumber() || number == GameType
                .SPORT_PICK3.getNumber() || number == GameType.HBD11.getNumber() || number
                == GameType.SPORT_PICK5.getNumber() || number == GameType.C730.getNumber() ||
                number == GameType.GDD11.getNumber() || number == GameType.D3.getNumber() ||
                number == GameType.SPORT_NUM7.getNumber();
    }

    /**
     * Covers exactly the six K3 and 11-choose-5 constants; FY has isKeno set but is not in this
     * list.
     */
    public static boolean isHighLottery(int number) {
        return number == GameType.GDD11.getNumber() || number == GameType.HBD11
                .getNumber() || number == GameType.SPORT_ZJD11
                .getNumber() || number == GameType.JSK3.getNumber() || number == GameType.AHK3
                .getNumber() || number == GameType.JXK3.getNumber();
    }

    /**
     * Covers six constants. FY, SPORT_NUM7 and every isHighLottery id return false here, so a
     * number lottery can fall in neither group.
     */
    public static boolean isLowLottery(int number) {
        return number == GameType.SSQ.getNumber() || number == GameType.SPORT_C355C122
                .getNumber() || number == GameType.D3.getNumber() || number == GameType.C730
                .getNumber() || number == GameType.SPORT_PICK3.getNumber() || number == GameType
                .SPORT_PICK5.getNumber();
    }

    /**
     * Includes JCZQDG (99), which isJCZQ leaves out; the two checks differ only for that id.
     */
    public static boolean isCompetitiveFootBall(int number) {
        return number == GameType.JCZQ.getNumber() || number == GameType.JCZQHT
                .getNumber() || number == GameType.JCZQSPF.getNumber() || number == GameType.JCZQBF
                .getNumber() || number == GameType.JCZQZJQS.getNumber() || number == GameType.JCZQBQC.getNumber() || number == GameType.JCZQRQSPF.getNumber() || number == GameType.JCZQDG.getNumber();
    }

    public static boolean isCompetitiveBasketBall(int number) {
        return number == GameType.JCLQ.getNumber() || number == GameType.JCLQDXF
                .getNumber() || number == GameType.JCLQHT.getNumber() || number == GameType
                .JCLQRFSF.getNumber() || number == GameType.JCLQSF.getNumber() || number == GameType
                .JCLQSFC.getNumber() || number == GameType.JCLQDG.getNumber();
    }

    /**
     * Uses the same list as isCompetitiveFootBall minus JCZQDG, so 99 returns false here.
     */
    public static boolean isJCZQ(int number) {
        return number == GameType.JCZQ.getNumber() || number == GameType.JCZQHT
                .getNumber() || number == GameType.JCZQSPF.getNumber() || number == GameType.JCZQBF
                .getNumber() || number == GameType.JCZQZJQS.getNumber() || number == GameType.JCZQBQC.getNumber() || number == GameType.JCZQRQSPF.getNumber();
    }

    /**
     * Instance check that is true only for SPORT_C355C122, id 68.
     */
    public boolean hasIssue() {
        return number == SPORT_C355C122.getNumber();
    }

    private GameType(int number, String shortName, String showName, boolean isKeno) {
        this.number = number;
        this.shortName = shortName;
        this.showName = showName;
        this.isKeno = isKeno;
    }

    public boolean getIsKeno() {
        return isKeno;
    }

    public int getNumber() {
        return number;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShowName() {
        return showName;
    }

    public void setKeno(boolean isKeno) {
        this.isKeno = isKeno;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

}
