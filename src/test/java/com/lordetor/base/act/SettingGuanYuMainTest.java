/*
 * Opens the about screen, waits for its text to load, checks that the text is shown as plain text,
 * and then checks that the back button closes the screen.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingGuanYuMainTest {

	@Test
	public void showsTheAboutTextTheServerGives() {
		SettingGuanYuMain screen = start(SettingGuanYuMain.class);
		// Common.mDialog closing is taken as the sign that the text has arrived.
		TestSupport.waitFor(() -> !Common.mDialog.isShowing());
		String text = ((TextView) screen.findViewById(R.id.adbout_us_text)).getText().toString();
		// the server's html, as text
		assertTrue(text, text.contains("关于我们") && !text.contains("<"));

		click(screen, R.id.aboutmain_btn_back);
		assertTrue(screen.isFinishing());
	}
}
