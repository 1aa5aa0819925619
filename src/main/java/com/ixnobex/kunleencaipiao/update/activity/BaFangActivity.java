/*
 * Shows a forecast web page for one match in a WebView. The match_id extra is appended to a fixed
 * page path, and the isFootBall extra picks a football or basketball path; it counts as true when
 * absent. Title-bar flag 100 and the hardware back key both step back through the page history and
 * close the screen once no history is left.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class BaFangActivity extends BaseActivityForApp {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;

    /**
     * Chooses the football path unless the isFootBall extra is false.
     */
    private boolean isFootBall = true;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_bafang);
    }



    @Override
    public void initDatas() {
        titleBar.setCenterText("八方预测");
        String match_id = getIntent().getStringExtra("match_id");
        isFootBall = getIntent().getBooleanExtra("isFootBall", true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link loading inside this WebView instead of handing
                // it to another app.
                return false;
            }
        });
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAppCacheEnabled(false);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);
        // Wide viewport, zoom and single-column layout fit the page to the screen width, and the
        // default font is 12.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDisplayZoomControls(true);
        //设置字体大小
        setting.setDefaultFontSize(12);
        if (isFootBall) {
            webView.loadUrl("http://football.sportsodds.example/odds/lotterymatch/" + match_id+"?_hide_back=1");
        } else {
            webView.loadUrl("http://football.sportsodds.example/odds/lotterybasketball/" + match_id+"?_hide_back=1");
        }

    }

    @Override
    public void onBarViewClick(View v, int flag) {
        if (flag == 100) {
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                finish() ;
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no page history left, finish is called and the key event still passes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
