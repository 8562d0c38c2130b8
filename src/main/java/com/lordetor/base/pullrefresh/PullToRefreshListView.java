/*
 * Wraps a ListView in the pull-to-refresh container and acts as the list's own scroll listener. It
 * forwards both scroll callbacks to the listener the page sets here. With scroll loading on and
 * mHasMoreData set, settling or flinging at the end of the list starts a load, just as a pull-up
 * would.
 */
package com.lordetor.base.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 下拉刷新的ListView。开启滚动加载时，滚动到最后一项且还有更多数据 → onPullUpToRefresh。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

	private OnScrollListener mScrollListener;
	private boolean mHasMoreData = true;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	/** 是否还有下一页 **/
	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
	}

	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = mRefreshableView.getAdapter();
		// An empty or adapterless list counts as being at both the top and the bottom.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = mRefreshableView.getChildAt(0);
		// The first row must be fully shown, because a negative top means it is partly scrolled
		// off.
		return mRefreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		Adapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int last = mRefreshableView.getChildCount() - 1;
		View lastChild = mRefreshableView.getChildAt(last);
		// Example: 10 as the first visible position and 5 children give 10 + 4 = 14, which equals
		// count - 1 for 15 items; the last row's bottom must also lie within the list.
		return lastChild != null && mRefreshableView.getFirstVisiblePosition() + last == adapter.getCount() - 1
				&& lastChild.getBottom() <= mRefreshableView.getHeight();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 先通知页面自己的监听 (它据此判断还有没有下一页)
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Scrolling with the finger down never loads, and startLoading ignores repeats while
		// mLoading is set.
		if (isScrollLoadEnabled() && mHasMoreData && scrollState != SCROLL_STATE_TOUCH_SCROLL
				&& isReadyForPullUp()) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
