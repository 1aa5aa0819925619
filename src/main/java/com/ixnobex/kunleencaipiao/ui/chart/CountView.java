/*
 * Builds a vertical block of four statistic rows for a lottery trend chart from per-issue omission
 * data: how often each number appeared, its average omission, its largest omission and its longest
 * run of appearances. Each entry of the data array is one issue, stored as a comma-separated line.
 * The first field of each line is skipped, and each later field holds one value per number, with
 * "0" read as that number appearing. The constructor stores its inputs, picks the column set,
 * reads the issue limit from preferences and then calls the four row builders in order. Each
 * builder inflates the same row layout, fills the cells that initUI finds and appends the row,
 * using only the first limitQiShu(data.length) entries.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

/**
 * 统计
 */
public class CountView extends LinearLayout {

    /**
     * One entry per issue; the row builders read only the first limitQiShu(data.length) entries,
     * in array order.
     */
    private String[] data;
    private Context context;
    /**
     * Inflating with this view as the root attaches the layout and returns this same view, so rows
     * added here become children of this CountView.
     */
    private LinearLayout rootLayout;
    /**
     * Row layout inflated once for each of the four statistic rows; initUI looks up its cells by
     * id, so it must hold the ids the current game type expects.
     */
    private int layoutId;
    /**
     * Overwritten in the constructor by the "pref_qishu" preference, with 30 as the fallback.
     */
    private int limit_Qishu = 30; // 取前多少期
    /**
     * Set once in the constructor from the field count of data[0]; for SSQ and SPORT_C355C122 it
     * chooses which column set initUI returns, and other game types ignore it.
     */
    private int daletouFlag = 1; // 1：超过20列（前区/红球），2：其余（后区/蓝球）
    private GameType mGameType;

    public CountView(Context context, String[] data, GameType gameType, int layoutId) {
        super(context);
        this.data = data;
        this.context = context;
        this.layoutId = layoutId;
        this.mGameType = gameType;
        // More than 20 fields, e.g. an issue field plus 35 number columns, selects the wide set; a
        // short line such as an issue field plus 12 columns selects the narrow one, and a null
        // array also falls to 2.
        if (data != null && data[0].split(",").length > 20) {
            daletouFlag = 1;
        } else {
            daletouFlag = 2;
        }
        // Read before the row builders run, since every one of them calls limitQiShu.
        limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.chart_count_layout, this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The call order fixes the on-screen order of the rows from top to bottom.
        initFoundNumber();
        initMean();
        initMaxOmit();
        initMaxCont();

    }

