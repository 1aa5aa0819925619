/*
 * STAND-IN: Umpay quick pay (com.umpay.quickpay) is a closed SDK whose payment service cannot be
 * reached from here. requestPayWithBind() takes no money: the paying activity gets its
 * onActivityResult(requestCode, RESULT_CANCELED, data) at once, with data saying the order is unpaid
 * ("umpResultCode" "unpaid", "umpResultMessage" a notice).
 */
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UmpayQuickPay {

    private static final String TAG = "UmpayQuickPay(stand-in)";

    private UmpayQuickPay() {
    }

    /** Would pay the order {@code tradeNo}; answers "unpaid" to {@code activity}'s onActivityResult. */
    public static void requestPayWithBind(final Activity activity, String tradeNo, String cardId, String bankName,
                                          String cardType, UmpPayInfoBean payInfo, final int requestCode) {
        Log.i(TAG, "Umpay quick pay is not available, order " + tradeNo + " not paid");
        final Intent data = new Intent();
        data.putExtra("umpResultCode", "unpaid");
        data.putExtra("umpResultMessage", "快捷支付不可用，订单未支付");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected in Activity: called the way the platform would.
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                            Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, requestCode, Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "could not report the unpaid result", e);
                }
            }
        });
    }
}
