/*
 * Edits the profile on the settings screen: nickname, email and QQ number. The screen shows the
 * current values as field hints, so saving and reopening it shows whether they were stored.
 * Clearing the preferences before a fresh login shows that the login brings the values back. An
 * email that is not well formed is refused, and the old one stays.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingChangeXxMainTest {

	/**
	 * Reads a field's hint, which is where this screen shows the stored value instead of putting
	 * it in the text.
	 */
	private static String hint(SettingChangeXxMain screen, int id) {
		return ((EditText) screen.findViewById(id)).getHint().toString();
	}

	@Test
	public void theProfileIsSavedAndShownNextTime() {
		String phone = freshPhone();
		register(phone, "小明", "secret1");
		login(phone, "secret1");

		SettingChangeXxMain screen = start(SettingChangeXxMain.class);
		assertEquals("小明", hint(screen, R.id.changeNick_edit));
		type(screen, R.id.changeNick_edit, "大明");
		type(screen, R.id.changeYx_edit, "ming@example.com");
		type(screen, R.id.changeQQ_edit, "10001");
		click(screen, R.id.xinxixiugai_btn);
		// The save replies asynchronously, so the test waits until the success toast appears
		// rather than reading the toast once.
		TestSupport.waitFor(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));

		screen = start(SettingChangeXxMain.class);
		assertEquals("大明", hint(screen, R.id.changeNick_edit));
		assertEquals("ming@example.com", hint(screen, R.id.changeYx_edit));
		assertEquals("10001", hint(screen, R.id.changeQQ_edit));
		// the server keeps them too: a new login brings them back
		prefs().edit().clear().commit();
		login(phone, "secret1");
		assertEquals("大明", prefs().getString("uNick", null));
		assertEquals("ming@example.com", prefs().getString("email", null));
		assertEquals("10001", prefs().getString("qq", null));
	}

	@Test
	public void aBadEmailIsRefused() {
		prefs().edit().putString("email", "old@example.com").commit();
		SettingChangeXxMain screen = start(SettingChangeXxMain.class);
		type(screen, R.id.changeYx_edit, "not-an-email");
		click(screen, R.id.xinxixiugai_btn);
		assertEquals("邮箱地址不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("old@example.com", prefs().getString("email", null));
	}
}
