/*
 * Binds the two base-class fields for any subclass of BaseButterKnifActivity and clears them on
 * unbind. findOptionalView leaves a field null instead of failing when the layout lacks that id.
 */
package com.ixnobex.kunleencaipiao.update.base;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;

/**
 * 绑定基类的标题栏和占位控件；没有标题栏的页面也能绑定，所以两者都是可选的。
 */
public class BaseButterKnifActivity$$ViewBinder<T extends BaseButterKnifActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.findOptionalView(source, R.id.cus_title_bar, "field 'titleBar'");
        target.paddingView = finder.findOptionalView(source, R.id.paddingView, "field 'paddingView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.paddingView = null;
    }
}
