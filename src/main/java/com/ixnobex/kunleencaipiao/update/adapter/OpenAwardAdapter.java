/*
 * RecyclerView adapter for award messages. Each item is drawn by one of two registered delegates,
 * ball or sport, and the delegates themselves decide which items they handle.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;

import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.update.moudle.BallViewDelegate;
import com.ixnobex.kunleencaipiao.update.moudle.SportViewDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 开奖广场Adapter
 */
public class OpenAwardAdapter extends MultiItemTypeAdapter<AwardMessage>{

    public OpenAwardAdapter(Context context, List<AwardMessage> datas) {
        super(context, datas);

        // Both delegates are registered in the constructor, so they exist before any item is
        // bound. The ball delegate also receives this adapter.
        addItemViewDelegate(new BallViewDelegate(context, this));
        addItemViewDelegate(new SportViewDelegate());
    }
}
