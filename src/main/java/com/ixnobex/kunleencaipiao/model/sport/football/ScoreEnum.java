/*
 * Names the 31 exact-score outcomes, each with an index from 0 to 30 in declaration order, a label
 * and a code. Three static methods split them into fresh lists: getValuesWin returns the 13
 * entries with indexes 0 to 12, getValuesFlag the 5 with 13 to 17, and getValuesLose the 13 with
 * 18 to 30. Together the three lists cover every constant exactly once.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

import java.util.ArrayList;
import java.util.List;

public enum ScoreEnum {
	WIN_ONE_ZERO(0, "1:0", "1:0"), 
	WIN_TWO_ZERO(1, "2:0", "2:0"), 
	WIN_TWO_ONE(2, "2:1", "2:1"),
	WIN_THREE_ZERO(3, "3:0", "3:0"), 
	WIN_THREE_ONE(4, "3:1", "3:1"), 
	WIN_THREE_TWO(5, "3:2", "3:2"),
	WIN_FOUR_ZERO(6, "4:0", "4:0"), 
	WIN_FOUR_ONE(7, "4:1", "4:1"), 
	WIN_FOUR_TWO(8, "4:2", "4:2"),
	WIN_FIVE_ZERO(9, "5:0", "5:0"), 
	WIN_FIVE_ONE(10, "5:1", "5:1"), 
	WIN_FIVE_TWO(11, "5:2", "5:2"),
	/**
	 * The score entries use the same a:b string as label and code. Each of the three catch-all
	 * entries instead has a Chinese label and a two-digit code with no colon, so anything that
	 * splits a code on the colon finds none here.
	 */
	WIN_OTHERS(12, "胜其他", "90"), 
	
	/**
	 * The FLAG_ entries are the scores with equal goals on both sides, and FLAG_OTHERS closes that
	 * group as its catch-all.
	 */
	FLAG_ZERO(13, "0:0", "0:0"), 
	FLAG_ONE(14, "1:1", "1:1"), 
	FLAG_TWO(15, "2:2", "2:2"),
	FLAG_THREE(16, "3:3", "3:3"), 
	FLAG_OTHERS(17, "平其他", "99"), 
	
	LOSE_ZERO_ONE(18, "0:1", "0:1"), 
	LOSE_ZERO_TWO(19, "0:2", "0:2"), 
	LOSE_ONE_TWO(20, "1:2", "1:2"),
	LOSE_ZERO_THREE(21, "0:3", "0:3"), 
	LOSE_ONE_THREE(22, "1:3", "1:3"), 
	LOSE_TWO_THREE(23, "2:3", "2:3"),
	LOSE_ZERO_FOUR(24, "0:4", "0:4"), 
	LOSE_ONE_FOUR(25, "1:4", "1:4"), 
	LOSE_TWO_FOUR(26, "2:4", "2:4"),
	LOSE_ZERO_FIVE(27, "0:5", "0:5"), 
	LOSE_ONE_FIVE(28, "1:5", "1:5"), 
	LOSE_TWO_FIVE(29, "2:5", "2:5"),
	LOSE_OTHERS(30, "负其他", "09"); 

	private ScoreEnum(int index, String name, String code) {
		this.index = index;
		this.name = name;
		this.code = code;
	}

	private int index;
	private String name;
	private String code;

	public static List<ScoreEnum> getValuesWin() {
		List<ScoreEnum> list = new ArrayList<ScoreEnum>();
		list.add(ScoreEnum.WIN_ONE_ZERO);
		list.add(ScoreEnum.WIN_TWO_ZERO);
		list.add(ScoreEnum.WIN_TWO_ONE);
		list.add(ScoreEnum.WIN_THREE_ZERO);
		list.add(ScoreEnum.WIN_THREE_ONE);
		list.add(ScoreEnum.WIN_THREE_TWO);
		list.add(ScoreEnum.WIN_FOUR_ZERO);
		list.add(ScoreEnum.WIN_FOUR_ONE);
		list.add(ScoreEnum.WIN_FOUR_TWO);
		list.add(ScoreEnum.WIN_FIVE_ZERO);
		list.add(ScoreEnum.WIN_FIVE_ONE);
		list.add(ScoreEnum.WIN_FIVE_TWO);
		list.add(ScoreEnum.WIN_OTHERS);

		return list;
	}

	public static List<ScoreEnum> getValuesFlag() {
		List<ScoreEnum> list = new ArrayList<ScoreEnum>();
		list.add(ScoreEnum.FLAG_ZERO);
		list.add(ScoreEnum.FLAG_ONE);
		list.add(ScoreEnum.FLAG_TWO);
		list.add(ScoreEnum.FLAG_THREE);
		list.add(ScoreEnum.FLAG_OTHERS);
		
		return list;
	}

	public static List<ScoreEnum> getValuesLose() {
		List<ScoreEnum> list = new ArrayList<ScoreEnum>();
		list.add(ScoreEnum.LOSE_ZERO_ONE);
		list.add(ScoreEnum.LOSE_ZERO_TWO);
		list.add(ScoreEnum.LOSE_ONE_TWO);
		list.add(ScoreEnum.LOSE_ZERO_THREE);
		list.add(ScoreEnum.LOSE_ONE_THREE);
		list.add(ScoreEnum.LOSE_TWO_THREE);
		list.add(ScoreEnum.LOSE_ZERO_FOUR);
		list.add(ScoreEnum.LOSE_ONE_FOUR);
		list.add(ScoreEnum.LOSE_TWO_FOUR);
		list.add(ScoreEnum.LOSE_ZERO_FIVE);
		list.add(ScoreEnum.LOSE_ONE_FIVE);
		list.add(ScoreEnum.LOSE_TWO_FIVE);
		list.add(ScoreEnum.LOSE_OTHERS);

		return list;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * index, name and code can all be changed through setters, and since each constant is one
	 * shared instance, such a change is seen everywhere that constant is used.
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
