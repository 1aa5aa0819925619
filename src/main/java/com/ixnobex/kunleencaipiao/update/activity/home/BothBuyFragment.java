/*
 * A lazily created fragment that, when its view is built, inflates fragment_both_buy and binds it
 * with Butter Knife. init does nothing.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;

/**
 * 合买
 */

public class BothBuyFragment extends LazyFragment {

    /**
     * The lazy flag is stored in the arguments bundle under "intent_boolean_lazyLoad".
     */
    public static BothBuyFragment newInstance(boolean isLazy) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazy);
        BothBuyFragment fragment = new BothBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_both_buy);

        // Binding has to follow setContentView because it looks up views in getContentView().
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void init() {

    }
}
