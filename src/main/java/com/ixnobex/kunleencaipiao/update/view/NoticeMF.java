/*
 * Turns each notice string into a TextView inflated from a layout, so a marquee library can scroll
 * the notices in turn.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.ixnobex.kunleencaipiao.R;

/**
 * 公告轮播图
 */
public class NoticeMF extends MarqueeFactory<TextView,String>{
    private LayoutInflater inflater;
    public NoticeMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(String data) {
        // The root of the notice_item layout must be a TextView for this cast to work. It is
        // inflated with no parent, so the marquee view that receives it sets its layout
        // parameters.
        TextView mView = (TextView) inflater.inflate(R.layout.notice_item,null);
        mView.setText(data);
        return mView;
    }
}
