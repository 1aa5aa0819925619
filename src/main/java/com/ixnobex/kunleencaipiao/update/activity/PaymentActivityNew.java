/*
 * Shows the recharge page in a WebView and decides whether each link opens in the WebView or in
 * another app. initDatas wires the title bar and the WebViewClient, enables JavaScript and DOM
 * storage, and loads the pay page with the user's bet card number and the app's CPID as query
 * values. Back, from either the title bar or the key, walks the WebView history first. On destroy
 * the activity posts a user-info refresh event and sends a broadcast so that other screens reload
 * the user's data.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import com.ixnobex.kunleencaipiao.logic.port.ServerSetting;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

import de.greenrobot.event.EventBus;

/**
 * 充值界面
 */
public class PaymentActivityNew extends BaseActivityForApp {
    @Bind(R.id.pay_webview)
    WebView webView;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_recharge_new);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        titleBar.setOnBarViewClickListener(new CustomSelectItem.OnBarViewClickListener() {
            @Override
            public void onBarViewClick(View view, int customItem) {
                // Goes back through the web history first and leaves the screen only when there is
                // no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回webView的上一页面
                } else {
                    onBackPressed();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL without the substring http, for example a custom app scheme, is handed
                // to the system with ACTION_VIEW. If no app can open it, the error is printed and
                // the WebView still does not load it.
                if (!url.contains("http")) {

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(url));

                    try {
                        PaymentActivityNew.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                // URLs that do contain http are parsed as intent URIs when parseScheme matches,
                // and are loaded in this WebView otherwise. Returning true in both cases means the
                // WebView never navigates on its own.
                if (parseScheme(url)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the component makes the system resolve the
                        // intent rather than send it to a fixed target.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        PaymentActivityNew.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置WebView属性，能够执行JavaScript脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // getBetCardNo is called on the passport, so a passport must already be set.
        String url = ServerSetting.url("http://203.0.113.10:8030/member_operate/pay/userPayClient.htm") + "?uid=" + IxnobexApp.getPassport().getBetCardNo() + "&cid=" + IxnobexApp.CPID;
        webView.loadUrl(url);// 调用loadUrl方法为WebView加入链接
    }

    //判断是否为需要交给外部应用打开的 platformapi/startapp 跳转
    public boolean parseScheme(String url) {
        // For example, a URL containing platformapi/startapp matches on any SDK. A URL containing
        // platformapi and startapp apart, such as .../platformapi/x/startapp, matches only on SDK
        // versions above 23.
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (android.os.Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the WebView has history; otherwise the base class handles
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies other screens both through EventBus and through a broadcast carrying action
        // extra 1, so listeners of either kind can refresh.
        Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
        // 通知刷新用户界面
        EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
        intent.putExtra("action", 1);
        sendBroadcast(intent); // 发布广播
    }
}
