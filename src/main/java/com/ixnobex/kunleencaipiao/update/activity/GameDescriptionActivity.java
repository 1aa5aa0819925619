/*
 * Shows a bundled HTML page of play rules in a web view under a title bar titled 玩法说明. initApp
 * sets the layout, binds the views, sets the title and loads the asset page.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

public class GameDescriptionActivity extends BaseActivityForApp {

    @Bind(R.id.game_description_web)
    WebView web;

    @Override
    public void initApp() {
        setContentView(R.layout.activtiy_game_description);
        // Binding has to follow setContentView so that web exists before loadUrl uses it.
        ButterKnife.bind(this);
        initTitles();
        web.loadUrl("file:///android_asset/hm_playway.html");
    }

    @Override
    public void initListener(){
        titleBar.setOnBarViewClickListener(this);
    }

    private void initTitles() {
        titleBar.setCenterText("玩法说明");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
