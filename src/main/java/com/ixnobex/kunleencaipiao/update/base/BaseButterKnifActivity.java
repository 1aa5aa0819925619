package com.ixnobex.kunleencaipiao.update.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

/**
 * 用 ButterKnife 绑定控件的 Activity 基类：标题栏和状态栏占位控件由 BaseButterKnifActivity$$ViewBinder 绑定，
 * 子类生成的绑定类都继承它。
 */
public abstract class BaseButterKnifActivity extends FragmentActivity {

    /** 标题栏（布局中没有时为 null） */
    protected CustomSelectItem titleBar;
    /** 状态栏高度的占位控件（布局中没有时为 null） */
    protected View paddingView;
}
