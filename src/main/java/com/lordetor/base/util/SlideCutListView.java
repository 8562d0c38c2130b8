/*
 * ListView that watches every touch in dispatchTouchEvent to spot a sideways drag on one row, then
 * takes the drag over in onTouchEvent, shifting that row's content with the finger and, on
 * release, passing the direction and position to the listener.
 */
package com.lordetor.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可以左右滑动删除一项的ListView: 按住一项横向滑过列表宽度的三分之一后松开，
 * 以滑动方向和该项的位置回调 RemoveListener.removeItem。
 */
public class SlideCutListView extends ListView {

	/** 滑动删除的方向 **/
	public enum RemoveDirection {
		RIGHT, LEFT;
	}

	/** 删除一项的回调 **/
	public interface RemoveListener {
		void removeItem(RemoveDirection direction, int position);
	}

	private RemoveListener mRemoveListener;
	/**
	 * Row under the finger at ACTION_DOWN, or INVALID_POSITION when the down lands outside any
	 * row; this is the position handed to removeItem.
	 */
	private int slidePosition = INVALID_POSITION;
	private View itemView;
	private float downX;
	private float downY;
	private boolean isSlide = false;
	private int mTouchSlop;

	public SlideCutListView(Context context) {
		this(context, null);
	}

	public SlideCutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.mRemoveListener = removeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isSlide = false;
			downX = event.getX();
			downY = event.getY();
			slidePosition = pointToPosition((int) downX, (int) downY);
			// getChildAt takes an index among the visible children, so the adapter position is
			// offset by the first visible one; position 12 with first visible 10 is child 2.
			itemView = slidePosition == INVALID_POSITION ? null : getChildAt(slidePosition - getFirstVisiblePosition());
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag counts only when it passes the touch slop sideways while staying within it
			// vertically, and only once per touch.
			if (itemView != null && !isSlide && Math.abs(event.getX() - downX) > mTouchSlop
					&& Math.abs(event.getY() - downY) < mTouchSlop) {
				isSlide = true;
				// 列表不再滚动或点击这一项
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSlide) {
			return super.onTouchEvent(ev);
		}
		float deltaX = ev.getX() - downX;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The negative scroll moves the content the way the finger goes; deltaX 50 scrolls to
			// -50, shifting the row 50 px right.
			itemView.scrollTo((int) -deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isSlide = false;
			itemView.scrollTo(0, 0);
			// The row springs back before the callback; at width 1080 the threshold is 360 px, so
			// deltaX 400 removes to the RIGHT and -200 removes nothing. CANCEL never removes.
			if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(deltaX) > getWidth() / 3 && mRemoveListener != null) {
				mRemoveListener.removeItem(deltaX > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT, slidePosition);
			}
			break;
		}
		// While sliding, every event is consumed so the list itself neither scrolls nor clicks.
		return true;
	}
}
