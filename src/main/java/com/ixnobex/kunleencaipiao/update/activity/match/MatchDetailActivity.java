/*
 * Score-detail screen. initApp inflates the layout. initDatas puts flag icons under the host and
 * guest labels, sets the title bar texts and attaches an adapter with no rows to the list.
 * processLogic then fills that adapter with rows built locally. processLogic relies on initDatas
 * having created the adapter, because adapter starts as null.
 */
package com.ixnobex.kunleencaipiao.update.activity.match;

import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.adapter.MatchDetailAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.moudle.MatchDetailModule;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailActivity extends BaseActivityForApp {


    @Bind(R.id.lv_match)
    ListView lvMatch;
    private MatchDetailAdapter adapter;


    @Override
    public void initApp() {
        setContentView(R.layout.activity_match_detail);
    }
    @Bind(R.id.tv_host)
    TextView tvHost;
    @Bind(R.id.tv_guest)
    TextView tvGuest;
    @Override
    public void initDatas() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_zhu_flag);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is sized
        // here to 12x14 dp converted to pixels.
        drawable.setBounds(0,0, DensityUtils.dp2px(this,12),DensityUtils.dp2px(this,14));
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_ke_flag);
        drawable1.setBounds(0,0, DensityUtils.dp2px(this,12),DensityUtils.dp2px(this,14));
        // The icons go in the bottom slot, so each flag sits below its label's text.
        tvHost.setCompoundDrawables(null, null, null, drawable);
        tvGuest.setCompoundDrawables(null,null,null,drawable1);
        titleBar.setCenterText("比分详情");
        titleBar.setRightText("刷新");
        // The adapter is created with null data. Rows arrive later through addAll in processLogic.
        adapter = new MatchDetailAdapter(this, null, R.layout.item_match_status);
        lvMatch.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void processLogic() {
        adapter.addAll(getDatas());
    }


    /**
     * Builds 20 fixed rows without any network lookup. Indices divisible by 3 (0, 3, 6, 9, 12, 15,
     * 18: seven rows) get the false/2 variant. The other 13 rows get the true/1 variant.
     */
    private List<MatchDetailModule>getDatas(){
        List<MatchDetailModule>datas = new ArrayList<>();
        for (int i = 0 ;i<20;i++){
            if (i%3 == 0){
                datas.add(new MatchDetailModule(false,2,"拉姆塞"));
            }else {
                datas.add(new MatchDetailModule(true,1,"桑切斯"));
            }
        }
        return datas;
    }
}
