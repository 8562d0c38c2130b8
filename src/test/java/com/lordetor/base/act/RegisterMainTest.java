/*
 * Registers accounts through the register screen and checks the results. After a success it checks
 * the preferences, Common.isLogin and the login broadcast that carries the new user's fields. It
 * also checks the toast for each rejected input and the way back to LoginMain by button or back
 * key. A repeated phone number is refused with the reply's toast, and the screen stays open.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterMainTest {

	@Test
	public void registeringLogsInAndTellsTheHomeScreen() {
		Common.isLogin = false;
		final Intent[] told = new Intent[1];
		// The receiver is registered on the application before registering, so the broadcast sent
		// on success is caught; the one-element array lets the anonymous class hand the intent
		// back to the test.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				told[0] = intent;
			}
		}, new IntentFilter("com.liumang.login.broadcast"), Context.RECEIVER_EXPORTED);
		String phone = freshPhone();
		register(phone, "小明", "secret1");
		// The broadcast arrives asynchronously, so the test waits until the receiver has stored it
		// before checking anything.
		TestSupport.waitFor(() -> told[0] != null);

		assertEquals(phone, prefs().getString("uName", null));
		assertEquals(StringUtils.MD5Encode("secret1"), prefs().getString("userPass", null));
		assertEquals("小明", prefs().getString("uNick", null));
		assertTrue(Common.isLogin);
		// what TopPageAct's receiver reads
		assertEquals(prefs().getString("uId", null), told[0].getStringExtra("uId"));
		assertEquals(phone, told[0].getStringExtra("uName"));
		assertEquals("小明", told[0].getStringExtra("uNick"));
		assertEquals(prefs().getString("uFace", null), told[0].getStringExtra("uFace"));
		assertNotNull(told[0].getStringExtra("uFace"));

		// the same number again: the server's answer, and the screen stays
		RegisterMain again = start(RegisterMain.class);
		type(again, R.id.register_username, phone);
		type(again, R.id.register_nicheng, "小红");
		type(again, R.id.register_password, "secret2");
		type(again, R.id.register_password_fo, "secret2");
		click(again, R.id.register_btn);
		// The reply comes back asynchronously, so the test waits for Common.mDialog to close
		// before reading the toast.
		TestSupport.waitFor(() -> !Common.mDialog.isShowing());
		assertEquals("该用户名已被注册", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void eachRuleGivesItsToast() {
		// Each row is phone, nickname, password, repeat and expected toast. The first two rows
		// share one toast: a seven-digit number with a one-character nickname, and a
		// four-character password. The last row is one digit short of an eleven-digit number and
		// gets the phone-format toast instead.
		String[][] cases = {
				{ "1380000", "小", "secret1", "secret1", "注册信息有误，请查证" },
				{ "13800000000", "小明", "1234", "1234", "注册信息有误，请查证" },
				{ "13800000000", "小明", "secret1", "secret2", "两次密码输入错误" },
				{ "1380000000", "小明", "secret1", "secret1", "手机号码格式错误" } };
		RegisterMain screen = start(RegisterMain.class);
		for (String[] c : cases) {
			type(screen, R.id.register_username, c[0]);
			type(screen, R.id.register_nicheng, c[1]);
			type(screen, R.id.register_password, c[2]);
			type(screen, R.id.register_password_fo, c[3]);
			click(screen, R.id.register_btn);
			// The assertion message joins the phone and both passwords, so a failure names its
			// row.
			assertEquals(c[0] + c[2] + c[3], c[4], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backGoesToLogin() {
		RegisterMain screen = start(RegisterMain.class);
		click(screen, R.id.register_btn_back);
		assertEquals(LoginMain.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		screen = start(RegisterMain.class);
		// onKeyDown must return true for the back key, which means the event is consumed rather
		// than left to the default back handling.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(LoginMain.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
