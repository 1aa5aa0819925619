package com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.internal;

import android.view.View;

/**
 * Two routes to one empty view: setEmptyView goes through the refresh wrapper,
 * setEmptyViewInternal reaches the wrapped View.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the underlying View's setEmptyView method so that we can track what
	 * View is currently used.
	 * 
	 * @param emptyView - EmptyView that you're using
	 */
	void setEmptyViewInternal(View emptyView);

	/**
	 * Should call PullToRefreshBase.setEmptyView() which will then automatically call through to setEmptyViewInternal()
	 * 
	 * @param emptyView - EmptyView that you're using
	 */
	void setEmptyView(View emptyView);
	
}
