/*
 * Holds one chart row's issue-number view and its number views.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.widget.TextView;

public class ChartViewHolder {
    /** 期号TextView */
    public TextView issueTv;

    /** 所有号码TextView */
    public TextView[] tvArray;// 选号图形化数据
}
