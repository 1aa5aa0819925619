/*
 * Stand-in for the outside com.zhy.adapter.recyclerview library (served by no registry): one kind of
 * row of a MultiItemTypeAdapter, which says from which layout it is made, which items it draws, and
 * binds an item to its row.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout a row of this kind is inflated from. */
    int getItemViewLayoutId();

    /** Whether this kind of row draws {@code item}, found at {@code position}. */
    boolean isForViewType(T item, int position);

    /** Fills {@code holder}'s row with {@code item}. */
    void convert(ViewHolder holder, T item, int position);
}
