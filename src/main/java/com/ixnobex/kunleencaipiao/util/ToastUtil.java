/*
 * Shows short or long toast messages from either a string resource or plain text. Because
 * isShowCustomToast is fixed to true, all four public methods pass through showCustomToast, which
 * inflates R.layout.toast, puts the text into its text view and shows it in the centre of the
 * screen; the plain Toast.makeText branches run only if that constant is changed. Empty or null
 * text is logged and produces no toast.
 */
package com.ixnobex.kunleencaipiao.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnobex.kunleencaipiao.R;

/**
 * 采用Toast提示框
 */
public class ToastUtil {
    
    /**
     * 是否显示自定义的Toast
     */
    private static final boolean isShowCustomToast = true;
    
    /**
     * Toast显示在屏幕中的位置
     */
    private static final int TOAST_GRAVITY = Gravity.CENTER;

    /**
     * 显示较短时间的Toast
     * 
     * @param context 上下文信息
     * @param resId 显示信息，以资源ID表示
     */
    public static void showShortText(final Context context, final int resId) {
        // The resource id is resolved into a string first, so a resource that resolves to an empty
        // string is logged and not shown.
        if (isShowCustomToast) {
            showCustomToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示较短时间的Toast
     * 
     * @param context 上下文信息
     * @param text CharSequence类型，显示的内容
     */
    public static void showShortText(final Context context, final CharSequence text) {
        if (isShowCustomToast) {
            showCustomToast(context, text, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示较长时间的Toast
     * 
     * @param context 上下文信息
     * @param resId 显示信息，以资源ID表示
     */
    public static void showLongText(final Context context, final int resId) {
        if (isShowCustomToast) {
            showCustomToast(context, context.getString(resId), Toast.LENGTH_LONG);
        } else {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示较长时间的Toast
     * 
     * @param context 上下文信息
     * @param text CharSequence类型，显示的内容
     */
    public static void showLongText(final Context context, final CharSequence text) {
        if (isShowCustomToast) {
            showCustomToast(context, text, Toast.LENGTH_LONG);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示自定义Toast，自定义Toast样式，可以添加表情、图片
     * 
     * @param context 上下文信息
     * @param text 显示的内容
     * @param duration 显示的时间
     */
    private static void showCustomToast(final Context context, final CharSequence text,
            final int duration) {
        // Null or zero-length text is logged under TAG and nothing is displayed.
        if (null == text || text.length() <= 0) {
            LogUtil.e(TAG, "Toast内容为空。。。");
        } else {

            LayoutInflater mInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent, so its root view is handed to the Toast as it
            // is.
            View view = mInflater.inflate(R.layout.toast, null);
            TextView txtViewInfo = (TextView) view.findViewById(R.id.toast_txt);
            txtViewInfo.setText(text);// 显示的内容

            Toast toast = new Toast(context);
            // Zero x and y offsets keep the toast exactly at the gravity position set by
            // TOAST_GRAVITY.
            toast.setGravity(TOAST_GRAVITY, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        }
    }

    /** 调试信息 */
    private static final String TAG = ToastUtil.class.getSimpleName();
}
