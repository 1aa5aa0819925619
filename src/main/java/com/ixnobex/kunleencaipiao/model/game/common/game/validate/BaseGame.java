/*
 * Counts how many bets (注数) a Stake's original code string stands for, choosing the counting rule
 * by a numeric stake type. getDrawings dispatches each type code to one of three helpers, either
 * combination counts per code part taken from the PlayTypeInfo, a dan/tuo ($) count, or a count of
 * single entries with enough distinct codes, or it parses the two-area dan/tuo formats inline. All
 * counting goes through GameUtil.countCombination. Any failure while parsing or counting is logged
 * and turns into 0, so callers never see an exception from getDrawings.
 */
package com.ixnobex.kunleencaipiao.model.game.common.game.validate;

import android.util.Log;

import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.exception.GameException;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.util.GameUtil;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基本游戏类
 * 
 */
public class BaseGame implements Game, Serializable {

	private static final long serialVersionUID = 9137163580222246534L;
	private static final String TAG = "BaseGame";

	@Override
	public int getDrawings(Stake stake, int iStakeType) throws GameException {
		LogUtil.d(TAG, "getDrawings(), originalCode: " + stake.getOriginalCode());
		int result = 0;
		try {
			// Each group of type codes shares one counting rule; 301 and 997 double the
			// combination count, while 996, 998 and 999 multiply by 1 and so equal the plain
			// count.
			switch (iStakeType) {
				case 200:
				case 201:
				case 202:
				case 203:
				case 204:
				case 205:
				case 206:
				case 207:
				case 208:
				case 209:
				case 210:
				case 211:
					result = getBaseDrawingsByCombination(stake);
					break;
				/* 胆拖 */
				case 212:
				case 218:
					result = get11x5DantuoSelectedCount(stake, 2);
					break;
				case 213:
				case 219:
					result = get11x5DantuoSelectedCount(stake, 3);
					break;
				case 214:
					result = get11x5DantuoSelectedCount(stake, 4);
					break;
				case 215:
					result = get11x5DantuoSelectedCount(stake, 5);
					break;
				case 216:
					result = get11x5DantuoSelectedCount(stake, 6);
					break;
				case 217:
					result = get11x5DantuoSelectedCount(stake, 7);
					break;
				case 300:
				case 302:
					result = getBaseDrawingsByCombination(stake);
					break;
				case 301:
					result = getBaseDrawingsByCombination(stake) * 2;
					break;
				case 500:
				case 503:
				case 504:
				case 505:
					result = getBaseDrawingsByCombination(stake);
					break;
				case 501:
					PlayTypeInfo playTypeInfo = stake.getPlayTypeInfo();
					// Commas are stripped before splitting on "#", so each resulting entry is
					// split again by the play type's code separator.
					result = getCountForSingle(
							LotteryUtil.splitCode(stake.getOriginalCode().replaceAll(",", ""), "#"),
							playTypeInfo.getCodeSplitString(), 2);
					break;
				case 502:
					playTypeInfo = stake.getPlayTypeInfo();
					result = getCountForSingle(
							LotteryUtil.splitCode(stake.getOriginalCode().replaceAll(",", ""), "#"),
							playTypeInfo.getCodeSplitString(), 3);
					break;
				case 512:
					result = get11x5DantuoSelectedCount(stake, 2);
					break;
				case 513:
					result = get11x5DantuoSelectedCount(stake, 3);
					break;
				case 996:
					result = getBaseDrawingsByCombination(stake) * 1;
					break;
				case 997:
					result = getBaseDrawingsByCombination(stake) * 2;
					break;
				case 998:
					result = getBaseDrawingsByCombination(stake) * 1;
					break;
				case 999:
					result = getBaseDrawingsByCombination(stake) * 1;
					break;
				case 100:
				case 400:
				case 801:
				case 990:
				case 1100:
					result = getBaseDrawingsByCombination(stake);
					break;

				/* 胆拖投注：前区胆码$拖码#后区胆码$拖码 */
				case 103:
					// Format is front dan$tuo#back dan$tuo; a missing "#" or "$" part makes an
					// index throw, which the catch below turns into 0.
					String[] pieces = stake.getOriginalCode().split("#");
					String redCombine = pieces[0];
					String blueCombine = pieces[1];
					String[] redDanrTuo = redCombine.split("\\$");
					String[] blueDanrTuo = blueCombine.split("\\$");
					String hongDan = redDanrTuo[0];
					String hongTuo = redDanrTuo[1];
					String lanDan = blueDanrTuo[0];
					String lanTuo = blueDanrTuo[1];
					result = 1;
					int hongDanCount = 0;
					int hongTuoCount = 0;
					int lanDanCount = 0;
					int lanTuoCount = 0;

					if (!StringUtil.isNullOrEmpty(hongDan)) {
						String[] redDans = hongDan.split(",");
						hongDanCount = redDans.length;
					}
					if (!StringUtil.isNullOrEmpty(hongTuo)) {
						String[] redTuos = hongTuo.split(",");
						hongTuoCount = redTuos.length;
					}
					if (!StringUtil.isNullOrEmpty(lanDan)) {
						String[] blueDans = lanDan.split(",");
						lanDanCount = blueDans.length;
					}
					if (!StringUtil.isNullOrEmpty(lanTuo)) {
						String[] blueTuos = lanTuo.split(",");
						lanTuoCount = blueTuos.length;
					}
					// Fewer than 6 front codes in all gives 0 bets; otherwise the front and back
					// choices multiply, e.g. dan 2 with tuo 5 gives C(5,3)=10, back dan 0 with tuo
					// 3 gives C(3,2)=3, so 30.
					if ((hongDanCount + hongTuoCount) < 6) {
						result = 0;
						break;
					}
					result *= GameUtil.countCombination(hongTuoCount, 5 - hongDanCount);
					result *= GameUtil.countCombination(lanTuoCount, 2 - lanDanCount);
					break;

				/* 胆拖投注：只计算第一部分的胆码$拖码 */
				case 1103:
					// Only the part before the first "#" is read; e.g. dan 2 with tuo 6 passes the
					// 7-code check and gives C(6,4)=15.
					String[] splits = stake.getOriginalCode().split("#")[0].split("\\$");
					String hongCodesP1 = splits[0];
					String hongCodesP2 = splits[1];
					result = 1;
					int p1Count = 0;
					int p2Count = 0;
					if (!StringUtil.isNullOrEmpty(hongCodesP1)) {
						String[] codes = hongCodesP1.split(",");
						p1Count = codes.length;
					}
					if (!StringUtil.isNullOrEmpty(hongCodesP2)) {
						String[] codes = hongCodesP2.split(",");
						p2Count = codes.length;
					}
					if (p1Count + p2Count < 7) {
						result = 0;
						break;
					}
					result *= GameUtil.countCombination(p2Count, 6 - p1Count);
					break;
				default:
					// This exception is caught by the surrounding catch, so an unknown type code
					// also returns 0 after logging.
					throw new GameException("\u53f7\u7801\u7684\u7c7b\u578b\u51fa\u9519\uff0c\u6ca1\u6709\u8fd9\u6837\u7684\u53f7\u7801\u7c7b\u578b\u6216\u8005\u6295\u6ce8\u65b9\u5f0f\uff01");

			}
		} catch (Exception e) {
			// Every failure, including a null stake, a bad split index or a missing config entry,
			// ends here and yields 0.
			Log.e(TAG, e.toString());
			result = 0;
		}
		return result;
	}

