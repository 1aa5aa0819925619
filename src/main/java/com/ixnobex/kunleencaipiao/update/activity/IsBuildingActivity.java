/*
 * Shows a placeholder screen whose title comes from the titlName extra; an empty or missing extra
 * leaves the title unchanged. The padding view is sized to the status bar's height, and title-bar
 * clicks go to this activity.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.text.TextUtils;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

public class IsBuildingActivity extends BaseActivityForApp {
    @Override
    public void initApp() {
        setContentView(R.layout.activity_is_building);
    }

    @Override
    public void initDatas() {
        String stringExtra = getIntent().getStringExtra("titlName");
        if (!TextUtils.isEmpty(stringExtra)) {
            titleBar.setCenterText(stringExtra);
        }
        paddingView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }
}
