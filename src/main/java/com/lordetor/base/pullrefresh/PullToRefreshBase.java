/*
 * Stacks a header bar, the subclass's content view and a footer bar in a vertical LinearLayout,
 * with both bars at zero height until a pull shows them. onInterceptTouchEvent takes over a drag
 * once it passes the touch slop in a direction the subclass reports ready. onTouchEvent then grows
 * the header or footer to half the drag distance. On release past one bar height it calls
 * startRefreshing or startLoading. mRefreshing and mLoading block new pulls and callbacks until
 * the matching Complete method resets them.
 */
package com.lordetor.base.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器: 头部(下拉)、可刷新的视图、尾部(上拉)竖排。
 * 视图在顶部时下拉超过头部高度后松开 → onPullDownToRefresh；
 * 在底部时上拉超过尾部高度后松开 → onPullUpToRefresh。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 刷新监听 **/
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拉动距离与头部高度的比例 **/
	private static final float OFFSET_RATIO = 2.0f;
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	T mRefreshableView;
	private TextView mHeader;
	private TextView mFooter;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	private boolean mRefreshing;
	private boolean mLoading;
	private int mPulling = PULL_NONE;
	private float mStartY;
	private float mLastY;
	private int mTouchSlop;
	private int mBarHeight;
	private CharSequence mLastUpdatedLabel = "";

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Bar height is 60dp, for example 180px at density 3. It is both the height of an active
		// bar and the halved pull distance needed to trigger.
		mBarHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = createBar(context);
		mFooter = createBar(context);
		// This runs inside this constructor, so a subclass's own field initialisers have not run
		// yet when createRefreshableView executes.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private TextView createBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.DKGRAY);
		bar.setBackgroundColor(Color.rgb(236, 236, 236));
		return bar;
	}

	/** 创建可刷新的视图 **/
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 是否可以下拉 (视图在顶部) **/
	protected abstract boolean isReadyForPullDown();

	/** 是否可以上拉 (视图在底部) **/
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mLastUpdatedLabel = label;
		if (mRefreshing) {
			setHeader(mBarHeight, "正在加载...");
		}
	}

	/** 延时后开始下拉刷新 **/
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		// startRefreshing runs on the UI thread after the delay and does nothing if a refresh is
		// already running.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	/** 下拉刷新完成 **/
	public void onPullDownRefreshComplete() {
		// The refresh listener has to call this when it is done; until then the header stays open
		// and no new pull-down can start.
		mRefreshing = false;
		setHeader(0, "");
	}

	/** 上拉加载完成 **/
	public void onPullUpRefreshComplete() {
		mLoading = false;
		setFooter(0, "");
	}

	void startRefreshing() {
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		setHeader(mBarHeight, "正在加载...");
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	void startLoading() {
		if (mLoading) {
			return;
		}
		mLoading = true;
		setFooter(mBarHeight, "正在加载...");
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	private void setHeader(int height, String hint) {
		mHeader.getLayoutParams().height = height;
		// Only the header gets the last-updated line; height 0 also clears the text.
		mHeader.setText(height == 0 ? "" : hint + "\n最后更新: " + mLastUpdatedLabel);
		mHeader.requestLayout();
	}

	private void setFooter(int height, String hint) {
		mFooter.getLayoutParams().height = height;
		mFooter.setText(hint);
		mFooter.requestLayout();
	}

	/** 按拉动方向判断能否开始拉动 **/
	private boolean startPull(float y) {
		// mLastY is set only on ACTION_DOWN, so dy is measured from where the finger went down.
		float dy = y - mLastY;
		if (Math.abs(dy) <= mTouchSlop) {
			return false;
		}
		if (dy > 0 && mPullRefreshEnabled && !mRefreshing && isReadyForPullDown()) {
			mPulling = PULL_DOWN;
		} else if (dy < 0 && mPullLoadEnabled && !mLoading && isReadyForPullUp()) {
			mPulling = PULL_UP;
		} else {
			return false;
		}
		// The pull distance is counted from here, after the slop, not from the down point.
		mStartY = y;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mPulling = PULL_NONE;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Once a pull has begun every move is intercepted, so the child gets a cancel and this
			// view handles the rest of the gesture.
			return mPulling != PULL_NONE || startPull(ev.getY());
		default:
			return mPulling != PULL_NONE;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mPulling = PULL_NONE;
			// Claiming the down event makes the rest of the gesture arrive here when no child took
			// it.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPulling == PULL_NONE && !startPull(ev.getY())) {
				return true;
			}
			// Example with a 180px bar: a 400px drag gives distance 200, at least the bar height,
			// so the hint switches to the release text.
			int distance = (int) (Math.abs(ev.getY() - mStartY) / OFFSET_RATIO);
			if (mPulling == PULL_DOWN) {
				setHeader(distance, distance >= mBarHeight ? "松开后刷新" : "下拉可以刷新");
			} else {
				setFooter(distance, distance >= mBarHeight ? "松开后加载" : "上拉可以加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL never triggers. UP needs the same halved distance of at least one bar
			// height, or the bar collapses.
			boolean release = ev.getAction() == MotionEvent.ACTION_UP
					&& Math.abs(ev.getY() - mStartY) / OFFSET_RATIO >= mBarHeight;
			if (mPulling == PULL_DOWN) {
				if (release) {
					startRefreshing();
				} else {
					setHeader(0, "");
				}
			} else if (mPulling == PULL_UP) {
				if (release) {
					startLoading();
				} else {
					setFooter(0, "");
				}
			}
			mPulling = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
