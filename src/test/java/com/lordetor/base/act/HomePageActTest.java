/*
 * Robolectric test of HomePageAct. Each settings row is clicked in turn, and the test checks the
 * screen it starts. The favourites row must open ChealMain with shoucang set to 2.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordetor.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageActTest {

	@Test
	public void eachRowOpensItsScreen() {
		HomePageAct screen = start(HomePageAct.class);
		// rows and opens pair by index. click moves the clock on by a second before each tap, so
		// none is dropped as a double click.
		int[] rows = { R.id.xq_user_ziliao, R.id.xq_user_mima, R.id.xq_user_guanyu, R.id.xq_user_xihuan };
		Class<?>[] opens = { SettingChangeXxMain.class, SettingChangePwMain.class, SettingGuanYuMain.class,
				ChealMain.class };
		Intent started = null;
		for (int i = 0; i < rows.length; i++) {
			click(screen, rows[i]);
			started = shadowOf(screen).getNextStartedActivity();
			assertEquals(opens[i].getName(), started.getComponent().getClassName());
		}
		// the favourites
		assertEquals(2, started.getIntExtra("shoucang", 0));
	}
}
