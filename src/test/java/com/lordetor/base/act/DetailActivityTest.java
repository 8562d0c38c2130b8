/*
 * Robolectric tests that open DetailActivity with the extras the list screens pass and check what
 * it fetches and does. build only prepares the controller, so each test picks how far the
 * lifecycle goes: open runs setup and waits until the details and the danmaku list have both
 * arrived. The helpers then tap views, read rows, watch toasts and catch the intents the screen
 * starts. Common's static login fields are reset before every test. Some tests register users,
 * favourite videos or count shares against the live server, so they subtract the counts they find
 * first rather than assume a starting state.
 */
package com.lordetor.base.act;

import static com.lordetor.base.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordetor.base.AppStart;
import com.lordetor.base.R;
import com.lordetor.base.adapter.DetailTalkItemNetImageAdapter;
import com.lordetor.base.bean.VideoListDBAdapter;
import com.lordetor.base.pullrefresh.PullToRefreshScrollView;
import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.VideoActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The video detail screen, opened with the extras the list screens put, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * Common's static fields outlive a test in the same JVM. Without this reset, the logins in
	 * favouritesAfterLoginAndCancels and theHandlersTellTheirErrors would carry into the next
	 * test.
	 */
	@Before
	public void loggedOut() {
		Common.isLogin = false;
		Common.uId = "";
	}

	static ActivityController<DetailActivity> build(String vId, int seriesId) {
		Bundle b = new Bundle(); // as ChealMain puts them
		b.putString("Vid", vId);
		// The title deliberately differs from the server's, so showsTheDetails proves the screen
		// replaced it with the fetched one.
		b.putString("Title", "列表标题");
		b.putString("BigImg", "");
		b.putString("videoTime", "00:00");
		b.putString("goodNums", "0");
		b.putString("cNums", "0");
		b.putString("SmallImg", "");
		b.putInt("seriesId", seriesId);
		b.putString("summary", "");
		b.putString("cType", "0");
		return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtras(b));
	}

	/** Opens vId once its details and danmaku list have come. */
	static DetailActivity open(String vId, int seriesId) {
		DetailActivity a = build(vId, seriesId).setup().get();
		// The wait needs both conditions: the loading view goes once the details arrive, and
		// is_inf_danmu_list turns true once the danmaku list has been asked for.
		waitFor(() -> a.findViewById(R.id.detail_loading).getVisibility() == View.GONE && a.is_inf_danmu_list);
		return a;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(DetailActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the play frame and gives the stream the player was opened with. */
	static String play(DetailActivity a) {
		// Earlier intents are cleared so that the peek below can only see the one the play tap
		// starts.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.play_video_imageView_framelayout).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), i.getComponent().getClassName());
		return i.getDataString();
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row from its current data. This is
		// how the like counts are read after the adapter has changed.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void showsTheDetails() {
		DetailActivity a = open("101", 0);
		assertEquals("猫咪打翻水杯", text(a, R.id.shipingxiangqing_text));
		assertEquals("01:35", text(a, R.id.item_videotime));
		assertEquals("猫咪打翻水杯：一只猫和一杯水的故事", text(a, R.id.getContent));
		assertEquals("http://inf.video.tmeng.cn/video/view/101.html", text(a, R.id.source_url));
		assertEquals("101", Common.vid);
	}

	@Test
	public void playsTheStreamOfItsQualityAndRecordsIt() throws Exception {
		// Playing stores the quality it used in quality_setting and writes the video into the
		// videolist.db history, which LiShiMain reads.
		DetailActivity a = open("105", 0); // no bullet comments to fetch first; the player's tests post some to 104 and 117
		assertEquals("http://api.example/stream/105/high.mp4", play(a));
		assertEquals("高清", a.getSharedPreferences("quality_setting", 0).getString("video_quality", null));
		VideoListDBAdapter history = new VideoListDBAdapter(a);
		history.open();
		assertEquals("猫咪追激光点", history.queryOneData(105).getJSONObject(0).getString("title"));
	}

	@Test
	public void fetchesTheBulletCommentsWhereThePlayerReadsThem() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory() + "/LordeTor/danmu/101.xml");
		// The file is deleted first, so its existence proves this open wrote it. Waiting for a
		// closing tag avoids reading a half-written file.
		file.delete();
		open("101", 0);
		waitFor(() -> file.exists() && readText(file).contains("</i>"));
		assertTrue(readText(file).contains(">再来一遍</d>"));
	}

	static String readText(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// An unreadable or absent file reads as empty, so the waitFor condition keeps polling
			// instead of throwing.
			return "";
		}
	}

	@Test
	public void leavingBeforeTheRepliesComeKeepsTheAppRunning() {
		ActivityController<DetailActivity> screen = build("105", 0).setup();
		// This waits until the danmaku list has been asked for, so the pause and destroy below
		// happen with replies still under way.
		waitFor(() -> screen.get().is_inf_danmu_list);
		screen.pause().resume(); // back on the screen, which asks for its comments and danmaku list again
		screen.pause().stop().destroy();
		// The test passes if nothing throws while AppStart.run(2000) goes on after the screen is
		// destroyed.
		AppStart.run(2000);
	}

	@Test
	public void aCommentWithoutAnAvatarShowsTheDefaultCircle() throws Exception {
		DetailActivity a = open("101", 0);
		ListView list = (ListView) a.findViewById(R.id.detail_listview);
		String row = "\"uNick\":\"阿花\",\"content\":\"好\",\"time\":\"5\",\"cDate\":\"2014-05-01\",\"cTime\":\"10:00\",\"praiseNum\":\"1\"";
		DetailTalkItemNetImageAdapter comments = new DetailTalkItemNetImageAdapter(a, null, new JSONArray(
				"[{" + row + "},{" + row + ",\"uFace\":\"http://api.example/img/u1.png\"},{" + row + ",\"uFace\":\"null\"}]"));
		assertEquals("阿花", text(comments.getView(0, null, list), R.id.detaailtalk_face));
		View recycled = comments.getView(1, null, list);
		ImageView face = (ImageView) recycled.findViewById(R.id.uface);
		// The view built for row 1 is given a bitmap and then reused for row 2. Its face must be
		// cleared, or a recycled row would show the previous user's avatar.
		face.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565)); // as the loader shows an avatar
		comments.getView(2, recycled, list);
		assertNull(face.getDrawable());
	}

	@Test
	public void showsTheEpisodesAndPlaysTheOneTapped() {
		DetailActivity a = open("117", 1);
		ListView episodes = (ListView) a.findViewById(R.id.juji_gridview);
		// Video 117 belongs to series 1, whose episode list has 4 entries.
		waitFor(() -> episodes.getAdapter().getCount() == 4);
		assertEquals(View.VISIBLE, episodes.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.juji_linearlayout).getVisibility());
		a.findViewById(R.id.detail_showOther).performClick();
		assertEquals("see all asks for the next page", 2, a.page_detail);

		// Row 1 is the second episode. Tapping it loads video 118 into the same screen, which
		// updates the title, Common.vid and the stream that play opens.
		row(episodes, 1).findViewById(R.id.relativelayout_item_juji).performClick();
		waitFor(() -> "小猫侦探 第2集".equals(text(a, R.id.shipingxiangqing_text)));
		assertEquals("118", Common.vid);
		assertEquals("http://api.example/stream/118/normal.mp4", play(a));
	}

	@Test
	public void showsTheCommentsLikesTheOneTappedAndSaysWhenThereAreNoMore() throws Exception {
		DetailActivity a = open("101", 0);
		ListView comments = (ListView) a.findViewById(R.id.detail_listview);
		// The adapter stays null until the comments arrive, hence the null check.
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 3);
		assertEquals("再来一遍(80)", text(row(comments, 0), R.id.uname));
		assertEquals("阿花", text(row(comments, 1), R.id.detaailtalk_face));
		int first = Integer.parseInt(text(row(comments, 0), R.id.pingnum));
		int second = Integer.parseInt(text(row(comments, 1), R.id.pingnum));

		// Liking the second comment raises only that row's count by one; a second tap on the same
		// comment is refused with a toast.
		row(comments, 1).findViewById(R.id.iamgebullett).performClick();
		waitForToast("点赞成功");
		assertEquals(second + 1, Integer.parseInt(text(row(comments, 1), R.id.pingnum)));
		assertEquals(first, Integer.parseInt(text(row(comments, 0), R.id.pingnum)));
		row(comments, 1).findViewById(R.id.iamgebullett).performClick();
		waitForToast("本次您已经赞过了");

		PullToRefreshScrollView pull = (PullToRefreshScrollView) a.findViewById(R.id.detail_pull_refresh_scroll);
		// The content is scrolled to its bottom, then four moves of 150 px drag from y 600 to 0.
		// Letting go there pulls up for more comments, and none come, so the count stays at 3.
		pull.getRefreshableView().scrollTo(0, 100000);
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
		for (int i = 1; i <= 4; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, 100, 600 - 150 * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 0, 0));
		waitForToast("没有更多评论");
		assertEquals(3, comments.getAdapter().getCount());
	}

	@Test
	public void favouritesAfterLoginAndCancels() {
		DetailActivity a = open("101", 0);
		// While logged out, the favourite tap asks to log in, and the positive button starts
		// LoginMain.
		a.findViewById(R.id.list_pause_image).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("收藏需要登录，您要登录吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A fresh number is used because the server keeps every user registered; after login, the
		// same tap favourites and then cancels.
		String phone = AccountTestSupport.freshPhone();
		AccountTestSupport.register(phone, "小红", "secret1");
		AccountTestSupport.login(phone, "secret1");
		a.findViewById(R.id.list_pause_image).performClick();
		waitForToast("成功收藏");
		a.findViewById(R.id.list_pause_image).performClick();
		waitForToast("取消收藏");
		// Cancelling sets isCancelDetail, which ChealMain reads on resume to reload its list.
		assertTrue(Common.isCancelDetail);
	}

	@Test
	public void countsOneShareForTheVideoShared() throws Exception {
		// Every shares call adds one share of its own, so each count below subtracts the calls the
		// test made.
		int[] before = { shares("110"), shares("112") };
		DetailActivity a = open("110", 0);
		a.findViewById(R.id.hearts).performClick();
		// The code 40000 is a failed share that must not be counted; the 200 that follows on 110
		// is counted.
		UMServiceFactory.getUMSocialService("com.umeng.share").postResult(SHARE_MEDIA.SINA, 40000);
		waitForToast("没有分享到");
		a.findViewById(R.id.hearts).performClick();
		UMServiceFactory.getUMSocialService("com.umeng.share").postResult(SHARE_MEDIA.SINA, 200);
		DetailActivity b = open("112", 0);
		b.findViewById(R.id.hearts).performClick();
		UMServiceFactory.getUMSocialService("com.umeng.share").postResult(SHARE_MEDIA.SINA, 200);
		int[] asked = { 1 };
		// asked counts the calls made in this loop. If before[1] is 50 and the app reported once,
		// the first call returns 50 + 1 + 1 = 52, and 52 - 50 - 1 == 1.
		waitFor(() -> shares("112") - before[1] - asked[0]++ == 1);
		Thread.sleep(500); // any other report the app sent has landed by now
		// The final call is the asked-th, so subtracting asked leaves the app's own reports. The
		// same holds for 110: one call after before[0] leaves exactly one counted share, so the
		// failed attempt added none.
		assertEquals(1, shares("112") - before[1] - asked[0]);
		assertEquals(1, shares("110") - before[0] - 1);
	}

	/** The share count after one more share of the test's own. */
	static int shares(String vId) {
		try {
			// Each GET to the share script itself counts as a share, and the reply's
			// result.shareNums is the count afterwards. Any failure becomes an AssertionError that
			// carries the cause.
			HttpURLConnection c = (HttpURLConnection) new URL("http://inf.video.tmeng.cn/interface/inf_video_doshare.php?vId=" + vId).openConnection();
			try (InputStream in = c.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("result").getInt("shareNums");
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void opensTheSourceLink() {
		DetailActivity a = open("101", 0);
		a.findViewById(R.id.source_url).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ErrorWebView.class.getName(), i.getComponent().getClassName());
		assertEquals("http://inf.video.tmeng.cn/video/view/101.html", i.getStringExtra("http_url"));
	}

	@Test
	public void theHandlersTellTheirErrors() {
		// Only create is run, so the test needs no wait on loading. The details of 999 cannot be
		// parsed, and the screen shows an error dialog.
		DetailActivity gone = build("999", 0).create().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("视频详情解析失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		DetailActivity a = open("101", 0);
		// Pointing key at 999 makes playVideo's lookup fail; it is restored to 101 afterwards.
		a.key = "999";
		a.playVideo();
		waitForToast("视频源已失效");
		a.key = "101";
		Common.isLogin = true;
		// A logged-in state with uId "0" makes the server refuse the favourite.
		Common.uId = "0";
		a.findViewById(R.id.list_pause_image).performClick();
		waitForToast("收藏失败");
		// The reset keeps the toast from the previous step from satisfying the next wait.
		ShadowToast.reset();
		a.getCancelZan();
		waitForToast("收藏失败");
	}
}
