/*
 * Minimal pager page: newInstance stores a title in the arguments, and onCreateView returns a
 * centred TextView showing it, built in code with no layout resource.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VpSimpleFragment extends Fragment {
    public static final String BUNDLE_TITLE = "title";

    private String mTitle = "DefaultValue";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If arguments exist but lack the key, getString yields null and replaces the default,
            // which survives only when there are no arguments at all.
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        TextView textView = new TextView(getActivity());
        textView.setText(mTitle);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public static VpSimpleFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        VpSimpleFragment f = new VpSimpleFragment();
        f.setArguments(bundle);
        return f;
    }
}
