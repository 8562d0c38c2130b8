package com.lordetor.base.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lordetor.base.AppStart;
import com.lordetor.base.util.Common;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Works the start-up and home screen as a user does, for the home tests. */
final class HomeTestSupport {

	private HomeTestSupport() {
	}

	/** Starts the app from the launcher, as a new process does, and gives the home screen reached. */
	@SuppressWarnings("unchecked")
	static ActivityController<TopPageAct> launch() {
		Common.isLogin = false;
		return (ActivityController<TopPageAct>) AppStart.launch();
	}

	/** The screen the app asked for last, checked to be of this class. */
	static Intent started(Class<? extends Activity> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Clicks after a second has passed, so that Common.isFastDoubleClick lets it through. */
	static void click(Activity screen, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		screen.findViewById(id).performClick();
	}

	/** Taps the row or cell at this position, scrolled into view. */
	static View tap(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return row;
	}

	static void key(Activity screen, int keyCode) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
