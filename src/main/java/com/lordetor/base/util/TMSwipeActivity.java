/*
 * Abstract base for swipe-driven screens that repeats the helpers of TMActivity and adds exit
 * animations and fling navigation. onCreate picks the right-in animation pair and creates a
 * GestureDetector, and dispatchTouchEvent feeds every touch to it after normal dispatch. A long
 * horizontal fling to the right finishes the screen with the chosen animation, one to the left
 * calls openNewActivity, and an upward fling calls openDownActivity, the last two being subclass
 * hooks. Network changes relayed by TMApplication while this screen is in front show a toast.
 */
package com.lordetor.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.netstate.TMNetWorkUtil;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;

@SuppressLint("NewApi")
public abstract class TMSwipeActivity extends Activity implements
		GestureDetector.OnGestureListener {

	protected TextView textView;
	/**
	 * Chooses which animation pair initAnim loads; change it through setDefaultAnimType so the
	 * pair stays in step.
	 */
	private EnterAnimType defaultAnimType;
	private int slideOutEnterAnim;
	private int slideOutExitAnim;

	private GestureDetector mDetector; // 定义手势检测

	public enum EnterAnimType {
		leftIn, rightIn, bottomIn
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initAnim, whose switch throws NullPointerException while
		// defaultAnimType is null.
		setDefaultAnimType(EnterAnimType.rightIn);
		initAnim();
		mFlingWidth = getWindowManager().getDefaultDisplay().getWidth() / 5;
		mDetector = new GestureDetector(this); // 初始化手势检测
	}

	@Override
	protected void onResume() {
		super.onResume();
		getTAApplication().currentActivity = this;
	}

	public TMApplication getTAApplication() {
		return (TMApplication) getApplication();
	}

	private static final int DIALOG_ID_PROGRESS_DEFAULT = 1526144;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_ID_PROGRESS_DEFAULT:
			final ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage("正在加载...");
			progressDialog.setCancelable(true);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	protected void showProgress() {
		showDialog(DIALOG_ID_PROGRESS_DEFAULT);
	}

	protected void hideProgress() {
		try {
			// Removing rather than dismissing makes the next showProgress build a fresh dialog; an
			// IllegalArgumentException is ignored.
			removeDialog(DIALOG_ID_PROGRESS_DEFAULT);
		} catch (IllegalArgumentException e) {
		}
	}

	public void onConnect(netType type) {
		int result = TMNetWorkUtil.getConnectedType(this);
		String typeString = "";
		// Any connection type other than Wi-Fi, as reported by TMNetWorkUtil, is announced as a
		// mobile network.
		if (result == ConnectivityManager.TYPE_WIFI) {
			typeString = "WIFI网络";
		} else {
			typeString = "手机网络";
		}
		MyToast.show(getTAApplication(),
				"当前网络" + typeString, 2000);
	}

	public void onDisConnect() {
		MyToast.show(getTAApplication(), "断网了",
				2000);
	}

	@Override
	public void finish() {
		// overridePendingTransition takes effect only right after finish or startActivity, so
		// exitAnim follows the super call; defaultFinish skips it and closes without these
		// animations.
		super.finish();
		exitAnim();
	}

	public void exitApp(Boolean b) {
		getTAApplication().exitApp(b);
	}

	public void exitApp() {
		getTAApplication().exitApp(false);
	}

	public void exitAppToBackground() {
		getTAApplication().exitApp(true);
	}

	public void preProcessData(TAResponse response) {
	}

	public void processData(TAResponse response) {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	protected abstract void initViews();

	protected abstract void initEvents();

	protected void showLogDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	protected void showLogError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public void startActivity(Class<?> clz) {
		startActivity(clz, null);
	}

	public void startActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, clz);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * @param action
	 *            Activity Action
	 */
	protected void startActivity(String action) {
		startActivity(action, null);
	}

	/**
	 * @param action
	 *            Activity Action
	 * @param bundle
	 *            启动参数
	 */
	protected void startActivity(String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 */
	protected AlertDialog showAlertDialog(String title, String message) {
		// Built and shown at once, so call it on the UI thread; the returned dialog can be
		// dismissed later.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message).show();
		return alertDialog;
	}

	/**
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 * @param okBtnText
	 *            OK按钮的文本
	 * @param okBtnClickListener
	 *            OK按钮的监听
	 * @param cancelBtnText
	 *            Cancel按钮的文本
	 * @param cancelBtnClickListener
	 *            Cancel按钮的监听
	 */
	protected AlertDialog showAlertDialog(String title, String message,
			String okBtnText, DialogInterface.OnClickListener okBtnClickListener,
			String cancelBtnText, DialogInterface.OnClickListener cancelBtnClickListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle(title).setMessage(message)
				.setPositiveButton(okBtnText, okBtnClickListener)
				.setNegativeButton(cancelBtnText, cancelBtnClickListener)
				.show();
		return alertDialog;
	}

	/**
	 * @param icon
	 *            AlertDialog加载的icon
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 * @param okBtnText
	 *            OK按钮的文本
	 * @param okBtnClickListener
	 *            OK按钮的监听
	 * @param cancelBtnText
	 *            Cancel按钮的文本
	 * @param cancelBtnClickListener
	 *            Cancel按钮的监听
	 */
	protected AlertDialog showAlertDialog(String title, String message,
			int icon, String okBtnText, DialogInterface.OnClickListener okBtnClickListener,
			String cancelBtnText, DialogInterface.OnClickListener cancelBtnClickListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle(title).setMessage(message).setIcon(icon)
				.setPositiveButton(okBtnText, okBtnClickListener)
				.setNegativeButton(cancelBtnText, cancelBtnClickListener)
				.show();
		return alertDialog;
	}

	/**
	 * 外部方法使用的finish方法
	 */
	protected void defaultFinish() {
		super.finish();
	}

	private int mFlingWidth = 0;

	public abstract void openNewActivity();

	public abstract void openDownActivity();

	private static final float VELOCITY_X = 50;

	protected void initAnim() {
		// Example: rightIn sets the exit animation to slide out to the left and the enter
		// animation to slide in from the right; bottomIn leaves enter at 0, which
		// overridePendingTransition treats as no animation.
		switch (defaultAnimType) {
		case leftIn:
			slideOutExitAnim = R.anim.slide_out_to_right;
			slideOutEnterAnim = R.anim.slide_in_from_left;
			break;
		case rightIn:
			slideOutExitAnim = R.anim.slide_out_to_left;
			slideOutEnterAnim = R.anim.slide_in_from_right;
			break;
		case bottomIn:
			slideOutExitAnim = R.anim.slide_out_to_bottom;
			slideOutEnterAnim = 0;
		}
	}

	private void exitAnim() {
		// The enter animation applies to the screen being returned to and the exit animation to
		// this one.
		overridePendingTransition(slideOutEnterAnim, slideOutExitAnim);
	}

	public EnterAnimType getDefaultAnimType() {
		return defaultAnimType;
	}

	public void setDefaultAnimType(EnterAnimType defaultAnimType) {
		this.defaultAnimType = defaultAnimType;
		// Recomputes the pair at once, so a subclass that changes the type after onCreate also
		// changes the next exit animation.
		initAnim();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Views receive the event first, but the return value is the detector's, not the view
		// hierarchy's.
		super.dispatchTouchEvent(ev);
		return mDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Deltas run from the first touch to the lifting point: positive x is rightward, positive
		// y downward.
		float x = e2.getX() - e1.getX();
		float y = e2.getY() - e1.getY();
		DisplayMetrics displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Both thresholds use integer division before widening to float; on a 1080 x 1920 screen
		// minX is 270 and minY is 19.
		float minX = displayMetrics.widthPixels / 4;
		int maxY = displayMetrics.heightPixels;
		float minY = displayMetrics.heightPixels / 100;
		// The larger delta decides the axis, so a swipe of x = 300, y = 50 is horizontal and,
		// since 300 > 270, finishes the screen; x = -300 would call openNewActivity instead.
		if (Math.abs(x) >= Math.abs(y)) {
			if (x > minX || x < -minX) { // left and right
				if (x > 0) {
					finish();
				} else if (x <= 0) {
					openNewActivity();
				}
			}
		} else {
			// Only an upward move (y negative) beyond minY acts: y = -100 with x = 20 calls
			// openDownActivity, while a downward fling does nothing.
			if (y > minY || y < -minY) { // up and down
				if (y <= 0) {
					openDownActivity();
				}
			}
		}
		Log.e("Tag", "判断结束");
		// Reports the fling as handled whether or not any action ran.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
