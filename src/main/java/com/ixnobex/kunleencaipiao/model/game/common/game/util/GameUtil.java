/*
 * Computes bet counts for lottery picks: countCombination gives C(n,k), the number of ways to
 * choose k codes from n, and countPermutation gives P(n,k) = n!/(n-k)!; both take plain ints and
 * keep no state.
 */
package com.ixnobex.kunleencaipiao.model.game.common.game.util;

import com.ixnobex.kunleencaipiao.util.LogUtil;

/**
 * 游戏公共部分
 * 
 */
public class GameUtil {

	private static final String TAG = "GameUtil";

	/**
	 * 组合彩种计算注数方法(无需处理不进行计算的情况)
	 * 
	 * @param intTotal 号码总数
	 * @param intSelect 选择个数
	 * @return 组合数，总数小于选择数时返回0
	 */
	public static int countCombination(int intTotal, int intSelect) {
		if (intTotal < intSelect) {
			LogUtil.e(TAG, "Total<Select when Stake cal combination");
			return 0;
		}
		int intResult1 = 1;
		int intResult2 = 1;
		// Builds n·(n-1)·…·(n-k+1) and k! in step, then divides; e.g. (5,2): 5·4=20 over 2·1=2
		// gives 10, and k=0 skips the loop and returns 1.
		for (int i = intSelect; i >= 1; i--) {
			intResult1 *= intTotal;
			intResult2 *= i;
			intTotal--;
		}
		return (intResult1 / intResult2);
	}

	/**
	 * 排列彩种计算注数方法（无需处理不进行计算的情况）
	 * 
	 * @param intTotal 号码总数
	 * @param intSelect 选择个数
	 * @return 计算结果，总数小于选择数时返回-1
	 */
	public static int countPermutation(int intTotal, int intSelect) {

		// 此处表示出错，容错处理
		if (intTotal < intSelect) {
			return -1;
		}
		int intNotCount = intTotal - intSelect;

		int intResult1 = 1;
		int intResult2 = 1;

		// Full factorials are taken before dividing, e.g. (5,2): 5!=120 over 3!=6 gives 20, so n!
		// must still fit in an int.
		for (int i = intTotal; i >= 1; i--) {
			intResult1 *= i;
		}

		for (int i = intNotCount; i >= 1; i--) {
			intResult2 *= i;
		}

		return (intResult1 / intResult2);
	}

}