    /**
     * 出现次数
     */
    private void initFoundNumber() {
        // 加载子布局
        View v = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        // A null array means the game type has no column set, and then no row is added.
        TextView[] tv = initUI(v);
        if (tv != null) {
            // One counter per number column; index 0 of tv is the label cell, hence the minus one.
            int[] a = new int[tv.length - 1]; // 出现次数
            for (int i = 0; i < a.length; i++) {
                a[i] = 0;
            }
            // j is computed once, so at most limit_Qishu issues are counted.
            for (int i = 0, j = limitQiShu(data.length); i < j; i++) {
                String[] str = data[i].split(","); // 这一期的数据
                for (int k = 0; k < str.length; k++) {
                    // Field 0 of each line is skipped, so field k feeds counter k-1.
                    if (k != 0) {
                        // Only the exact text "0" counts as an appearance; e.g. a column reading
                        // 0, 4, 0 across three issues shows 2.
                        if ("0".equals(str[k])) {
                            a[k - 1] = a[k - 1] + 1;
                        }
                    }
                }
            }
            for (int i = 0; i < tv.length; i++) {
                // Entry 0 is null for the SSQ and SPORT_C355C122 column sets, so their label cell
                // is left untouched.
                if (tv[i] != null) {
                    if (i == 0) {
                        tv[i].setText("出现次数");
                        tv[i].setTextSize(11);
                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_one));
                    } else {
                        tv[i].setText(a[i - 1] + "");
                    }
                    tv[i].setTextColor(Color.parseColor("#d42ee8"));
                }
            }
            v.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_one));

            // A one-pixel, full-width divider is built for this first row only, separating the
            // block from whatever precedes it in the inflated layout.
            View line = new View(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            line.setLayoutParams(param);
            line.setBackgroundColor(context.getResources().getColor(R.color.chartpadline));

            rootLayout.addView(line);
            // The divider is added before the row so it sits directly above it.
            rootLayout.addView(v);
        }
    }

    /**
     * 平均遗漏
     */
    private void initMean() {
        // 加载子布局
        View v = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        TextView[] tv = initUI(v);
        if (tv != null) {
            // Per-column sum of omission values over the counted issues.
            int[] a = new int[tv.length - 1]; // 遗漏
            for (int i = 0; i < a.length; i++) {
                a[i] = 0;
            }
            for (int i = 0, j = limitQiShu(data.length); i < j; i++) {
                String[] str = data[i].split(","); // 这一期的数据
                for (int k = 0; k < str.length; k++) {
                    if (k != 0) {
                        // Every field after the first must parse as an integer here, unlike the
                        // plain string test used when counting appearances.
                        a[k - 1] = a[k - 1] + Integer.valueOf(str[k]);
                    }
                }
            }
            for (int i = 0; i < tv.length; i++) {
                if (tv[i] != null) {
                    if (i == 0) {
                        tv[i].setText("平均遗漏");
                        tv[i].setTextSize(11);
                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_two));
                    } else {
                        // Integer division truncates: values 2, 0, 5 over three issues sum to 7
                        // and show 7 / 3 = 2.
                        tv[i].setText(a[i - 1] / limitQiShu(data.length) + "");
                    }
                    tv[i].setTextColor(Color.parseColor("#4eaa26"));
                }
            }
            v.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_two));
            // No divider here; the rows after the first sit directly below one another.
            rootLayout.addView(v);
        }
    }

    /**
     * 最大遗漏
     */
    private void initMaxOmit() {
        // 加载子布局
        View v = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        TextView[] tv = initUI(v);
        if (tv != null) {
            // Starts at 0, so a column whose values are all 0 shows 0.
            int[] a = new int[tv.length - 1]; // 遗漏
            for (int i = 0; i < a.length; i++) {
                a[i] = 0;
            }
            for (int i = 0, j = limitQiShu(data.length); i < j; i++) {
                String[] str = data[i].split(","); // 这一期的数据
                for (int k = 0; k < str.length; k++) {
                    if (k != 0) {
                        // Keeps the larger of the running maximum and this issue's value; e.g. 3,
                        // 0, 7, 1 yields 7.
                        a[k - 1] = a[k - 1] > Integer.valueOf(str[k]) ? a[k - 1] : Integer.valueOf(str[k]);
                    }
                }
            }
            for (int i = 0; i < tv.length; i++) {
                if (tv[i] != null) {
                    if (i == 0) {
                        tv[i].setText("最大遗漏");
                        tv[i].setTextSize(11);
                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_one));
                    } else {
                        tv[i].setText(a[i - 1] + "");
                        // Also writes each displayed maximum to the error log under a fixed tag.
                        Log.e("dadasds", a[i - 1] + "");
                    }
                    tv[i].setTextColor(Color.parseColor("#de3a3a"));
                }
            }
            v.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_one));

            rootLayout.addView(v);
        }
    }

    /**
     * 最大连出
     */
    private void initMaxCont() {
        // 加载子布局
        View v = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        TextView[] tv = initUI(v);
        if (tv != null) {
            // Sized from the field count of data[0] rather than from tv, so it has one slot per
            // number column of the first line.
            String[] a = new String[data[0].split(",").length - 1]; // 连出
            for (int i = 0; i < a.length; i++) {
                a[i] = "";
            }
            for (int i = 0, j = limitQiShu(data.length); i < j; i++) {
                String[] str = data[i].split(","); // 这一期的数据
                for (int k = 0; k < str.length; k++) {
                    if (k != 0) {
                        // Builds one string per column holding that column's values in issue
                        // order, e.g. "0,0,3,0,"; the trailing comma yields no extra element when
                        // the string is split below.
                        a[k - 1] = a[k - 1] + str[k] + ",";
                    }
                }
            }
            int[] b = new int[a.length];
            // Scans each column string for its longest run and stores it in b at the same index.
            for (int i = 0; i < a.length; i++) {
                String[] numStr = a[i].split(","); // 连出的数据
                // Sentinel standing for "no previous value"; the first value is compared against
                // it.
                int temp = 999;// 初始化
                int max = 0;// 最大连出
                int sameCount = 0; // 相同元素的个数
                // A run restarts at 1 only when a 0 follows a different value; a repeat of the
                // previous value, zero or not, extends sameCount, and a change to a non-zero value
                // only records the finished run. For 0, 0, 3, 0: the first 0 sets sameCount to 1,
                // the second raises it to 2, the 3 stores max = 2, and the last 0 restarts at 1,
                // so the column shows 2.
                for (int p = 0; p < numStr.length; p++) {
                    int b1 = Integer.valueOf(numStr[p]);
                    if (b1 == temp) { // 如果两个点相等则+1
                        sameCount++;
                    } else {
                        // The run that just ended is folded into max before any restart.
                        if (sameCount > max) {
                            max = sameCount;
                        }
                        if (b1 == 0) {
                            temp = b1;
                            sameCount = 1;
                        } else {
                            temp = b1;
                        }
                    }
                }
                // Folds in a run that lasts to the last counted issue, which the loop itself never
                // closes.
                if (sameCount > max) {
                    max = sameCount;
                }
                b[i] = max;
            }
            for (int i = 0; i < tv.length; i++) {
                if (tv[i] != null) {
                    if (i == 0) {
                        tv[i].setText("最大连出");
                        tv[i].setTextSize(11);
                        tv[i].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_two));
                    } else {
                        tv[i].setText(b[i - 1] + "");
                    }
                    tv[i].setTextColor(Color.parseColor("#307bbb"));
                }
            }
            v.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_two));
            rootLayout.addView(v);
        }
    }

    /**
     * 查找控件
     */
    private TextView[] initUI(View v) {
        // Each branch returns the issue cell followed by one cell per number column, in column
        // order, so tv[i] shows the statistic for field i of a data line.
        if (mGameType == GameType.SPORT_PICK3 || mGameType == GameType.SPORT_PICK5) {
            TextView[] tv = new TextView[]{(TextView) v.findViewById(R.id.issue), (TextView) v.findViewById(R.id.tv1),
                    (TextView) v.findViewById(R.id.tv2), (TextView) v.findViewById(R.id.tv3),
                    (TextView) v.findViewById(R.id.tv4), (TextView) v.findViewById(R.id.tv5),
                    (TextView) v.findViewById(R.id.tv6), (TextView) v.findViewById(R.id.tv7),
                    (TextView) v.findViewById(R.id.tv8), (TextView) v.findViewById(R.id.tv9),
                    (TextView) v.findViewById(R.id.tv10)};
            return tv;
        } else if (mGameType == GameType.SPORT_ZJD11) {
            TextView[] tv = new TextView[]{(TextView) v.findViewById(R.id.issue), (TextView) v.findViewById(R.id.tv1),
                    (TextView) v.findViewById(R.id.tv2), (TextView) v.findViewById(R.id.tv3),
                    (TextView) v.findViewById(R.id.tv4), (TextView) v.findViewById(R.id.tv5),
                    (TextView) v.findViewById(R.id.tv6), (TextView) v.findViewById(R.id.tv7),
                    (TextView) v.findViewById(R.id.tv8), (TextView) v.findViewById(R.id.tv9),
                    (TextView) v.findViewById(R.id.tv10), (TextView) v.findViewById(R.id.tv11)};
            return tv;
        } else if (mGameType == GameType.SPORT_C355C122 && daletouFlag == 1) { // 大乐透前区
            // The label slot is null here, so the row builders leave it blank; 35 number cells
            // follow.
            TextView[] tv = new TextView[]{null, (TextView) v.findViewById(R.id.daletou_tv_1),
                    (TextView) v.findViewById(R.id.daletou_tv_2), (TextView) v.findViewById(R.id.daletou_tv_3),
                    (TextView) v.findViewById(R.id.daletou_tv_4), (TextView) v.findViewById(R.id.daletou_tv_5),
                    (TextView) v.findViewById(R.id.daletou_tv_6), (TextView) v.findViewById(R.id.daletou_tv_7),
                    (TextView) v.findViewById(R.id.daletou_tv_8), (TextView) v.findViewById(R.id.daletou_tv_9),
                    (TextView) v.findViewById(R.id.daletou_tv_10), (TextView) v.findViewById(R.id.daletou_tv_11),
                    (TextView) v.findViewById(R.id.daletou_tv_12), (TextView) v.findViewById(R.id.daletou_tv_13),
                    (TextView) v.findViewById(R.id.daletou_tv_14), (TextView) v.findViewById(R.id.daletou_tv_15),
                    (TextView) v.findViewById(R.id.daletou_tv_16), (TextView) v.findViewById(R.id.daletou_tv_17),
                    (TextView) v.findViewById(R.id.daletou_tv_18), (TextView) v.findViewById(R.id.daletou_tv_19),
                    (TextView) v.findViewById(R.id.daletou_tv_20), (TextView) v.findViewById(R.id.daletou_tv_21),
                    (TextView) v.findViewById(R.id.daletou_tv_22), (TextView) v.findViewById(R.id.daletou_tv_23),
                    (TextView) v.findViewById(R.id.daletou_tv_24), (TextView) v.findViewById(R.id.daletou_tv_25),
                    (TextView) v.findViewById(R.id.daletou_tv_26), (TextView) v.findViewById(R.id.daletou_tv_27),
                    (TextView) v.findViewById(R.id.daletou_tv_28), (TextView) v.findViewById(R.id.daletou_tv_29),
                    (TextView) v.findViewById(R.id.daletou_tv_30), (TextView) v.findViewById(R.id.daletou_tv_31),
                    (TextView) v.findViewById(R.id.daletou_tv_32), (TextView) v.findViewById(R.id.daletou_tv_33),
                    (TextView) v.findViewById(R.id.daletou_tv_34), (TextView) v.findViewById(R.id.daletou_tv_35)};
            return tv;
        } else if (mGameType == GameType.SPORT_C355C122 && daletouFlag == 2) { // 大乐透后区
            // Narrow set for lines with 20 or fewer fields: 12 number cells after the null label
            // slot.
            TextView[] tv = new TextView[]{null, (TextView) v.findViewById(R.id.daletou_tv_1),
                    (TextView) v.findViewById(R.id.daletou_tv_2), (TextView) v.findViewById(R.id.daletou_tv_3),
                    (TextView) v.findViewById(R.id.daletou_tv_4), (TextView) v.findViewById(R.id.daletou_tv_5),
                    (TextView) v.findViewById(R.id.daletou_tv_6), (TextView) v.findViewById(R.id.daletou_tv_7),
                    (TextView) v.findViewById(R.id.daletou_tv_8), (TextView) v.findViewById(R.id.daletou_tv_9),
                    (TextView) v.findViewById(R.id.daletou_tv_10), (TextView) v.findViewById(R.id.daletou_tv_11),
                    (TextView) v.findViewById(R.id.daletou_tv_12)};
            return tv;
        } else if (mGameType == GameType.SSQ && daletouFlag == 1) { // 双色球红球
            // Wide set for lines with more than 20 fields: 33 number cells after the null label
            // slot.
            TextView[] tv = new TextView[]{null, (TextView) v.findViewById(R.id.daletou_tv_1),
                    (TextView) v.findViewById(R.id.daletou_tv_2), (TextView) v.findViewById(R.id.daletou_tv_3),
                    (TextView) v.findViewById(R.id.daletou_tv_4), (TextView) v.findViewById(R.id.daletou_tv_5),
                    (TextView) v.findViewById(R.id.daletou_tv_6), (TextView) v.findViewById(R.id.daletou_tv_7),
                    (TextView) v.findViewById(R.id.daletou_tv_8), (TextView) v.findViewById(R.id.daletou_tv_9),
                    (TextView) v.findViewById(R.id.daletou_tv_10), (TextView) v.findViewById(R.id.daletou_tv_11),
                    (TextView) v.findViewById(R.id.daletou_tv_12), (TextView) v.findViewById(R.id.daletou_tv_13),
                    (TextView) v.findViewById(R.id.daletou_tv_14), (TextView) v.findViewById(R.id.daletou_tv_15),
                    (TextView) v.findViewById(R.id.daletou_tv_16), (TextView) v.findViewById(R.id.daletou_tv_17),
                    (TextView) v.findViewById(R.id.daletou_tv_18), (TextView) v.findViewById(R.id.daletou_tv_19),
                    (TextView) v.findViewById(R.id.daletou_tv_20), (TextView) v.findViewById(R.id.daletou_tv_21),
                    (TextView) v.findViewById(R.id.daletou_tv_22), (TextView) v.findViewById(R.id.daletou_tv_23),
                    (TextView) v.findViewById(R.id.daletou_tv_24), (TextView) v.findViewById(R.id.daletou_tv_25),
                    (TextView) v.findViewById(R.id.daletou_tv_26), (TextView) v.findViewById(R.id.daletou_tv_27),
                    (TextView) v.findViewById(R.id.daletou_tv_28), (TextView) v.findViewById(R.id.daletou_tv_29),
                    (TextView) v.findViewById(R.id.daletou_tv_30), (TextView) v.findViewById(R.id.daletou_tv_31),
                    (TextView) v.findViewById(R.id.daletou_tv_32), (TextView) v.findViewById(R.id.daletou_tv_33)};
            return tv;
        } else if (mGameType == GameType.SSQ && daletouFlag == 2) { // 双色球蓝球
            // Narrow set for lines with 20 or fewer fields: 16 number cells after the null label
            // slot.
            TextView[] tv = new TextView[]{null, (TextView) v.findViewById(R.id.daletou_tv_1),
                    (TextView) v.findViewById(R.id.daletou_tv_2), (TextView) v.findViewById(R.id.daletou_tv_3),
                    (TextView) v.findViewById(R.id.daletou_tv_4), (TextView) v.findViewById(R.id.daletou_tv_5),
                    (TextView) v.findViewById(R.id.daletou_tv_6), (TextView) v.findViewById(R.id.daletou_tv_7),
                    (TextView) v.findViewById(R.id.daletou_tv_8), (TextView) v.findViewById(R.id.daletou_tv_9),
                    (TextView) v.findViewById(R.id.daletou_tv_10), (TextView) v.findViewById(R.id.daletou_tv_11),
                    (TextView) v.findViewById(R.id.daletou_tv_12), (TextView) v.findViewById(R.id.daletou_tv_13),
                    (TextView) v.findViewById(R.id.daletou_tv_14), (TextView) v.findViewById(R.id.daletou_tv_15),
                    (TextView) v.findViewById(R.id.daletou_tv_16)};
            return tv;
        }
        // Any other game type yields no cells, which makes every row builder add nothing.
        return null;
    }

    /**
     * 取前面多少条数据
     */
    private int limitQiShu(int length) {
        // Caps the issue count: with 50 entries and a limit of 30 it returns 30; with 12 entries
        // it returns 12.
        if (length >= limit_Qishu) return limit_Qishu;
        return length;
    }

}
