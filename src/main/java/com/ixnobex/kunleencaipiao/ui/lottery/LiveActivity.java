package com.ixnobex.kunleencaipiao.ui.lottery;

import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;

/**
 * 比分直播：显示调用方给出的网页（extra "localUri"），标题为 extra "titleName"，都由 ShowHtmlActivity 处理
 */
public class LiveActivity extends ShowHtmlActivity {
}
