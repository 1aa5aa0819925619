/*
 * Stand-in for the outside com.gongwen.marqueen library (served by no registry): turns each data
 * item into a view for a MarqueeView. setData() makes the views and hands them to the MarqueeView
 * the factory is set on, which then rolls through them.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private List<T> views = Collections.emptyList();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** The view that shows {@code data}. */
    public abstract T generateMarqueeItemView(E data);

    /** Makes one view per item, in order, and shows them in the MarqueeView this factory is set on. */
    public void setData(List<E> datas) {
        List<T> made = new ArrayList<T>();
        if (datas != null) {
            for (E data : datas) {
                made.add(generateMarqueeItemView(data));
            }
        }
        views = made;
        if (marqueeView != null) {
            marqueeView.showViews(views);
        }
    }

    /** Called by MarqueeView.setMarqueeFactory(): shows the views made so far there. */
    void attachTo(MarqueeView view) {
        marqueeView = view;
        view.showViews(views);
    }
}
