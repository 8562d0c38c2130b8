/*
 * Changes the password through the settings screen. A successful change stores the new MD5 under
 * userPass, and afterwards only the new password logs in. Each broken rule gives its own toast and
 * leaves the stored hash as it was.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingChangePwMainTest {

	/**
	 * Fills in the old, new and repeated password in that order, submits, and returns the screen
	 * for the caller's checks.
	 */
	private static SettingChangePwMain change(String old, String now, String again) {
		SettingChangePwMain screen = start(SettingChangePwMain.class);
		type(screen, R.id.yuanmima_edit, old);
		type(screen, R.id.querengmima_edit, now);
		type(screen, R.id.querengmima_edit_re, again);
		click(screen, R.id.mimaxiugai_btn);
		return screen;
	}

	@Test
	public void theNewPasswordLogsInAndTheOldDoesNot() {
		String phone = freshPhone();
		register(phone, "小明", "secret1");
		login(phone, "secret1");

		change("secret1", "secret9", "secret9");
		TestSupport.waitFor(() -> !Common.mDialog.isShowing());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(StringUtils.MD5Encode("secret9"), prefs().getString("userPass", null));

		assertFalse(login(phone, "secret1").isFinishing());
		assertTrue(login(phone, "secret9").isFinishing());
	}

	@Test
	public void eachRuleGivesItsToast() {
		// Seeding userPass with the MD5 of secret1 gives the old-password rule a value to compare
		// against, without registering first.
		prefs().edit().putString("userPass", StringUtils.MD5Encode("secret1")).commit();
		// Rows are old, new, repeat and expected toast: a four-character new password, a wrong old
		// password, and a repeat that does not match.
		String[][] cases = { { "secret1", "1234", "1234", "信息填写有误" },
				{ "secret2", "secret9", "secret9", "原密码不正确" },
				{ "secret1", "secret9", "secret8", "两次密码输入错误" } };
		for (String[] c : cases) {
			change(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(StringUtils.MD5Encode("secret1"), prefs().getString("userPass", null));
	}
}
