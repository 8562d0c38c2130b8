package com.lordetor.base.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Works the account screens as a user does, for the account tests. */
final class AccountTestSupport {

	private AccountTestSupport() {
	}

	/** An 11-digit phone number no earlier run has registered (the server keeps its users). */
	static String freshPhone() {
		return "13" + String.format("%09d", new Random().nextInt(1000000000));
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Clicks after a second has passed, so that Common.isFastDoubleClick lets it through. */
	static void click(Activity screen, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		screen.findViewById(id).performClick();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_applition", Context.MODE_PRIVATE);
	}

	/** Registers through RegisterMain; the screen closes once the server has answered. */
	static RegisterMain register(String phone, String nick, String password) {
		RegisterMain screen = start(RegisterMain.class);
		type(screen, R.id.register_username, phone);
		type(screen, R.id.register_nicheng, nick);
		type(screen, R.id.register_password, password);
		type(screen, R.id.register_password_fo, password);
		click(screen, R.id.register_btn);
		TestSupport.waitFor(screen::isFinishing);
		return screen;
	}

	/** Logs in through LoginMain and gives the screen once the server has answered. */
	static LoginMain login(String phone, String password) {
		Common.isLogin = false;
		Common.mDialog = null;
		LoginMain screen = start(LoginMain.class);
		type(screen, R.id.edit_username, phone);
		type(screen, R.id.edit_userpassword, password);
		click(screen, R.id.login_btn);
		TestSupport.waitFor(() -> !Common.mDialog.isShowing());
		return screen;
	}
}
