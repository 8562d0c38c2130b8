/*
 * Robolectric tests of the LiShiMain watch history. Each test writes rows into videolist.db the
 * way the detail screen's play button does, then starts the screen and checks its list. The tests
 * cover newest-first order, that a tapped row opens the detail screen with its extras, that
 * swiping left deletes a row from both the list and the database, and that clearing all happens
 * only after the dialog is confirmed. stored reads the table directly, so deletions are checked
 * where they persist and not only on screen.
 */
package com.lordetor.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.bean.VideoListDBAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The watch history, kept in videolist.db as the detail screen writes it. */
@RunWith(RobolectricTestRunner.class)
public class LiShiMainTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own adapter; open and close
	 * bracket every use.
	 */
	VideoListDBAdapter db = new VideoListDBAdapter(RuntimeEnvironment.getApplication());
	LiShiMain act;
	ListView list;

	/** Records a watched video as the detail screen's play button does: an earlier row of it goes. */
	void watched(int vId, String title) throws Exception {
		db.open();
		// Deleting before inserting keeps one row per vId, so watching a video again moves it to
		// the newest place.
		db.deleteOneData(vId);
		// Only 117 gets seriesId 1, the series the detail tests use for episodes.
		db.insert(new JSONObject().put("vId", vId).put("seriesId", vId == 117 ? 1 : 0).put("title", title)
				.put("bigPic", "http://inf.video.example/pic/big/" + vId + ".png")
				.put("smallPic", "http://inf.video.example/pic/small/" + vId + ".png").put("goodNums", "5")
				.put("videoTime", "01:35").put("summary", "").put("cNums", "2"));
		db.close();
	}

	/** Starts the screen as TopPageAct's history button does. */
	void open() {
		act = Robolectric.buildActivity(LiShiMain.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), LiShiMain.class)).setup().get();
		list = (ListView) act.findViewById(R.id.lishi_list);
	}

	String title(int row) {
		// This reads the laid-out child views, so it works only for rows currently on screen.
		return ((TextView) list.getChildAt(row).findViewById(R.id.mtitle)).getText().toString();
	}

	int stored() throws Exception {
		db.open();
		try {
			JSONArray rows = db.queryAllData();
			// queryAllData can give null for an empty table, which counts as 0.
			return rows == null ? 0 : rows.length();
		} finally {
			db.close();
		}
	}

	void swipe(int row, boolean left) {
		View item = list.getChildAt(row);
		// A left swipe starts 10 px from the right edge and a right swipe 10 px from the left.
		// Fifteen moves of 20 px travel 300 px across the row's middle.
		float y = item.getTop() + item.getHeight() / 2f, x = left ? list.getWidth() - 10 : 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 15; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x += left ? -20 : 20, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs whatever the release posted, such as the deletion, before the test checks
		// the result.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void historyNewestFirstAndATapOpensTheVideo() throws Exception {
		watched(101, "猫咪打翻水杯");
		watched(117, "小猫侦探 第1集");
		// 101 is watched twice, so it leaves 2 rows, with 101 first as the newest.
		watched(101, "猫咪打翻水杯");
		open();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("猫咪打翻水杯", title(0));
		assertEquals("小猫侦探 第1集", title(1));
		assertEquals(View.VISIBLE, act.findViewById(R.id.lishi_clean).getVisibility());

		// Row 1 is 117, so its seriesId of 1 must be carried into the detail extras.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		Bundle b = detail.getExtras();
		assertEquals("117", b.getString("Vid"));
		assertEquals("小猫侦探 第1集", b.getString("Title"));
		assertEquals("http://inf.video.example/pic/small/117.png", b.getString("SmallImg"));
		assertEquals(1, b.getInt("seriesId"));
	}

	@Test
	public void swipingARowLeftDeletesIt() throws Exception {
		watched(101, "猫咪打翻水杯");
		watched(102, "狗狗学会开门");
		watched(103, "办公室的午睡");
		open();
		// A right swipe deletes nothing. The left swipe removes row 1, the 102 between 103 and
		// 101, leaving 103 and then 101.
		swipe(1, false);
		assertEquals(3, list.getAdapter().getCount());
		swipe(1, true);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, stored());
		assertEquals("办公室的午睡", title(0));
		assertEquals("猫咪打翻水杯", title(1));
	}

	@Test
	public void clearingAllAsksFirst() throws Exception {
		watched(101, "猫咪打翻水杯");
		watched(102, "狗狗学会开门");
		open();
		act.findViewById(R.id.lishi_clean).performClick();
		// The negative button must leave both rows stored.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(2, stored());

		act.findViewById(R.id.lishi_clean).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("清空所有历史记录吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the clearing posted by the positive button before the counts are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, stored());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, act.findViewById(R.id.lishi_text).getVisibility());

		// Reopening on an empty table sets no adapter, shows the empty text and hides the clear
		// button.
		open();
		assertNull(list.getAdapter());
		assertEquals(View.VISIBLE, act.findViewById(R.id.lishi_text).getVisibility());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.lishi_clean).getVisibility());
	}
}
