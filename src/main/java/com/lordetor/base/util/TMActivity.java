/*
 * Abstract base for the app's plain screens that gives every subclass a shared progress dialog,
 * shortcuts to start activities by class or action, alert-dialog builders and logging wrappers.
 * Each resume records the screen in TMApplication as the current activity, which is how the
 * application's network callbacks reach onConnect and onDisConnect here. Exit requests go through
 * TMApplication, and subclasses must supply initViews and initEvents.
 */
package com.lordetor.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lordetor.base.netstate.TMNetWorkUtil;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;

public abstract class TMActivity extends Activity {

    protected TextView textView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}



	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the screen that most recently came to the front is the one
		// TMApplication forwards network changes to.
		getTAApplication().currentActivity = this;
	}

	public TMApplication getTAApplication() {
		// Throws ClassCastException if the manifest's application class is not TMApplication or a
		// subclass of it.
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
            // Cancelable, so the back key closes the spinner even if hideProgress is never called.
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
			// Removing rather than dismissing makes the next showProgress build a fresh dialog
			// through onCreateDialog; an IllegalArgumentException is caught and ignored so callers
			// need no check of their own.
			removeDialog(DIALOG_ID_PROGRESS_DEFAULT);
		} catch (IllegalArgumentException e) {
		}
	}
	
	public void onConnect(netType type) {
		TMNetWorkUtil.getConnectedType(this);
	}

	public void onDisConnect(){

		
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public void exitApp(Boolean b){
		getTAApplication().exitApp(b);
	}
	
	public void exitApp(){
		getTAApplication().exitApp(false);
	}
	
	public void exitAppToBackground(){
		getTAApplication().exitApp(true);
	}

	/**
	 * Hook with no default work; TMApplication.onActivityCreating calls it with the response on
	 * top of its stack.
	 */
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
		// Explicit intent to the given class; a null bundle starts it with no extras.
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
		// Implicit intent: the system picks the target by action, and if nothing matches,
		// startActivity throws ActivityNotFoundException.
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
		// show() builds and displays in one step, so this must run on the UI thread; the returned
		// dialog lets the caller dismiss it later.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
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
	protected AlertDialog showAlertDialog(String title, String message, String okBtnText, DialogInterface.OnClickListener okBtnClickListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnClickListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(okBtnText, okBtnClickListener).setNegativeButton(cancelBtnText, cancelBtnClickListener).show();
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
	protected AlertDialog showAlertDialog(String title, String message, int icon, String okBtnText, DialogInterface.OnClickListener okBtnClickListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnClickListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setIcon(icon).setPositiveButton(okBtnText, okBtnClickListener).setNegativeButton(cancelBtnText, cancelBtnClickListener).show();
		return alertDialog;
	}

	/**
	 * 外部方法使用的finish方法
	 */
	protected void defaultFinish() {
		// finish here also only calls super.finish, so both end the screen the same way.
		super.finish();
	}

}
