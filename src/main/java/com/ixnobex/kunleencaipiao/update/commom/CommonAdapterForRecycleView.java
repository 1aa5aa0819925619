/*
 * Extends the RecyclerView CommonAdapter from the com.zhy library with helpers that replace or
 * bulk-edit its mDatas list. It also keeps a searchWord, which setList and addAll(List, String)
 * store for subclasses.
 */
package com.ixnobex.kunleencaipiao.update.commom;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapterForRecycleView<T>
        extends com.zhy.adapter.recyclerview.CommonAdapter<T> {

    protected String searchWord = "";

    public CommonAdapterForRecycleView(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Appends without calling notifyDataSetChanged, so the RecyclerView shows the new items only
     * after a later notify call.
     */
    public void addAll(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(datas);
    }

    public void clearAll() {
        // Assumes mDatas is non-null; a null list here throws a NullPointerException.
        mDatas.clear();
        super.notifyDataSetChanged();
    }

    public void setList(List<T> dataList, String searchWord) {
        this.mDatas = dataList;
        this.searchWord = searchWord;
        super.notifyDataSetChanged();
    }

    public void setList(List<T> dataList) {
        this.mDatas = dataList;
        super.notifyDataSetChanged();
    }

    public void addAll(List<T> datas, String searchWord) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        this.searchWord = searchWord;
        super.notifyDataSetChanged();
    }


    public void remove(T t) {
        mDatas.remove(t);
        super.notifyDataSetChanged();
    }
}
