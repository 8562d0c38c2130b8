package com.lordetor.mediaplayer;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import unnamed.PlayerGestureListener;
import unnamed.ScaleGestureListener;
import unnamed.TapGestureListener;

/**
 * 播放器手势：滑动、单击、双击、长按和缩放，交给 TouchListener。
 * Each new touch starts afresh: the first scroll picks the gesture type again, and lifting the
 * finger ends the gesture (onGestureEnd applies a horizontal seek).
 */
public class CommonGestures {

	public interface TouchListener {
		void onGestureBegin();

		void onGestureEnd();

		void onLeftSlide(float percent);

		void onRightSlide(float percent);

		void onVideoSpeed(float distance);

		void onSingleTap();

		void onDoubleTap();

		void onLongPress();

		void onScale(float scale, int state);
	}

	private Activity activity;
	private GestureDetector gestureDetector;
	private GestureDetector tapDetector;
	private ScaleGestureDetector scaleDetector;
	private TouchListener touchListener;
	private boolean gestureEnabled;
	private boolean firstScroll = true;
	private int gestureType;

	public CommonGestures(Activity activity) {
		this.activity = activity;
		gestureDetector = new GestureDetector(activity, new PlayerGestureListener(this, (byte) 0));
		tapDetector = new GestureDetector(activity, new TapGestureListener(this, (byte) 0));
		scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureListener(this, (byte) 0));
	}

	public void setTouchListener(TouchListener listener, boolean enabled) {
		touchListener = listener;
		gestureEnabled = enabled;
	}

	/**
	 * Takes the down event, so the rest of the touch comes here too; other events count as
	 * consumed only when a detector says so.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (touchListener == null) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			firstScroll = true;
			gestureType = 0;
		}
		boolean handled = scaleDetector.onTouchEvent(event) && scaleDetector.isInProgress();
		handled |= tapDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			handled |= gestureDetector.onTouchEvent(event);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchListener.onGestureEnd();
		}
		return handled || action == MotionEvent.ACTION_DOWN;
	}

	public static TouchListener getTouchListener(CommonGestures gestures) {
		return gestures.touchListener;
	}

	public static boolean isGestureEnabled(CommonGestures gestures) {
		return gestures.gestureEnabled;
	}

	public static Activity getActivity(CommonGestures gestures) {
		return gestures.activity;
	}

	public static boolean isFirstScroll(CommonGestures gestures) {
		return gestures.firstScroll;
	}

	public static void setFirstScroll(CommonGestures gestures, boolean first) {
		gestures.firstScroll = first;
	}

	/** 1 volume (right side), 2 brightness (left side), 3 seek (horizontal), 0 none yet. */
	public static int getGestureType(CommonGestures gestures) {
		return gestures.gestureType;
	}

	public static void setGestureType(CommonGestures gestures, int type) {
		gestures.gestureType = type;
	}
}
