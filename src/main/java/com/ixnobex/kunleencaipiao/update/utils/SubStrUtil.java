/*
 * Splits one bet string into five number lists. The part before * is cut at | or #. Positional
 * games spread their parts over fixed slots, and the other games split each area at $ into banker
 * and dragged numbers. A null code gives five empty lists.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import com.ixnobex.kunleencaipiao.model.game.GameType;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆分合买/方案的单条数字彩投注串, 如 "01$02,03,04,05,06|07*1103*1"
 */
public class SubStrUtil {

    /**
     * 返回5个 List&lt;String&gt;(没有的为空列表):
     * 双色球/大乐透/七乐彩: 0红胆 1红球(拖) 2蓝胆 3蓝球(拖) 4空;
     * 排列3/排列5/3D: 按位置依次放在 1,3,0,2,4 (与列表的显示顺序 B D A C E 对应)
     */
    public static Object[] sub(GameType type, String code) {
        Object[] result = new Object[5];
        for (int i = 0; i < result.length; i++) {
            result[i] = new ArrayList<String>();
        }
        if (code == null) {
            return result;
        }
        // 去掉 "*玩法*倍数"
        int star = code.indexOf("*");
        String betCode = star >= 0 ? code.substring(0, star) : code;
        // 红蓝区/各位置之间用 | 或 # 分隔
        String[] parts = betCode.split("[|#]");
        // Position i goes to slots[i], so for "1|2|3" the first position lands in result[1], the
        // second in result[3] and the third in result[0].
        if (type == GameType.SPORT_PICK3 || type == GameType.SPORT_PICK5 || type == GameType.D3) {
            int[] slots = {1, 3, 0, 2, 4};
            for (int i = 0; i < parts.length && i < slots.length; i++) {
                result[slots[i]] = toList(parts[i]);
            }
        } else {
            // Only the first two parts, the red and the blue area, are used. With $, the banker
            // numbers go to the even index and the rest to the odd one; without $, everything goes
            // to the odd index. "01$02,03|07" gives result[0]=[01], result[1]=[02,03] and
            // result[3]=[07].
            for (int i = 0; i < parts.length && i < 2; i++) {
                // 胆码与拖码用 $ 分隔
                int dollar = parts[i].indexOf("$");
                if (dollar >= 0) {
                    result[i * 2] = toList(parts[i].substring(0, dollar));
                    result[i * 2 + 1] = toList(parts[i].substring(dollar + 1));
                } else {
                    result[i * 2 + 1] = toList(parts[i]);
                }
            }
        }
        return result;
    }

    private static List<String> toList(String part) {
        List<String> list = new ArrayList<String>();
        // Entries are trimmed, and blank ones from doubled or trailing commas are dropped.
        for (String s : part.split(",")) {
            if (s.trim().length() > 0) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
