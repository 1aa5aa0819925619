/*
 * Translates a UI-side bet option into the PlayType used for the bet, mapping many UI options onto
 * fewer play types. The single and multiple entry forms of one game share a constant, and each
 * 11x5 pick-N and front-group option maps to the same constant as its dantuo variant. The single
 * method holds no state and compares by reference in one if/else chain. The first matching branch
 * wins, and anything unmatched, including null, comes back as null.
 */
package com.ixnobex.kunleencaipiao.model.vo;

public class PlayTypeBridge {

	/**
	 * Declared synchronized on the PlayTypeBridge class, so concurrent callers run this lookup one
	 * at a time even though it reads no shared mutable state. Callers must handle a null return.
	 */
	public static final synchronized PlayType getPlayType(UiPlayType uiPlayType) {
		// Stays null unless a branch below matches, which is the result for null and for any UI
		// option not listed.
		PlayType playType = null;
		// Both DLT entry forms map to SimpleCombo (code 99), while the DLT dantuo and follow
		// options are handled further down with their own constants.
		if (uiPlayType == UiPlayType.UI_DLT_SIMPLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_DLT_DOUBLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_PL5_DIRECT_DOUBTL) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_PL5_SIMPLE_DOUBLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_QLC_SIMPLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_QLC_DOUBLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_SSQ_SIMPLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_SSQ_DOUBLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType == UiPlayType.UI_SSQ_DANTUO) {
			playType = PlayType.SSQ_DANTUO;
		} else if (uiPlayType == UiPlayType.UI_PL3_SIMPLE_DOUBLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_PL3_DIRECT) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_3D_ZHIXUAN) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_3D_ZHIXUAN_DOUBLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_QXC_SIMPLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_QXC_DOUBLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType == UiPlayType.UI_PL3_GROUP3) {
			playType = PlayType.Group3Combo;
		} else if (uiPlayType == UiPlayType.UI_3D_GROUP3_DOUBLE) {
			playType = PlayType.Group3Combo;
		} else if (uiPlayType == UiPlayType.UI_PL3_GROUP6) {
			playType = PlayType.Group6Combo;
		} else if (uiPlayType == UiPlayType.UI_3D_GROUP6) {
			playType = PlayType.Group6Combo;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_TWO) {
			playType = PlayType.RENXUAN_TWO;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_TWO_DANTUO) {
			playType = PlayType.RENXUAN_TWO;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_THREE) {
			playType = PlayType.RENXUAN_THREE;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_THREE_DANTUO) {
			playType = PlayType.RENXUAN_THREE;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_FOUR) {
			playType = PlayType.RENXUAN_FOUR;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_FOUR_DANTUO) {
			playType = PlayType.RENXUAN_FOUR;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_FIVE) {
			playType = PlayType.RENXUAN_FIVE;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_FIVE_DANTUO) {
			playType = PlayType.RENXUAN_FIVE;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_SIX) {
			playType = PlayType.RENXUAN_SIX;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_SIX_DANTUO) {
			playType = PlayType.RENXUAN_SIX;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_SEVEN) {
			playType = PlayType.RENXUAN_SERVEN;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_SEVEN_DANTUO) {
			playType = PlayType.RENXUAN_SERVEN;
		} else if (uiPlayType == UiPlayType.UI_11X5_ALL_EIGHT) {
			playType = PlayType.RENXUAN_EIGHT;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_GROUP) {
			playType = PlayType.ZUXUAN_QIANER;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO) {
			playType = PlayType.ZUXUAN_QIANER;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_GROUP) {
			playType = PlayType.ZUXUAN_QIANSAN;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO) {
			playType = PlayType.ZUXUAN_QIANSAN;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_ONE) {
			playType = PlayType.ZHIXUAN_QIANYI;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_DIRECT) {
			playType = PlayType.ZHIXUAN_QIANER;
		} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_DIRECT) {
			playType = PlayType.ZHIXUAN_QIANSAN;
		} else if (uiPlayType == UiPlayType.UI_DLT_DANTUO) {
			playType = PlayType.DLT_DANTUO;
		} else if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_SINGLE) {
			playType = PlayType.DLT_DANSHIZHUIJIA;
		} else if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_DOUBLE) {
			playType = PlayType.DLT_FUSHIZHUIJIA;
		} else if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_DANTUO) {
			playType = PlayType.DLT_DANTUOZHUIJIA;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_ONE) {
			playType = PlayType.PLAY_TYPE_DIRECT_ONE;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_ONE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_ONE;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_TWO) {
			playType = PlayType.PLAY_TYPE_DIRECT_TWO;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_TWO_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_TWO;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_THREE) {
			playType = PlayType.PLAY_TYPE_DIRECT_THREE;
		} else if(uiPlayType == UiPlayType.UI_FY_DIRECT_THREE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_THREE;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_ONE) {
			playType = PlayType.PLAY_TYPE_ALL_ONE;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_ONE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_ONE;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_TWO) {
			playType = PlayType.PLAY_TYPE_ALL_TWO;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_TWO_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_TWO;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_THREE) {
			playType = PlayType.PLAY_TYPE_ALL_THREE;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_THREE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_THREE;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_TWO_DANTUO) {
			playType = PlayType.PLAY_TYPE_BANKER_SECOND;
		} else if(uiPlayType == UiPlayType.UI_FY_ALL_THREE_DANTUO) {
			playType = PlayType.PLAY_TYPE_BANKER_THREE;
		}
		return playType;
	}

}
