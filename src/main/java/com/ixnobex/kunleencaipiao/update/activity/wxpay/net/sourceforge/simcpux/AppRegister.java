/*
 * Registers the app with the WeChat open SDK on any broadcast: it creates an IWXAPI with a null
 * id, then passes Constants.APP_ID to registerApp.
 */
package com.ixnobex.kunleencaipiao.update.activity.wxpay.net.sourceforge.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
				
		// 将该app注册到微信
		api.registerApp(Constants.APP_ID);
	}
}
