package com.ixnobex.kunleencaipiao.model.sport.basketball;

/**
 * 篮球胜负/让分胜负. code 为投注编码: 主胜 "3", 客胜(主负) "0"; index 按声明顺序 0 到 7.
 * WIN/LOSE 的 index 即赔率数组中的位置(赔率按 "3","0" 的顺序排列).
 */
public enum WinLoseEnum {
	/**
	 * 主胜
	 */
	WIN(0, "主胜", "3"),

	/**
	 * 客胜
	 */
	LOSE(1, "客胜", "0"),

	WINS(2, "主胜", "3"),

	LOSES(3, "客胜", "0"),

	/**
	 * 客队不让分胜
	 */
	NOT_LET_GUEST(4, "客胜", "0"),

	/**
	 * 主队不让分胜
	 */
	NOT_LET_HOST(5, "主胜", "3"),

	/**
	 * 客队让分胜
	 */
	LET_GUEST(6, "客胜", "0"),

	/**
	 * 主队让分胜
	 */
	LET_HOST(7, "主胜", "3");

	WinLoseEnum(int index, String name, String code) {
		this.index = index;
		this.name = name;
		this.code = code;
	}

	private int index;
	private String name;
	private String code;

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

}
