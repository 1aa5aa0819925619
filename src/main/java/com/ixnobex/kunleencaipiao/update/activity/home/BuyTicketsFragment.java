/*
 * A lazily created purchase tab. onCreateViewLazy inflates fragment_buy_tickets and binds titleBar
 * through Butter Knife, init sets the bar's center text, and onDestroyViewLazy unbinds.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

/**
 * 首页-购彩
 */
public class BuyTicketsFragment extends LazyFragment {

    public static BuyTicketsFragment newInstance(boolean isLazy) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazy);
        BuyTicketsFragment fragment = new BuyTicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_buy_tickets);

        ButterKnife.bind(this, getContentView());

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Unbinding sets titleBar to null, so the view reference is not kept after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void init() {
        // titleBar is only set after onCreateViewLazy has bound the views.
        titleBar.setCenterText(getString(R.string.buy_lottery));
    }


}
