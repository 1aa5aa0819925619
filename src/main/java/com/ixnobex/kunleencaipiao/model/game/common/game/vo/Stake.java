package com.ixnobex.kunleencaipiao.model.game.common.game.vo;

import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;

import java.io.Serializable;

/**
 * 投注的数据对象，自己定义投注对象。
 *  
 */
public class Stake implements Serializable {

	private static final long serialVersionUID = -8617986958898932513L;
	
	/*
	 * 数据组成格式: The original code come from the view like:
	 *  "00,01,02,03,#04,05,06,07#08,09,10,11"
	 */
	/** 位与位之间的分隔符,(#) */
	public static final String PART_COMPART_STRING = "#";
	/** 员区与员区间的分隔符，当前是(,) */
	public static final String CODE_COMPART_STRING = ",";
	/** 组合投注时候的组合分隔符(|) */
	public static final String CODE_VERTICAL_LINE_STRING = "|";
	/** 未选择的分隔符(_),for example:00_1_2_3,"00" is selected,"1" not selected */
	public static final String CODE_DESELECT_STRING = "_";
	/** 胆拖投注分隔符 */
	public static final String CODE_COMPLEX_COMPART_STRING = "$";
	/** 全选号码字符串 */
	public static final char CODE_SELECTALL_STRING = '*';

	/** 全部的原始号码组合 */
	private String 	originalCode = new String(""); 
	/** 游戏类型 */
	private PlayTypeInfo	playTypeInfo;

	/** 构造函数 */
	public Stake(String originalCode, PlayTypeInfo playTypeInfo) {
		this.originalCode = originalCode;
		this.playTypeInfo = playTypeInfo;
	}

	/**
	 * 获取原始数据
	 * @return 原始号码组合
	 */
	public String getOriginalCode() {
		return this.originalCode;
	}

	public void setOriginalCode(String stake) {
		this.originalCode = stake;
	}

	/**
	 * 获取游戏类型
	 * @return 游戏类型
	 */
	public PlayTypeInfo getPlayTypeInfo() {
		return this.playTypeInfo;
	}
	
	public void setPlayTypeInfo(PlayTypeInfo info) {
		this.playTypeInfo = info;
	}
}
