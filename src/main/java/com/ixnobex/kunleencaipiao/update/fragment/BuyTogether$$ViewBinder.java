/*
 * Binds the fragment's views. bind looks up each required view by resource id in source through
 * the Finder, casts it to the field's type, and stores it in the matching field of target. unbind
 * sets the same seven fields back to null, so the fragment stops holding views after teardown.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayout;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class BuyTogether$$ViewBinder<T extends BuyTogether> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing and uses the quoted field name in its
        // error message, so each id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.buy_together_gridview, "field 'grid'");
        target.grid = finder.castView(view, R.id.buy_together_gridview, "field 'grid'");
        view = finder.findRequiredView(source, R.id.buy_together_swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.buy_together_swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.buy_together_parent_layouts, "field 'parents'");
        target.parents = finder.castView(view, R.id.buy_together_parent_layouts, "field 'parents'");
        view = finder.findRequiredView(source, R.id.cus_title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.cus_title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.buy_together_data_layout, "field 'dataLayout'");
        target.dataLayout = finder.castView(view, R.id.buy_together_data_layout, "field 'dataLayout'");
        view = finder.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        // paddingView is declared as a plain View, so it is stored without a cast.
        target.paddingView = view;
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    }

    @Override
    public void unbind(T target) {
        // Because these fields become null here, the fragment's handler checks views for null
        // before touching them.
        target.grid = null;
        target.swipe = null;
        target.parents = null;
        target.titleBar = null;
        target.dataLayout = null;
        target.paddingView = null;
        target.ivBanner = null;
    }
}
