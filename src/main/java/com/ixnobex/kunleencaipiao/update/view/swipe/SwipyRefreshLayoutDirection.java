package com.ixnobex.kunleencaipiao.update.view.swipe;

public enum SwipyRefreshLayoutDirection {
	/**
	 * Allow swipe in top direction only (swipe down) 刷新范围在SwipyRefreshLayout，刷新位置在顶部
	 */
	TOP(0x0),

	/**
	 * Allow swipe in bottom direction only (swipe up) 刷新范围在SwipyRefreshLayout，刷新位置在底部
	 */
	BOTTOM(0x1),

	/**
	 * Allow swipe in both directions 双向，上拉与下拉都有效果
	 */
	BOTH(0x2);
	
	private int mValue;
	
	private SwipyRefreshLayoutDirection(int value) {
		mValue = value;
	}
	
	/**
	 * Match an int, such as one read from a layout attribute, to its constant by its stored value.
	 */
	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		SwipyRefreshLayoutDirection[] directions = values();
		int length = directions.length;

		for(int i = 0; i < length; ++i) {
			SwipyRefreshLayoutDirection fromValue = directions[i];
			if(fromValue.mValue == value) {
				return fromValue;
			}
		}

		// Any value other than 0, 1 or 2 falls back to BOTH, so swiping works in both directions.
		return BOTH;
	}
}
