/*
 * Covers start-up from the launcher. A first launch logs the install report, writes three cache
 * files under LordeTor on external storage and fills the home list and channel grid. It also lays
 * a hint and a guide over the home screen. A second launch after a login shows the saved user and
 * adds no second install report. Without external storage, the splash shows a toast and finishes
 * without starting the home screen.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.HomeTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lordetor.base.AppStart;
import com.lordetor.base.R;
import com.lordetor.base.util.Common;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start-up: the launcher reports the install, keeps the home data, logs a saved user in again. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void startUpKeepsTheHomeDataAndLogsASavedUserInAgain() {
		TopPageAct home = launch().get();
		// The first log line under this tag is the install report, and its reply must carry Code
		// 1000.
		assertTrue(ShadowLog.getLogsForTag("isInstallSuccess").get(0).msg.contains("\"Code\":\"1000\""));
		File folder = new File(Environment.getExternalStorageDirectory(), "LordeTor");
		for (String kept : new String[] { "ViewPagerItem.txt", "CheanleType.txt", "ListItem.txt" }) {
			assertTrue(kept, new File(folder, kept).exists());
		}
		assertEquals(15, home.adapter.getCount());
		assertEquals("channels", 2, ((AdapterView<?>) home.findViewById(R.id.liumang_chanel_gridview)).getCount());

		// a first run shows the hint and the guide over the home screen; a tap puts each away
		View hint = home.findViewById(R.id.liumang_top_iamge);
		assertEquals(View.VISIBLE, hint.getVisibility());
		ViewGroup screen = (ViewGroup) home.findViewById(R.id.firstLogin).getParent();
		// The guide is the third child of the parent that holds firstLogin: tapping it removes it
		// and leaves two children, and tapping the hint sets it to GONE.
		assertEquals(3, screen.getChildCount());
		screen.getChildAt(2).performClick();
		hint.performClick();
		assertEquals(2, screen.getChildCount());
		assertEquals(View.GONE, hint.getVisibility());

		AccountTestSupport.login("13800000002", "123456");
		home = launch().get();
		assertTrue("logged in again", Common.isLogin);
		assertEquals("阿花", home.menu_users.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.liumang_user_iamge).getVisibility());
		// Two launches have run in this test but only one log line exists, so the second start
		// does not report again.
		assertEquals("the install is reported once", 1, ShadowLog.getLogsForTag("isInstallSuccess").size());
		assertEquals(View.GONE, home.findViewById(R.id.liumang_top_iamge).getVisibility());
	}

	@Test
	public void withoutAnSdCardTheAppSaysSoAndEnds() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Application app = RuntimeEnvironment.getApplication();
		// The splash is opened from the package's launch intent, the same entry point a launcher
		// uses.
		Activity splash = AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
		AppStart.run(4000);
		assertEquals("本软件需要内存卡支持", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertNull("no home screen", shadowOf(app).getNextStartedActivity());
	}
}
