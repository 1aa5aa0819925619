/*
 * Callback for pages to recompute after a football selection changes.
 */
package com.ixnobex.kunleencaipiao.logic.listener;

/**
 * 竞彩选择变化时通知页面重新计算（如已选场数）
 */
public interface SportFootballCaculateListener {

	void onCalculateChanged(int type, int value);
}
