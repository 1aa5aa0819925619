/*
 * Receives payment results from the WeChat open SDK and reacts to them. Both onCreate and
 * onNewIntent pass the current intent to api.handleIntent, which calls back onResp with the
 * result. On success it posts a refresh event through EventBus and reports the recharge to the
 * server, reading the amount and order number from static IxnobexApp fields that must hold this
 * payment's values. Every other result code is shown to the user as a short toast.
 */
package com.ixnobex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixnobex.kunleencaipiao.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    private IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Handling the launching intent here delivers the result to onResp as soon as the activity
        // is first created.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before that intent is handed
        // to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    /**
     * Incoming requests are ignored; only payment responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }
    
    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 通知刷新用户信息，并上报微信充值结果
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
                HashMap<String, Object>hashMap = new HashMap<String, Object>();
                // 充值金额
                hashMap.put("amount", IxnobexApp.WXPrice);
                // 订单号
                hashMap.put("orderNo", IxnobexApp.WXOutTradeNo);
                UserManager userManager=new UserManager();
                // The recharge is reported with the AC_NEW_CHARGE_COUNT action and a map carrying
                // the amount and the order number.
                userManager.send(null, null, UserManager.AC_NEW_CHARGE_COUNT, hashMap);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Toast.makeText(this, "微信支付发送失败", Toast.LENGTH_SHORT).show();
                break; 
            case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(this, "支付操作失败", Toast.LENGTH_SHORT).show();
                break; 
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                break; 
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(this, "微信不支持", Toast.LENGTH_SHORT).show();
                break; 
     
            // Any result code not listed above is shown as an unknown result, telling the user to
            // contact customer service.
            default:
                Toast.makeText(this, "支付结果未知,请联系客服查询", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
