/*
 * Drives the login screen through AccountTestSupport's helpers and checks what a login leaves
 * behind: whether the screen finishes, the Common fields and the shared preferences. A successful
 * login stores the MD5 of the password under userPass rather than the typed text. A refused login
 * keeps the screen open and shows a toast. The show-password box switches the field's
 * transformation, and the register button hands over to RegisterMain.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainTest {

	@Test
	public void logsInARegisteredUser() {
		String phone = freshPhone();
		register(phone, "小明", "secret1");
		// Clearing the preferences and blanking Common.uId after registering means the checks
		// below see only what the login itself writes.
		prefs().edit().clear().commit();
		Common.uId = "";

		LoginMain screen = login(phone, "secret1");
		assertTrue(screen.isFinishing());
		assertTrue(Common.isLogin);
		assertEquals(phone, Common.uName);
		assertEquals("小明", Common.uNick);
		// The id is not known in advance, so it is compared with the preference the login saved
		// and then checked to be non-empty.
		assertEquals(prefs().getString("uId", null), Common.uId);
		assertFalse(Common.uId.isEmpty());
		assertEquals(phone, prefs().getString("uName", null));
		assertEquals("小明", prefs().getString("uNick", null));
		assertEquals(StringUtils.MD5Encode("secret1"), prefs().getString("userPass", null));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordKeepTheScreen() {
		LoginMain screen = start(LoginMain.class);
		// Only the user name is filled, and the empty password alone is enough to get the
		// input-error toast.
		type(screen, R.id.edit_username, "13800000000");
		click(screen, R.id.login_btn);
		assertEquals("用户名密码输入有误", ShadowToast.getTextOfLatestToast());

		String phone = freshPhone();
		register(phone, "小明", "secret1");
		screen = login(phone, "secret2");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertFalse(Common.isLogin);
	}

	@Test
	public void showsThePasswordAndGoesToRegister() {
		LoginMain screen = start(LoginMain.class);
		EditText password = (EditText) screen.findViewById(R.id.edit_userpassword);
		CheckBox show = (CheckBox) screen.findViewById(R.id.show_mima);
		show.setChecked(true);
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		show.setChecked(false);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

		click(screen, R.id.redister_btn);
		assertEquals(RegisterMain.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
