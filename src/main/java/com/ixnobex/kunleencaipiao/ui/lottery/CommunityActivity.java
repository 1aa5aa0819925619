/*
 * Hosts a WebView that loads a URL passed by intent, or about:blank, under a title taken from the
 * intent or the app name. Every http or https navigation and resource request passes through
 * injectIsParams, which adds a chnl query parameter. URLs with any other scheme are handed to the
 * system through ACTION_VIEW. When a page finishes loading, a script removes its header and footer
 * blocks and the progress dialog is dismissed. Page scripts can call goAndroid.clickToDial to open
 * the dialer, and Back steps through WebView history before leaving the activity.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.Map;

public class CommunityActivity extends BaseActivityForApp implements View.OnClickListener {
	private static final String TAG = "CommunityActivity";
	/**
	 * Intent extra keys read in initDatas. A missing or empty value keeps mURI at its default and
	 * falls back to the app name for the title.
	 */
	public static final String EXTRA_URI = "localUri";
	public static final String EXTRA_TITLE_NAME = "titleName";
	/** 浏览器 */
	protected WebView mWebView;// 浏览器链接view
	private String titleText = "";// 页面标题
	/**
	 * loadURL always loads this field, so each navigation overridden below updates it first.
	 */
	protected String mURI = "about:blank";// 触发的网址
	protected String mTitleName = "";// 进入的标题名
	/**
	 * Created with the activity on the main thread; the JavaScript bridge posts to it because its
	 * methods are called on a WebView background thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 初始化APP
	 */
	@Override
	public void initApp() {
		setContentView(R.layout.activity_browser_new);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@SuppressWarnings("deprecation")
	@Override
	public void initDatas() {
		paddingView.getLayoutParams().height = getStatusBarHeight();// 实现状态栏着色
		mWebView = (WebView) findViewById(R.id.show_html_webview);
		// 滚动条样式设置为外层覆盖模式
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 开启JavaScript脚本支持
		// Page scripts reach this object as goAndroid, and only methods marked
		// @JavascriptInterface are callable from them.
		mWebView.addJavascriptInterface(new AndroidForJavascriptInterface(), "goAndroid");
		mWebView.setWebChromeClient(new WebChromeClientDemo());
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				inspectOnPageComplete();
				dismissDialog();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.d(TAG, "#shouldOverrideUrlLoading()...");
				String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
				if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						LogUtil.d(TAG, "no activity for: " + url);
					}
					// True is returned even when no app handles the scheme, so the WebView never
					// tries to load it itself.
					return true;
				}
				mURI = injectIsParams(url);
				loadURL();
				// Returning true after loading the rewritten URL stops the WebView from also
				// loading the original one.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// On any certificate error the load stops without asking the user.
				handler.cancel(); // 证书无效时不继续加载
			}

			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
				if (request != null && request.getUrl() != null) {
					String schValue = request.getUrl().getScheme().trim();
					// For http or https the request is wrapped so that getUrl returns the URL with
					// chnl added. The other getters delegate to the original request, except
					// isRedirect, which always reports false.
					if (schValue.equalsIgnoreCase("http") || schValue.equalsIgnoreCase("https")) {
						return super.shouldInterceptRequest(view, new WebResourceRequest() {
							// 将url的获取改成修改过isParams的url
							@Override
							public Uri getUrl() {
								String injectedURL = injectIsParams(request.getUrl().toString());
								return Uri.parse(injectedURL);
							}

							@SuppressLint("NewApi")
							@Override
							public boolean isForMainFrame() {
								return request.isForMainFrame();
							}

							@Override
							public boolean isRedirect() {
								return false;
							}

							@SuppressLint("NewApi")
							@Override
							public boolean hasGesture() {
								return request.hasGesture();
							}

							@SuppressLint("NewApi")
							@Override
							public String getMethod() {
								return request.getMethod();
							}

							@SuppressLint("NewApi")
							@Override
							public Map<String, String> getRequestHeaders() {
								return request.getRequestHeaders();
							}
						});
					}
				}
				return super.shouldInterceptRequest(view, request);
			}

			@SuppressWarnings("deprecation")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Same rewrite for the string-based callback, guarded so an empty URL or one
				// without a scheme goes to super unchanged.
				if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
					String schValue = Uri.parse(url).getScheme().trim();
					if (schValue.equalsIgnoreCase("http") || schValue.equalsIgnoreCase("https")) {
						return super.shouldInterceptRequest(view, injectIsParams(url));
					}
				}
				return super.shouldInterceptRequest(view, url);
			}
		});

		String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
		String uri = getIntent().getStringExtra(EXTRA_URI);
		if (!StringUtil.isNullOrEmpty(title)) {
			mTitleName = title;
		} else {
			mTitleName = getResources().getString(R.string.appname);
		}

		titleBar.setCenterText(mTitleName);// 设置标题
		if (!StringUtil.isNullOrEmpty(uri)) {
			mURI = uri;
		}
		// This dialog is dismissed in onPageFinished or, failing that, in onDestroy.
		showProgressDialogCus();
		loadURL();
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed and the reference cleared before super.onDestroy, together with
		// any open dialog.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While history exists, Back goes to the previous page; only with no history does the
		// activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// 加载网址
	protected void loadURL() {
		LogUtil.d(TAG, "mURI: " + mURI);
		mWebView.loadUrl(mURI);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 退出当前activity
			// The title bar's back button mirrors hardware Back: previous page first, then finish.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 网页加载完毕后进行网页适配
	protected void inspectOnPageComplete() {
		// 移除网页顶部空白
		mWebView.loadUrl("javascript:$('div.top_height').remove();$('footer').remove();$('div[class*=zixun_title center]').remove();");
	}

	protected class AndroidForJavascriptInterface {

		@JavascriptInterface
		public void clickToDial(final String mobileNo) {
			// Posting to mHandler moves the work to the main thread. A null or empty number is
			// ignored, and ACTION_DIAL only fills in the dialer without placing a call.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					LogUtil.d(TAG, "mobileNo: " + mobileNo);
					if (!StringUtil.isNullOrEmpty(mobileNo)) {
						Uri uri = Uri.parse("tel:" + mobileNo);
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
					}
				}
			});
		}
	}

	class WebChromeClientDemo extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			titleText = title;
		}
	}

	/**
	 * 为网址注入参数
	 */
	public static String injectIsParams(String url) {
		if (url != null && !url.contains("chnl=")) {
			if (url.contains("?")) {
				url += "&chnl=wx";
			} else {
				url += "?chnl=wx";
			}
		}
		return url;
	}
}
