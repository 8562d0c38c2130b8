/*
 * Runs the home screen's features, each from a fresh launch, using HomeTestSupport's launch, tap,
 * click, key and started helpers. The banner and video rows open ChealMain and DetailActivity, and
 * a pull-down or scroll to the end reloads or extends the list. The side menu opens and closes by
 * key, button and swipe, and leads to channels, search, history, login and feedback. The menu
 * header follows registration and login, connectivity broadcasts reach whichever screen is in
 * front, a pushed message opens a video's detail, and pressing back twice quits.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.HomeTestSupport.click;
import static com.lordetor.base.act.HomeTestSupport.key;
import static com.lordetor.base.act.HomeTestSupport.launch;
import static com.lordetor.base.act.HomeTestSupport.started;
import static com.lordetor.base.act.HomeTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

import com.lordetor.base.AppStart;
import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.entity.MyAdGallery;
import com.lordetor.base.util.Common;
import com.umeng.fb.ConversationActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, each from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopPageActTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Taps a video row; gives the title it shows and checks the detail screen opens that video. */
	private static String openRow(TopPageAct home, int row, String vid) {
		// ListView positions count header views first, so the header count is added to turn a data
		// row into a position; the title is read from the row view that tap returns.
		View shown = tap(home.mListView, row + home.mListView.getHeaderViewsCount());
		assertEquals(vid, started(DetailActivity.class).getStringExtra("Vid"));
		return ((TextView) shown.findViewById(R.id.mtitle)).getText().toString();
	}

	/** Waits for the reply to the list's next request (TopPageAct logs each one under "uId"). */
	private static void awaitList(int replies) {
		// The log count is cumulative over a test, so callers pass 1 after the first refresh and 2
		// after the next page, not 1 each time.
		TestSupport.waitFor(() -> ShadowLog.getLogsForTag("uId").size() == replies);
	}

	/**
	 * Sends a down, four evenly spaced moves 50 ms apart and an up, then runs the main looper so
	 * that work posted by the gesture has run. For example, y 60 to 460 passes 160, 260, 360 and
	 * 460.
	 */
	private static void drag(View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4,
					y0 + (y1 - y0) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 250, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerAndVideoListOpenWhatIsTapped() {
		TopPageAct home = launch().get();
		assertEquals("本周最搞笑", ((TextView) home.findViewById(R.id.tv_ad_name)).getText().toString());
		MyAdGallery banner = (MyAdGallery) home.findViewById(R.id.liumang_gallery);
		banner.performItemClick(banner.getSelectedView(), banner.getSelectedItemPosition(), 0);
		Bundle album = started(ChealMain.class).getExtras();
		assertEquals("1", album.getString("Vid"));
		assertEquals("本周最搞笑", album.getString("Name"));

		assertEquals("办公室的午睡", openRow(home, 2, "103"));
		home.mListView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolled to the top, a 400-pixel downward drag on the pull view starts a refresh; after
		// the reply, the third row is still the same video.
		drag(home.mPullListView, 160, 60, 160, 460);
		awaitList(1);
		assertEquals("办公室的午睡", openRow(home, 2, "103"));
		// Selecting past the last row puts the list at its end, so the upward drag asks for the
		// next page.
		home.mListView.setSelection(home.adapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		drag(home.mListView, 160, 300, 160, 200);
		awaitList(2);
		assertEquals("the next page joins the list", 22, home.adapter.getCount());
		// Row 20 lies in the appended page while row 0 is still the first video, so the page was
		// added below the existing rows rather than replacing them.
		assertEquals("通关只用三分钟", openRow(home, 20, "121"));
		assertEquals("猫咪打翻水杯", openRow(home, 0, "101"));
	}

	@Test
	public void anUnreadableListCacheLeavesTheListToAPullDown() {
		// mkdirs turns ListItem.txt into a directory, so the cached list cannot be read as a file,
		// and the list is filled by the pull-down instead.
		new File(Environment.getExternalStorageDirectory(), "LordeTor/ListItem.txt").mkdirs();
		TopPageAct home = launch().get();
		drag(home.mPullListView, 160, 60, 160, 460);
		awaitList(1);
		assertEquals("办公室的午睡", openRow(home, 2, "103"));
	}

	@Test
	public void sideMenuOpensChannelsSearchHistoryLogInAndFeedback() {
		ActivityController<TopPageAct> screen = launch();
		TopPageAct home = screen.get();
		click(home, R.id.liumang_menu_btn);
		assertTrue(home.menu.isMenuShowing());
		// The back key closes an open menu instead of leaving the screen, and the menu key opens
		// it.
		key(home, KeyEvent.KEYCODE_BACK);
		assertFalse(home.menu.isMenuShowing());
		key(home, KeyEvent.KEYCODE_MENU);
		assertTrue(home.menu.isMenuShowing());
		// A right-to-left swipe on the menu's list closes it; a left-to-right swipe on the
		// window's decor view then opens it again, leaving it open for the taps that follow.
		drag(home.findViewById(R.id.touch_menu_listview), 200, 400, 40, 400);
		assertFalse("a swipe left closes it", home.menu.isMenuShowing());
		drag(home.getWindow().getDecorView(), 40, 400, 260, 400);
		assertTrue("a swipe right on the content opens it", home.menu.isMenuShowing());

		tap((AdapterView<?>) home.findViewById(R.id.liumang_chanel_gridview), 1);
		Bundle channel = started(ChealMain.class).getExtras();
		// Joining Vid, Name and cType into one string checks all three extras in one assertion;
		// the first grid gives cType 1 and the other grid gives 0.
		assertEquals("2 动漫 1", channel.getString("Vid") + " " + channel.getString("Name") + " " + channel.getString("cType"));
		tap((AdapterView<?>) home.findViewById(R.id.liumang_chanel_gridview_other), 0);
		channel = started(ChealMain.class).getExtras();
		assertEquals("3 游戏 0", channel.getString("Vid") + " " + channel.getString("Name") + " " + channel.getString("cType"));
		click(home, R.id.liumang_search_rl);
		started(SearchMain.class);
		click(home, R.id.liumang_go_lishi);
		started(LiShiMain.class);
		click(home, R.id.xq_user_pingfen);
		started(ConversationActivity.class);
		// The user row is clicked twice, with a pause and resume in between, to check that it
		// still opens LoginMain once the home screen is back in front while logged out.
		for (int visit = 0; visit < 2; visit++) {
			click(home, R.id.liumang_user_status_rl);
			started(LoginMain.class);
			screen.pause().resume();
		}
	}

	@Test
	public void menuHeaderShowsTheUserAfterRegistrationAndLogIn() {
		ActivityController<TopPageAct> screen = launch();
		TopPageAct home = screen.get();
		assertEquals("请登录", home.menu_users.getText().toString());
		click(home, R.id.liumang_user_status_rl);
		// Home is paused while login and registration run, and the header is checked before
		// resume, so the update comes from the login broadcast rather than from coming back to the
		// front.
		screen.pause();
		LoginMain login = (LoginMain) AppStart.open(started(LoginMain.class)).get();
		click(login, R.id.redister_btn);
		RegisterMain register = (RegisterMain) AppStart.open(started(RegisterMain.class)).get();
		String phone = AccountTestSupport.freshPhone();
		AccountTestSupport.type(register, R.id.register_username, phone);
		AccountTestSupport.type(register, R.id.register_nicheng, "新朋友");
		AccountTestSupport.type(register, R.id.register_password, "secret1");
		AccountTestSupport.type(register, R.id.register_password_fo, "secret1");
		click(register, R.id.register_btn);
		TestSupport.waitFor(register::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新朋友", home.menu_users.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.liumang_user_iamge).getVisibility());
		screen.resume();
		click(home, R.id.liumang_user_status_rl);
		// Once the user is logged in, the same user row opens HomePageAct instead of LoginMain.
		started(HomePageAct.class);

		screen = launch();
		// This login happens after launch, so the new nickname is checked after a pause and
		// resume.
		AccountTestSupport.login("13800000001", "123456");
		screen.pause().resume();
		assertEquals("小明", screen.get().menu_users.getText().toString());
	}

	@Test
	public void networkChangesReachTheScreenInFront() {
		TopPageAct home = launch().get();
		// With home in front, losing and regaining the network gives one pair of toasts; with
		// LoginMain in front, the loss gives a different toast, so the screen on top handles the
		// change.
		setNetwork(null);
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
		setNetwork(ConnectivityManager.TYPE_WIFI);
		assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());
		click(home, R.id.liumang_user_status_rl);
		AppStart.open(started(LoginMain.class));
		setNetwork(null);
		assertEquals("断网了", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A null type means no active network; otherwise a connected network of that type is set. The
	 * connectivity broadcast is then sent and the looper run, so receivers have reacted before the
	 * method returns.
	 */
	private void setNetwork(Integer type) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushedVideoOpensItsDetail() {
		launch();
		UMessage message = new UMessage();
		message.extra.put("Vid", "117");
		message.extra.put("Title", "小猫侦探 第1集");
		message.extra.put("BigImg", "http://inf.video.example/pic/big/117.png");
		message.extra.put("videoTime", "10:20");
		message.extra.put("cNums", "2");
		message.custom = "{\"Code\":\"1000\"}";
		// The notification click handler is called directly, as when the user taps the pushed
		// notification; it starts DetailActivity and passes the BigImg extra on as SmallImg.
		PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
		Intent detail = started(DetailActivity.class);
		assertEquals("117", detail.getStringExtra("Vid"));
		assertEquals("http://inf.video.example/pic/big/117.png", detail.getStringExtra("SmallImg"));
		assertEquals("10:20 2", detail.getStringExtra("videoTime") + " " + detail.getStringExtra("cNums"));
		DetailActivity screen = (DetailActivity) AppStart.open(detail).get();
		assertEquals("小猫侦探 第1集", screen.shipingxiangqing_text.getText().toString());
	}

	@Test
	public void noUpdateIsOfferedAndBackTwiceLeaves() {
		ActivityController<TopPageAct> screen = launch();
		TopPageAct home = screen.get();
		// Common.isNewUpdate stays false and no dialog has been shown, so no update is offered at
		// launch.
		assertFalse(Common.isNewUpdate);
		assertNull(ShadowDialog.getLatestDialog());
		key(home, KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次退出榴芒", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		key(home, KeyEvent.KEYCODE_BACK);
		assertTrue(home.isFinishing());
		screen.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
