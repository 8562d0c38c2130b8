/*
 * Stand-in for SlidingMenu (com.slidingmenu.lib), the side-menu library that TopPageAct uses.
 * A small working replacement: a layout that holds the activity's content over a menu and shows
 * either the menu (the content moved right, leaving the behind offset of it in view) or the
 * content. showMenu/toggle switch; a tap on the visible strip of content closes the menu. In the
 * full-screen touch mode a swipe to the right on the content, off the ignored views, opens it.
 * Shadow and fade are not drawn; their setters are kept because the code calls them.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout mMenuFrame;
	private final FrameLayout mContentFrame;
	private int mBehindOffset;
	private boolean mMenuShowing;
	private int mTouchMode;
	private final List<View> mIgnoredViews = new ArrayList<View>();
	private float mDownX;
	private float mDownY;
	private boolean mSwipeOpened;

	public SlidingMenu(Context context) {
		super(context);
		mMenuFrame = new FrameLayout(context);
		mContentFrame = new FrameLayout(context);
		mMenuFrame.setVisibility(GONE);
		addView(mMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
		mTouchMode = mode;
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	public void addIgnoredView(View v) {
		mIgnoredViews.add(v);
	}

	/** The width of content that stays in view while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		mMenuFrame.setPadding(0, 0, mBehindOffset, 0);
	}

	/** Moves the activity's content into this layout, which takes its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			mContentFrame.addView(child);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View v) {
		mMenuFrame.removeAllViews();
		mMenuFrame.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		show(true);
	}

	public void toggle() {
		show(!mMenuShowing);
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	private void show(boolean menu) {
		mMenuShowing = menu;
		mMenuFrame.setVisibility(menu ? VISIBLE : GONE);
		mContentFrame.setTranslationX(menu ? getWidth() - mBehindOffset : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMenuShowing) {
			return ev.getX() >= getWidth() - mBehindOffset;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwipeOpened = false;
			Rect r = new Rect();
			for (View v : mIgnoredViews) {
				if (v.getGlobalVisibleRect(r) && r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					mDownX = Float.MAX_VALUE;
				}
			}
			return false;
		}
		float dx = ev.getX() - mDownX;
		if (mTouchMode == TOUCHMODE_FULLSCREEN && ev.getAction() == MotionEvent.ACTION_MOVE
				&& dx > getWidth() / 10 && dx > 2 * Math.abs(ev.getY() - mDownY)) {
			mSwipeOpened = true;
			show(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMenuShowing && ev.getAction() == MotionEvent.ACTION_UP) {
			show(mSwipeOpened);
			mSwipeOpened = false;
		}
		return mMenuShowing || super.onTouchEvent(ev);
	}
}
