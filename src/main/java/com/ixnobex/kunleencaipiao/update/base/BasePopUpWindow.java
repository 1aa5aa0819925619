/*
 * Base for popup windows. setLayout inflates the content, sizes it, makes it focusable and gives
 * it a white background with the given alpha. It then calls initId and initEvent, so subclasses
 * look up views in mConvertView only after it exists. lightOff and lightOn dim and restore the
 * whole host activity window and are meant to be paired around showing and dismissing.
 */
package com.ixnobex.kunleencaipiao.update.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出框基类：setLayout() 加载布局后调用 initId()、initEvent()；lightOff()/lightOn() 在弹出和关闭时调暗、恢复背景。
 */
public abstract class BasePopUpWindow extends PopupWindow {

    /** 弹出框的布局 */
    protected View mConvertView;

    /** 查找控件 */
    public abstract void initId();

    /** 设置事件 */
    public abstract void initEvent();

    /**
     * 加载布局
     *
     * @param bgAlpha       背景的透明度（0 为全透明）
     * @param softInputMode 输入法模式
     */
    public void setLayout(Context context, int layoutId, float bgAlpha, int width, int height, int softInputMode) {
        // Inflated with a null parent, so the root element's layout params are not applied; the
        // size comes from width and height instead.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mConvertView);
        setWidth(width);
        setHeight(height);
        // Focusable so that inputs inside the popup can receive the keyboard.
        setFocusable(true);
        setSoftInputMode(softInputMode);
        ColorDrawable background = new ColorDrawable(Color.WHITE);
        // The 0..1 alpha maps to 0..255 with truncation, e.g. 0.5 gives 127.
        background.setAlpha((int) (bgAlpha * 255));
        setBackgroundDrawable(background);
        initId();
        initEvent();
    }

    public void setAnimation(int style) {
        setAnimationStyle(style);
    }

    /** 点击弹出框外部是否关闭 */
    public void setCanTouchOutSide(boolean touchable) {
        setOutsideTouchable(touchable);
    }

    /** 调暗背景 */
    public void lightOff(Activity activity) {
        setWindowAlpha(activity, 0.5f);
    }

    /** 恢复背景 */
    public void lightOn(Activity activity) {
        setWindowAlpha(activity, 1.0f);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 0.5 dims the activity behind the popup and 1.0 restores it.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