	/** 通过组合:计算除复式以外的注数方法。选中数不足最小值的部分不参与计算。 */
	private int getBaseDrawingsByCombination(Stake stake) {
		String sOrinigalCode = stake.getOriginalCode();
		PlayTypeInfo typeInfo = stake.getPlayTypeInfo();
		// The part separator is used as a regular expression by String.split, and part i is
		// matched to the i-th config entry, so the config list needs at least as many entries as
		// there are parts.
		String[] sTemp1 = sOrinigalCode.split(typeInfo.getPartSplitString());
		List<CodePartConfigInfo> lCodePart = LotteryUtil.parseTreeSetToList(typeInfo.getCodePartSet());
		int iStakePassed = 1;
		int iSize = sTemp1.length;
		for (int i = 0; i < iSize; i++) {
			int iMin = lCodePart.get(i).getDrawCountMin();
			int iTotal = sTemp1[i].split(typeInfo.getCodeSplitString()).length;
			// A part with fewer codes than its minimum adds a factor of 1 instead of 0; e.g.
			// "01,02,03#04,05" with minimums 2 and 1 gives C(3,2)·C(2,1)=6.
			if (iTotal >= iMin) {
				iStakePassed = iStakePassed * GameUtil.countCombination(iTotal, iMin);
			}
		}
		return iStakePassed;
	}

	/** 获取串码的选中号码的多少 */
	private int get11x5DantuoSelectedCount(Stake stake, int iShouldAddSelectedCount) {
		String 	orinigalCode = stake.getOriginalCode();

		// Code must be dan$tuo; the tuo codes fill the remaining slots, e.g. target 3 with dan
		// "01" and tuo "02,03,04,05" gives C(4,2)=6, and too few tuo codes gives 0.
		String[] sTemp1 					= orinigalCode.split("\\$");
		String reg 							= ",";
		int 	selectedCountDanma 		 	= sTemp1[0].split(reg).length;
		int 	selectedCountTuoma 	 		= sTemp1[1].split(reg).length;
		int 	iStakePassed 				= 1 * GameUtil.countCombination(selectedCountTuoma,iShouldAddSelectedCount-selectedCountDanma);		
		
		return iStakePassed;
	}
	
	/** 单式投注的注数计算 */ 
	private int getCountForSingle(String[] allCodes, String codeSplitString, int leastRepeatCount) {
		int result = 0;

		// Null or empty input, or an empty separator, counts as 0 bets.
		if ((null == allCodes) || (allCodes.length <= 0) || StringUtil.isNullOrEmpty(codeSplitString)) {
			return result;
		}

		int allCodeCount = allCodes.length;
		Set<String> unSelectedSet = new HashSet<String>();
		for (int i = 0; i < allCodeCount; i++) {
			String eachCode = allCodes[i];
			// One set is reused and cleared for each entry, so the distinct count never carries
			// over between entries.
			unSelectedSet.clear();
			String[] codes = eachCode.split(codeSplitString);
			for (String code : codes) {
				unSelectedSet.add(code);
			}

			// An entry counts only if it holds at least leastRepeatCount distinct codes, e.g.
			// codes 1,1,2 count for 2 but not for 3.
			if (unSelectedSet.size() >= leastRepeatCount) {
				result++;
			}
		}

		return result;
	}
}
