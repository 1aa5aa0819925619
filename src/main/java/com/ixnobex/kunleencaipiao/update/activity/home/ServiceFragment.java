/*
 * Shows the service tab. When the lazy view is created, the fragment inflates its layout, binds
 * the views, labels the title bar and sizes a padding view to the status bar. Each of the four
 * items then opens its own screen with a title and an address taken from string resources. Binding
 * in onCreateViewLazy and unbinding in onDestroyViewLazy bracket the time during which titleBar
 * and paddingView can be used.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.lottery.CommunityActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.HelpActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.LiveActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.NewsActivity;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;

public class ServiceFragment extends LazyFragment {
    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;
    @Bind(R.id.paddingView)
    View paddingView;

    /**
     * The lazy-load flag goes into the arguments Bundle under "intent_boolean_lazyLoad", which
     * Android keeps when it recreates the fragment.
     */
    public static ServiceFragment newInstance(boolean isLazyLoad) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, because binding searches getContentView for the
        // ids.
        setContentView(R.layout.fragment_service);
        ButterKnife.bind(this, getContentView());
        // Runs after binding, since both fields are null until then.
        initView();
    }

    private void initView() {
        titleBar.setCenterText(getResources().getString(R.string.severice));
        titleBar.setLeftImageScouce(0);
        // The padding view takes the status bar's height, so the content below it starts under the
        // bar.
        paddingView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_news, R.id.layout_match, R.id.layout_live, R.id.layout_commuity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_news:
                String url = getActivity().getString(R.string.news_url);
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                intent.putExtra("titleName",getString(R.string.news_list_title));
                intent.putExtra("localUri",url);
                startActivity(intent);
                break;
            case R.id.layout_match:
                String url1 = getActivity().getString(R.string.help_url);
                Intent intent1 = new Intent(getActivity(), HelpActivity.class);
                intent1.putExtra("titleName",getString(R.string.help_title));
                intent1.putExtra("localUri",url1);
                startActivity(intent1);
                break;
            case R.id.layout_live:
                String url2 = getActivity().getString(R.string.bifen_live_url);
                Intent intent2 = new Intent(getActivity(), LiveActivity.class);
                intent2.putExtra("titleName",getString(R.string.bifen_live_title));
                intent2.putExtra("localUri",url2);
                startActivity(intent2);
                break;
            case R.id.layout_commuity:
                String url3 = getActivity().getString(R.string.buluo_url);
                Intent intent3 = new Intent(getActivity(), CommunityActivity.class);
                intent3.putExtra("titleName",getString(R.string.buluo_title));
                intent3.putExtra("localUri",url3);
                startActivity(intent3);
                break;
        }
    }
}
