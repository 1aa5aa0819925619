/*
 * Shows a web page in a WebView with JavaScript enabled. The address and title come from the
 * EXTRA_URI and EXTRA_TITLE_NAME intent extras, falling back to about:blank and the appname
 * string. processLogic sets the title and calls loadURL, which calls showProgressDialogCus before
 * loading mURI. onPageFinished then calls inspectOnPageComplete and dismissDialog. Link
 * navigations are intercepted and stored in mURI, the back key walks the page history, and the
 * page can open the phone dialer through the goAndroid JavaScript bridge.
 */
package com.ixnobex.kunleencaipiao.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 * <p><b>描述： </b>用于显示外网页面</p>
 *
 */
public class ShowHtmlActivity extends BaseActivityForApp implements View.OnClickListener {

	private static final String TAG = "ShowHtmlActivity";

	/** 网页地址 */
	public static final String EXTRA_URI = "localUri";
	/** 网页标题，未设置则使用默认标题 */
	public static final String EXTRA_TITLE_NAME = "titleName";

	protected WebView mWebView;

	/**
	 * Used when no EXTRA_URI is supplied, and overwritten by every intercepted navigation.
	 */
	protected String mURI = "about:blank"; 
	protected String mTitleName = ""; 

	private Handler mHandler = new Handler();
	private boolean fisrtLoad  = true;
	
	@Override
	public void initApp() {
		setContentView(R.layout.show_html);
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}

		super.onDestroy();
	}

	/**
	 * 网页可后退时，返回键后退网页
	 */ 
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event) { 
		// Relies on mWebView having been set in initDatas. When there is no history to go back to,
		// the base class handles the key.
		if(keyCode ==KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){ 
			mWebView.goBack(); 
			return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	} 
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void initDatas() {
		
		paddingView.getLayoutParams().height = getStatusBarHeight();
		
		mWebView = (WebView) findViewById(R.id.show_html_webview);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.getSettings().setJavaScriptEnabled(true);
		//将java方法暴露给JS，用于跳转拨号盘
		mWebView.addJavascriptInterface(new AndroidForJavascriptInterface(), "goAndroid");
		mWebView.setWebChromeClient(new WebChromeClient()); 
	    mWebView.requestFocus(); 

		   mWebView.setWebViewClient(new WebViewClient() {
	            
	            @Override
	            public void onPageFinished(WebView view, String url) {
                    inspectOnPageComplete();
                    dismissDialog();
	            }

	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every navigation URL is stored in mURI and true is returned, so the WebView
					// never loads it by itself. Any load instead goes through loadURL and its
					// progress indicator.
					LogUtil.d(TAG, "#shouldOverrideUrlLoading()...");
					mURI = url;
                    if(fisrtLoad){
                   	 dismissDialog();
                   	loadURL();
                     }else{
                   	  fisrtLoad  =  false;
                     }
                    return true;
	            }

	            @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL certificate error cancels the load instead of proceeding.
                    handler.cancel();
	            } 

	        });
           

	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void processLogic() {
		String titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
		String localUri = getIntent().getStringExtra(EXTRA_URI);
		// Empty or missing extras keep the defaults: the appname string for the title, and mURI's
		// current value for the address.
		if (!StringUtil.isNullOrEmpty(titleName)) {
			mTitleName = titleName;
		} else {
			mTitleName = getResources().getString(R.string.appname);
		}
		titleBar.setCenterText(mTitleName);
		if (!StringUtil.isNullOrEmpty(localUri)) {
			mURI = localUri;
		}
		loadURL();
	}

	@Override   
    public void onBackPressed() {
        super.onBackPressed();
    }
	
	protected void loadURL() {
			LogUtil.d(TAG, "mURI: " + mURI);
			  // 调用该方法开启动画和进度条
		    showProgressDialogCus();
			mWebView.loadUrl(mURI);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if(vid == R.id.title_back){
			this.finish();
		}
	}
	
	/**
	 * Empty and protected, so a subclass can override it to act after each page finishes loading.
	 */
	protected void inspectOnPageComplete() {
		
	}
	
	/**
	 * <p><b>描述： </b> android与js交互的内部类，供网页调用拨号盘</p>
	 */
	protected class AndroidForJavascriptInterface {
		@JavascriptInterface
		public void clickToDial(String mobileNo) {
			// JavaScript bridge calls arrive on a WebView background thread, so the work is posted
			// to mHandler, which was created on the main thread along with this activity. A null
			// or empty number is ignored, and ACTION_DIAL only opens the dialer with the number
			// filled in.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					LogUtil.d(TAG, "mobileNo: " + mobileNo);
					if(!StringUtil.isNullOrEmpty(mobileNo)){
						Uri uri = Uri.parse("tel:" + mobileNo);
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(it);
					}
				}
			});
		}
	}
	
}
