/*
 * Lists twelve point-margin bands, six for a home win and six for an away win, each with a
 * position index, a label and a two-digit code. The code's first digit is 0 for home and 1 for
 * away, and the second counts the band from 1 to 6. For example, LOSE_SIXTEEN_TWENTY has index 9,
 * label 客胜16-20 and code 14.
 */
package com.ixnobex.kunleencaipiao.model.sport.basketball;

import java.util.ArrayList;
import java.util.List;

public enum GapEnum {
	/**
	 * 主胜分差
	 */
	WIN_ONE_FIVE(0, "主胜1-5", "01"),

	/**
	 * 主胜分差
	 */
	WIN_FIVE_TEN(1, "主胜6-10", "02"),

	/**
	 * 主胜分差
	 */
	WIN_ELEVEN_FIFTEEN(2, "主胜11-15", "03"),

	/**
	 * 主胜分差
	 */
	WIN_SIXTEEN_TWENTY(3, "主胜16-20", "04"),

	/**
	 * 主胜分差
	 */
	WIN_TWENTY_ONE_TWENTY_FIVE(4, "主胜21-25", "05"),

	/**
	 * 主胜分差
	 */
	WIN_TWENTY_SIX(5, "主胜26+", "06"),

	/**
	 * 客胜分差
	 */
	LOSE_ONE_FIVE(6, "客胜1-5", "11"),

	/**
	 * 客胜分差
	 */
	LOSE_FIVE_TEN(7, "客胜6-10", "12"),

	/**
	 * 客胜分差
	 */
	LOSE_ELEVEN_FIFTEEN(8, "客胜11-15", "13"),

	/**
	 * 客胜分差
	 */
	LOSE_SIXTEEN_TWENTY(9, "客胜16-20", "14"),

	/**
	 * 客胜分差
	 */
	LOSE_TWENTY_ONE_TWENTY_FIVE(10, "客胜21-25", "15"),

	/**
	 * 客胜分差
	 */
	LOSE_TWENTY_SIX(11, "客胜26+", "16");

	private int index;

	private String name;

	private String code;

	GapEnum(int index, String name, String code) {
		this.index = index;
		this.name = name;
		this.code = code;
	}

	/**
	 * Builds a new list on each call, in band order from the narrowest margin up, so a caller may
	 * change it without affecting other callers.
	 */
	public static List<GapEnum> getValuesWin() {
		List<GapEnum> list = new ArrayList<GapEnum>();
		list.add(WIN_ONE_FIVE);
		list.add(WIN_FIVE_TEN);
		list.add(WIN_ELEVEN_FIFTEEN);
		list.add(WIN_SIXTEEN_TWENTY);
		list.add(WIN_TWENTY_ONE_TWENTY_FIVE);
		list.add(WIN_TWENTY_SIX);

		return list;
	}

	public static List<GapEnum> getValuesLose() {
		List<GapEnum> list = new ArrayList<GapEnum>();
		list.add(LOSE_ONE_FIVE);
		list.add(LOSE_FIVE_TEN);
		list.add(LOSE_ELEVEN_FIFTEEN);
		list.add(LOSE_SIXTEEN_TWENTY);
		list.add(LOSE_TWENTY_ONE_TWENTY_FIVE);
		list.add(LOSE_TWENTY_SIX);

		return list;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * These setters change the shared constant itself, so a new value is seen everywhere that
	 * constant is used.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
