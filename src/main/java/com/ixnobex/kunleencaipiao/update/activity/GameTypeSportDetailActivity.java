/*
 * Declares an activity whose initApp does nothing, so it sets no layout.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

public class GameTypeSportDetailActivity extends BaseActivityForApp {
    @Override
    public void initApp() {

    }
}
