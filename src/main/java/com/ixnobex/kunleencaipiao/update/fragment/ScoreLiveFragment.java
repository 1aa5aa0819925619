/*
 * Shows a live-score web page in a WebView with a loading overlay and a tap-to-retry error page.
 * onViewCreated binds the views, enables JavaScript and zoom, starts the load and installs the
 * clients. Load errors, and page titles that contain 404, call onError, and reaching 100 percent
 * progress hides the overlay. onError hides the web view, adds an error view to the web view's
 * parent on the first error and only shows it again on later ones. Tapping the error view reloads
 * when a network is active and otherwise shows a toast; onDestroy stops and destroys the web view.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

public class ScoreLiveFragment extends Fragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.loading_layout)
    FrameLayout loadinglayout;

    private String url = "http://scores.example/live";
    /**
     * Null until the first error; initErrorPage creates it, and it is then reused for the life of
     * the view.
     */
    private View mErrorView;
    /**
     * Parent of the web view, captured in onViewCreated; onError inserts the error page into it.
     */
    RelativeLayout webParent;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife binds the views later, in onViewCreated.
        View v = inflater.inflate(R.layout.fragment_score_live,null);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // 获得WebSettings对象
        WebSettings settings = webView.getSettings();
        // 支持javascript语言
        settings.setJavaScriptEnabled(true);
        // 启用javascript的自动打开窗口的功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // webview的加载
        webView.loadUrl("http://football.example/live");
        // Both error callbacks, the older one that carries an error code and the request-based
        // one, lead to onError.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onError();
            }

            @Override
            public void onReceivedError(WebView webView,
                                        WebResourceRequest webResourceRequest, WebResourceError webResourceError)
            {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                onError();
            }
        });
        // 获取进度
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // The loading layout hides only at 100%. The page is shown only with a network and
                // no error page showing, otherwise it stays as onError left it.
                if (newProgress == 100)
                {
                    loadinglayout.setVisibility(View.GONE);
                    if (isConn(getActivity()) && (mErrorView == null || mErrorView.getVisibility() != View.VISIBLE))
                        webView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                // A page whose title contains 404 is treated as a load failure, even though the
                // server answered.
                if (title.contains("404"))
                    onError();
            }

        });
        // The cast requires the layout to place the web view directly inside a RelativeLayout.
        webParent=(RelativeLayout) webView.getParent();
        // Reset for each new view, so a recreated view builds its own error page instead of
        // reusing one attached to the old parent.
        mErrorView = null;
    }

    public void onError()
    {
        webView.setVisibility(View.GONE);
        // The error view is built and added once per view. Later errors only make it visible again.
        if (mErrorView == null){
            //网络链接错误
            initErrorPage(); //初始化自定义页面
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Index 0 puts the error page first among the parent's children, and MATCH_PARENT
            // makes it fill that parent.
            webParent.addView(mErrorView, 0, params);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public static ScoreLiveFragment newInstance(boolean lazyLoad){
        Bundle b = new Bundle();
        b.putBoolean("intent_boolean_lazyLoad",lazyLoad);
        ScoreLiveFragment f = new ScoreLiveFragment();
        f.setArguments(b);

        return f;
    }

    private void initErrorPage() { //通过inflate的方式将layout_load_error.xml这个布局转换成view对象
        // This guard keeps a second call from replacing an error view that is already attached.
        if (mErrorView == null){
            mErrorView = View.inflate(getActivity(), R.layout.layout_load_error, null);
            mErrorView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A retry reloads only when a network is active; the web view becomes visible
                    // again once progress reaches 100.
                    if (isConn(getActivity()))
                    {
                        webView.loadUrl("http://football.example/live");
                        mErrorView.setVisibility(View.GONE);
                    } else
                    {
                        Toast.makeText(getActivity(), "网络不可用，请检查网络状态后再试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Returns false when there is no active network and otherwise reports whether that network is
     * available; the context must be non-null, so the fragment has to be attached.
     */
    public boolean isConn(Context context) {
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = network.isAvailable();
        }
        return bisConnFlag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both clients before destroy keeps later callbacks from reaching onError or the
        // fragment's views.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        // Unbinding here, in onDestroy, keeps the view fields set until the fragment itself is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
