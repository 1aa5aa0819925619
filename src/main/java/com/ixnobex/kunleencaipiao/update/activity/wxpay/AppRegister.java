/*
 * Registers the app with the WeChat open SDK whenever this receiver gets a broadcast: it creates
 * an IWXAPI with a null app id, then calls registerApp with the literal id.
 */
package com.ixnobex.kunleencaipiao.update.activity.wxpay;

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
			api.registerApp("YOUR_WECHAT_APP_ID");
		}
}
