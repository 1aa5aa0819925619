/*
 * Receives connectivity-change broadcasts and only logs them, and separately offers a static check
 * of the active network. isNet takes the application context from IxnobexApp, asks
 * ConnectivityManager for the active network and reports true only when a network exists, is
 * available and is connected. The receiver and the check share no state.
 */
package com.ixnobex.kunleencaipiao.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;

public class ConnectionChangedReceiver extends BroadcastReceiver{
	
	private static final String TAG="ConnectionChangedReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Testing intent for null first keeps a null intent from throwing; other broadcast actions
		// are ignored.
		if(intent!=null&&ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
			LogUtil.d(TAG," ==> 网络有变更  <==");
		}
	}

	// 返回 103 表示网络可用，102 表示网络不可用
	private static int checknet(Context context) {
		int netStatus;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null test below must
		// come before the other checks.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isAvailable() && info.isConnected()) {
			LogUtil.d(TAG, "网络可用");
			netStatus = 103;
		} else {
			LogUtil.d(TAG, "当前网络不可用");
			netStatus = 102;
		}
		LogUtil.d(TAG, "当前网络状态 netStatus :" +netStatus);
		return netStatus;
	}
	
	/**
	 * 网络是否正常
	 * @return 
	 */
	public static boolean isNet()
	{
		// Comparing with 103 turns checknet's two codes into a boolean: 103 gives true, 102 gives
		// false.
		return 103==checknet(IxnobexApp.getContext());
	}


}
