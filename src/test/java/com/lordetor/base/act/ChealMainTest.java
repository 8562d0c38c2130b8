/*
 * Robolectric tests that drive ChealMain from the intents its callers build and check what it
 * shows as the replies arrive. open turns alternating key and value strings into extras. The local
 * waitFor moves the main looper's clock on while it polls, so delayed refreshes, list scrolling
 * and server replies can all land. scrollToEnd fakes a user's drag so the list asks for its next
 * page. post calls the server's scripts directly, so that the favourites test can set the user's
 * favourites before the screen reads them. Common's static fields carry state between screens, so
 * the tests set them and reset them.
 */
package com.lordetor.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;


import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The list screen against the server stand-in: a channel, search results, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ChealMainTest {

	/** Starts the screen from the intent its callers build, and waits for its first page. */
	static ChealMain open(String... extras) {
		// Arguments alternate key and value, so an odd count throws at extras[i + 1]. For example,
		// open("Vid", "1", "Name", "搞笑") gives two string extras.
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			// Only "shoucang" goes in as an int, the type HomePageActTest reads it back as with
			// getIntExtra; every other key is a string.
			if (extras[i].equals("shoucang")) {
				bundle.putInt("shoucang", Integer.parseInt(extras[i + 1]));
			} else {
				bundle.putString(extras[i], extras[i + 1]);
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChealMain.class).putExtras(bundle);
		return Robolectric.buildActivity(ChealMain.class, intent).setup().get();
	}

	/** Waits with the clock running, so the screen's delayed refresh and the list's scrolling go on. */
	static void waitFor(BooleanSupplier condition) {
		TestSupport.waitFor(() -> {
			// idleFor moves the fake clock on 100 ms each round, so delayed posts come due; a
			// plain idle would run only what is already due. TestSupport.waitFor adds 20 ms of
			// real sleep per round and gives up after 15 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	static int rows(ChealMain act) {
		return act.mListView.getAdapter().getCount();
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Drags the list up to its last row and lets go, as a user does. */
	static void scrollToEnd(ListView list) {
		// The drag starts 20 px above the list's bottom and moves up 40 px every 10 ms for 60
		// steps, 2400 px in all. It then holds still from t+600 to t+900 and lifts at t+910.
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = list.getHeight() - 20;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 60; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y -= 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 910, MotionEvent.ACTION_UP, x, y, 0));
	}

	static String post(String script, String params) throws Exception {
		// With doOutput set, HttpURLConnection sends a POST whose body is the form-encoded params.
		// Reading the input stream completes the request, and any HTTP or network error surfaces
		// as an exception that fails the test.
		HttpURLConnection c = (HttpURLConnection) new URL("http://inf.video.example/interface/" + script).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(params.getBytes("UTF-8"));
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void channelPagesToItsEndAndATapOpensTheVideo() {
		ChealMain act = open("Vid", "1", "Name", "搞笑", "cType", "0");
		// The first page holds 15 rows; one scroll brings a 16th, and a second scroll adds none
		// and brings the end toast instead.
		waitFor(() -> rows(act) == 15);
		assertEquals("搞笑", ((TextView) act.findViewById(R.id.cheal_top_text)).getText().toString());

		scrollToEnd(act.mListView);
		waitFor(() -> rows(act) == 16);
		scrollToEnd(act.mListView);
		waitForToast("已经到底了");
		assertEquals(16, rows(act));

		// Position 15 is the 16th row, the one the second page added, so the tap checks the extras
		// built from paged-in data.
		act.mListView.performItemClick(null, 15, 15);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals("com.lordetor.base.act.DetailActivity", detail.getComponent().getClassName());
		Bundle b = detail.getExtras();
		assertEquals("116", b.getString("Vid"));
		assertEquals("毕业照花絮", b.getString("Title"));
		assertEquals("02:22", b.getString("videoTime"));
		assertTrue(b.getString("SmallImg").endsWith("/pic/small/116.png"));
		assertEquals(0, b.getInt("seriesId"));
		assertEquals("0", b.getString("cType"));

		// With isCancelDetail set, the resume reloads the list from its first page, which drops
		// the paged row and leaves 15.
		Common.isCancelDetail = true; // as the detail screen leaves it when a favourite changed
		act.onPause(); // the detail screen in front, then back
		act.onResume();
		Common.isCancelDetail = false;
		waitFor(() -> rows(act) == 15);
	}

	@Test
	public void emptyAnswersGetTheirToasts() {
		open("videoName", "没有这个视频");
		waitForToast("没有找到要搜索的视频");
		open("Vid", "99", "Name", "空频道", "cType", "0");
		waitForToast("当前影片列表为空");
	}

	@Test
	public void favouritesOfTheUser() throws Exception {
		Common.uId = "2";
		// This clears the user's favourites among vIds 101 to 122 with 22 cancel requests, so the
		// empty case holds whatever earlier runs left on the server.
		for (int v = 101; v <= 122; v++) {
			post("inf_video_praise.php", "uId=2&vId=" + v + "&action=cancel");
		}
		open("shoucang", "2");
		waitForToast("您还未收藏影片哦~");

		// Only 118 is made a favourite, so exactly one row is expected.
		post("inf_video_praise.php", "uId=2&vId=118");
		ChealMain act = open("shoucang", "2");
		waitFor(() -> rows(act) == 1);
		assertEquals("小猫侦探 第2集", ((TextView) act.mListView.getChildAt(0).findViewById(R.id.mtitle)).getText().toString());
		// This undoes the favourite and the user id, so later tests and runs start from no
		// favourites and no user.
		post("inf_video_praise.php", "uId=2&vId=118&action=cancel");
		Common.uId = "";
	}
}
