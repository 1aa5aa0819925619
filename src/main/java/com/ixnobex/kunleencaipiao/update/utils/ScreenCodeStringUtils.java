/*
 * Turns a bet code string into at most seven lists of numbers for display. An empty or null code
 * yields seven empty lists.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import com.ixnobex.kunleencaipiao.model.game.GameType;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆分选号页生成的投注码(sendCode), 如 "01$02,03,04,05,06#07"
 */
public class ScreenCodeStringUtils {
    /** 最多7段(七星彩7个位置) */
    private static final int MAX_PART = 7;

    /**
     * 按 #、| 与 $ 依次拆成号码段, 每段按 "," 拆成号码;
     * 返回7个 List&lt;String&gt;, 多余的为空列表。
     * 如双色球胆拖 "01$02,03,04,05,06#07" 得到 [01] [02..06] [07]
     */
    public static Object[] screen(GameType gameType, String sendCode) {
        Object[] result = new Object[MAX_PART];
        for (int i = 0; i < MAX_PART; i++) {
            result[i] = new ArrayList<String>();
        }
        if (sendCode == null || sendCode.length() == 0) {
            return result;
        }
        // Anything from the first * on is dropped before splitting.
        int star = sendCode.indexOf("*");
        String code = star >= 0 ? sendCode.substring(0, star) : sendCode;
        // Each #, | or $ starts a new part, e.g. "01$02,03|07" gives the parts 01, "02,03" and 07;
        // parts after the seventh are ignored.
        String[] parts = code.split("[#|$]");
        for (int i = 0; i < parts.length && i < MAX_PART; i++) {
            List<String> list = new ArrayList<String>();
            for (String s : parts[i].split(",")) {
                // Entries are trimmed, and blank ones, such as from ",," or a trailing comma, are
                // skipped.
                if (s.trim().length() > 0) {
                    list.add(s.trim());
                }
            }
            result[i] = list;
        }
        return result;
    }
}
