/*
 * Base adapter for ListView-style widgets that keeps a list of items and builds every row from one
 * layout id through ViewHolder.get, handing each item to the subclass's convert to bind. The
 * mutators (setList, add, addAll, clearAll, delete, set) change mDatas and then call
 * notifyDataSetChanged, so the attached view reads getCount and getView again. release drops the
 * list, inflater and holder and sets isRelease. getCount, add, addAll and clearAll recreate an
 * empty list when mDatas is null, and addAll clears the release flag.
 */
package com.ixnobex.kunleencaipiao.update.commom;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mlayoutId;
    protected boolean isRelease = false;
    protected String searchWord = "";
    protected ViewHolder holder;

    /**
     * Two preset image sizes for Universal Image Loader, 200 by 200 and 100 by 100 pixels, which
     * subclasses can read.
     */
    protected ImageSize bigImageSize = new ImageSize(200, 200);
    protected ImageSize smallImageSize = new ImageSize(100, 100);

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        init(context, datas, layoutId);
        // Initializes the shared ImageLoader singleton with a default configuration built from
        // this context, and does so each time an adapter is constructed.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public void init(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // A null list is replaced by an empty ArrayList, so getCount returns 0 before any data
        // arrives.
        if (datas != null) {
            mDatas = datas;
        } else {
            mDatas = new ArrayList<>();
        }
        mlayoutId = layoutId;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * @description 释放适配器资源
     */
    public void release() {
        mDatas = null;
        holder = null;
        mInflater = null;
        isRelease = true;
    }

    /**
     * @description 重置释放标记
     */
    public void setIsReleaseFalse() {
        isRelease = false;
    }

    @Override
    public int getCount() {
        // After release, mDatas is null; creating an empty list here makes the view see zero rows
        // instead of hitting a NullPointerException.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        Log.d("heh", String.valueOf(mDatas.size()));
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes whenever rows are inserted or
        // deleted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("getView", "getView");
        // The holder is also kept in the field, and release clears it.
        holder = ViewHolder.get(mContext, convertView,
                parent, mlayoutId, position);
        convert(holder, getItem(position),position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t,int position);


    /**
     * @description 单纯地设置新数据源
     */
    public void setList(List<T> dataList) {
        // There is no null check, so passing null leaves mDatas null until getCount, add, addAll
        // or clearAll recreates it.
        this.mDatas = dataList;
        super.notifyDataSetChanged();
    }

    /**
     * @description 搜索
     * @param dataList   新数据源
     * @param searchWord 搜索关键字
     */
    public void setList(List<T> dataList, String searchWord) {
        this.mDatas = dataList;
        this.searchWord = searchWord;
        super.notifyDataSetChanged();
    }

    public void add(int position, T object) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(position, object);
        super.notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        // Adding data marks the adapter as in use again, which undoes release.
        isRelease = false;
        super.notifyDataSetChanged();
    }

    public void clearAll() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to obj. When T is Integer, a plain int argument selects
     * delete(int) instead.
     */
    public void delete(T obj) {
        mDatas.remove(obj);
        super.notifyDataSetChanged();
    }

    public void set(T obj, int position) {
        mDatas.set(position, obj);
        super.notifyDataSetChanged();
    }

    public void delete(int position) {
        mDatas.remove(position);
        super.notifyDataSetChanged();
    }


    /**
     * Does nothing here; subclasses may override it.
     */
    public void reset(){

    }
}
