/*
 * Runs VideoActivity end to end under Robolectric. open() fetches a video's stream list and
 * bullet-comment file over HTTP, starts the player through openVideo and waits for playback; each
 * test then drives the MediaController with synthetic touches, key events, clicks and broadcasts.
 * Every helper reads the activity and mc fields that open() sets, so each test calls open() first.
 * Time moves only through idle(), which runs the main looper's simulated clock forward, so
 * positions and delays can be asserted to the millisecond. Login state lives in Common's static
 * fields and is reset to guest before each test.
 */
package com.lordetor.mediaplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The player, opened as the detail screen opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/**
	 * Set by each call to open(); view, text, touch, key and the size helpers read them.
	 */
	VideoActivity activity;
	MediaController mc;
	JSONObject stream;
	/**
	 * Whether the first-run guide overlay was visible once playback began in open().
	 */
	boolean guideShown;

	/**
	 * Common's login fields are static, so without this reset a test that logs in would leak that
	 * state into the next test.
	 */
	@Before
	public void guest() {
		Common.isLogin = false;
		Common.uId = "";
	}

	/**
	 * With a form, the body is sent as UTF-8 and setDoOutput makes HttpURLConnection use POST;
	 * without one a GET is made. The reply is read whole as UTF-8, and any IO or HTTP error
	 * propagates to the test.
	 */
	static String fetch(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(form.getBytes("UTF-8"));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** What the detail screen does: the stream's addresses, the danmaku file, then openVideo. */
	void open(String vid) throws Exception {
		// Data holds the streams. The first entry supplies the q_normal, q_high and q_super
		// addresses and the secTime used below.
		JSONArray data = new JSONObject(fetch("http://api.example/interface/inf_video_parse.php", "vId=" + vid))
				.getJSONArray("Data");
		stream = data.getJSONObject(0);
		// The player reads these statics for its title, its quality choices and the video length.
		Common.vid = vid;
		Common.title = "video " + vid;
		Common.common_getVideoUrl = data;
		Common.video_time = stream.getInt("secTime");
		// The XML is saved to LordeTor/danmu/<vid>.xml under external storage before the player
		// starts. REPLACE_EXISTING lets a later open() of the same vid overwrite it.
		File danmu = new File(Environment.getExternalStorageDirectory(), "LordeTor/danmu/" + vid + ".xml");
		danmu.getParentFile().mkdirs();
		try (InputStream in = new URL("http://inf.video.tmeng.cn/danmu/" + vid + ".xml").openStream()) {
			Files.copy(in, danmu.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// openVideo only starts an intent from this plain activity. The shadow returns that intent
		// so the real VideoActivity is built and set up with exactly its extras.
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		VideoActivity.openVideo(detail, Uri.parse(stream.getString("q_normal")), Common.title);
		activity = Robolectric.buildActivity(VideoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		mc = activity.mMediaController;
		// Playback starts asynchronously, so position checks must wait until it is running.
		TestSupport.waitFor(() -> activity.isPlaying());
		// The guide overlays the controller, so it is dismissed here; its visibility is recorded
		// for the guide assertions.
		guideShown = view(R.id.player_mask_guide).getVisibility() == View.VISIBLE;
		if (guideShown) {
			view(R.id.player_mask_guide).performClick();
			assertEquals(View.GONE, view(R.id.player_mask_guide).getVisibility());
		}
	}

	View view(int id) {
		return mc.findViewById(id);
	}

	String text(int id) {
		return ((TextView) mc.findViewById(id)).getText().toString();
	}

	/**
	 * Advances the main looper's simulated clock by ms and runs every message due by then. Video
	 * position and delayed UI work move only through this.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * All events of one gesture must share the same down time. The event time is the current
	 * simulated uptime, which idle() pushes forward between moves.
	 */
	void touch(long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		mc.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * The 400 ms idle lets work the controller schedules after the tap run before the caller
	 * asserts.
	 */
	void tap() {
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, width() / 2, height() / 2);
		touch(t, MotionEvent.ACTION_UP, width() / 2, height() / 2);
		idle(400);
	}

	/** A swipe from (x, y) in steps of (dx, dy). */
	void swipe(float x, float y, float dx, float dy, int steps) {
		// Each move comes 10 ms after the last and the finger lifts at (x + steps·dx, y +
		// steps·dy). For example, swipe(w/4, h/2, 20, 0, 5) drags 100 px right over 50 ms.
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++) {
			idle(10);
			touch(t, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy);
		}
		touch(t, MotionEvent.ACTION_UP, x + steps * dx, y + steps * dy);
		idle(400);
	}

	/** Two fingers from (x, y0) and (x, y1) moving apart by d in n steps. */
	void pinch(float x, float y0, float y1, float d, int n) {
		// Step 0 lays finger 0 down with a plain touch, then adds finger 1 through POINTER_DOWN
		// with index 1 shifted into the action. Steps 1..n move both fingers, step n+1 lifts
		// finger 1, and a final UP lifts finger 0. With d = 10 and n = 5 each finger ends 50 px
		// from its start, so the gap grows by 100 px.
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		pp[1].id = 1;
		for (int i = 0; i <= n + 1; i++) {
			pc[0].x = pc[1].x = x;
			pc[0].y = y0 - Math.min(i, n) * d;
			pc[1].y = y1 + Math.min(i, n) * d;
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: i > n ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			if (i == 0) {
				touch(t, MotionEvent.ACTION_DOWN, pc[0].x, pc[0].y);
			}
			idle(10);
			mc.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		touch(t, MotionEvent.ACTION_UP, pc[0].x, pc[0].y);
	}

	float width() {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	float height() {
		return activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * Only a key-down event is dispatched, with no matching key-up.
	 */
	void key(int code) {
		mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/**
	 * Reads the music stream, which the volume gestures and keys are checked against.
	 */
	int volume() {
		return ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void opensOnTheStreamPlaysAndTapsShowAndHideTheControls() throws Exception {
		open("117");
		assertEquals("video 117", text(R.id.filename));
		assertEquals(stream.getString("q_normal"), VideoActivity.getVideoUri(activity).toString());
		assertTrue(VideoActivity.mDanmakuView.isPrepared());
		// The simulated clock makes playback advance exactly as far as idle() moves it: 2000 ms of
		// idle adds exactly 2000 ms.
		long at = activity.getCurrentPosition();
		idle(2000);
		assertEquals(at + 2000, activity.getCurrentPosition());
		// Controls are visible after opening, and each tap at the screen centre toggles them.
		assertTrue(MediaController.isControlsShowing(mc));
		tap();
		assertFalse(MediaController.isControlsShowing(mc));
		tap();
		assertTrue(MediaController.isControlsShowing(mc));
	}

	@Test
	public void playPauseSeekVolumeBrightnessAndMode() throws Exception {
		open("117");
		view(R.id.player_pause).performClick();
		assertFalse(activity.isPlaying());
		assertEquals("the button offers play again", R.drawable.player_button_play,
				shadowOf(((ImageView) view(R.id.player_pause)).getDrawable()).getCreatedFromResId());
		// While paused, the bullet-comment clock stands still along with the video.
		long danmaku = VideoActivity.mDanmakuView.getCurrentTime();
		idle(1000);
		assertEquals(danmaku, VideoActivity.mDanmakuView.getCurrentTime());
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(activity.isPlaying());
		long t = SystemClock.uptimeMillis();
		// Holding the centre for 1000 ms before lifting counts as a long press, which pauses
		// playback.
		touch(t, MotionEvent.ACTION_DOWN, width() / 2, height() / 2);
		idle(1000);
		touch(t, MotionEvent.ACTION_UP, width() / 2, height() / 2);
		assertFalse("long press pauses", activity.isPlaying());
		view(R.id.player_pause).performClick();
		assertTrue(activity.isPlaying());

		SeekBar bar = (SeekBar) view(R.id.player_seekbar);
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		// The listener is called in the order a real drag uses. Progress 500 lands at 310000 ms,
		// half of the 620000 ms length shown later as 10:20, which fits a bar range of 0 to 1000.
		// The bullet comments seek with it.
		l.onStartTrackingTouch(bar);
		l.onProgressChanged(bar, 500, true);
		l.onStopTrackingTouch(bar);
		assertEquals(310000, activity.getCurrentPosition(), 100);
		assertEquals(310000, VideoActivity.mDanmakuView.getCurrentTime(), 100);

		// A 100 px drag right from the left quarter sets a seek target 5000 ms ahead. The position
		// ends about 400 ms further because playback runs on through the 400 ms idle after
		// release.
		long p = activity.getCurrentPosition();
		swipe(width() / 4, height() / 2, 20, 0, 5);
		assertEquals(p + 5000, MediaController.getSeekTarget(mc), 50);
		assertEquals(p + 5400, activity.getCurrentPosition(), 50);

		int v = volume();
		// On the right side, five upward steps of height/20 make a quarter-height drag, which
		// raises the volume by a quarter of the maximum. A volume-down key then lowers it by one.
		swipe(width() * 0.8f, height() * 0.75f, 0, -height() / 20, 5);
		assertEquals(v + MediaController.getMaxVolume(mc) / 4, volume());
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(v + MediaController.getMaxVolume(mc) / 4 - 1, volume());

		// the window's brightness is unset (-1): a swipe starts from the middle
		swipe(width() * 0.2f, height() * 0.75f, 0, -height() / 20, 4);
		// A left-side drag of a fifth of the height raises brightness from the 0.5 start to 0.7.
		assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
		swipe(width() * 0.8f, height() * 0.75f, 0, -height() / 20, 2);
		assertEquals("a volume swipe leaves the brightness", 0.7f, activity.getWindow().getAttributes().screenBrightness, 0.01f);

		// Two taps 50 ms apart form a double tap, which switches to video mode 1.
		long d = SystemClock.uptimeMillis();
		touch(d, MotionEvent.ACTION_DOWN, width() / 2, height() / 2);
		touch(d, MotionEvent.ACTION_UP, width() / 2, height() / 2);
		idle(50);
		touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, width() / 2, height() / 2);
		touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, width() / 2, height() / 2);
		idle(400);
		assertEquals(1, MediaController.getVideoMode(mc));
		// Whatever mode cycleVideoMode leaves, the pinch ends in mode 1. The message then shows a
		// zoom between 100% and 199%.
		MediaController.cycleVideoMode(mc, true, true);
		pinch(width() / 2, height() * 0.4f, height() * 0.6f, 10, 5);
		assertEquals("a pinch starts from the fitted mode", 1, MediaController.getVideoMode(mc));
		assertTrue(text(R.id.player_message), text(R.id.player_message).matches("1[0-9][0-9]%"));
	}

	@Test
	public void gesturesClampToTheVideoAndTheScreen() throws Exception {
		open("117");
		// From 3000 ms, a 160 px drag left asks to go back further than has played. The target
		// stops at 0, and the message shows the 3 s actually moved against the 10:20 length.
		activity.seekTo(3000);
		swipe(width() / 2, height() / 2, -20, 0, 8);
		assertEquals(0, MediaController.getSeekTarget(mc));
		assertEquals("00:00/10:20\n-3秒", text(R.id.player_message));
		// Near the end, the forward drag stops at the 620000 ms length.
		activity.seekTo(618000);
		swipe(width() / 4, height() / 2, 20, 0, 8);
		assertEquals(620000, MediaController.getSeekTarget(mc));
		// An upward left-side drag of two thirds of the height caps brightness at 1. Two downward
		// drags of that size then bottom it at 0.01, not 0.
		swipe(width() * 0.2f, height() * 0.6f, 0, -height() / 6, 4);
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		for (int i = 0; i < 2; i++) {
			swipe(width() * 0.2f, height() * 0.3f, 0, height() / 6, 4);
		}
		assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0f);
		// Two upward right-side drags reach maximum volume, which the message reports as 100%.
		for (int i = 0; i < 2; i++) {
			swipe(width() * 0.8f, height() * 0.7f, 0, -height() / 6, 4);
		}
		assertEquals(MediaController.getMaxVolume(mc), volume());
		assertEquals("音量100%", text(R.id.player_message));
	}

	@Test
	public void lockKeepsTheControlsAndGesturesStill() throws Exception {
		open("117");
		// Locking disables the seek bar and hides the pause button. Volume drags are ignored, and
		// the play/pause key does not pause while locked.
		view(R.id.player_lock).performClick();
		assertTrue(mc.isLocked());
		assertFalse(view(R.id.player_seekbar).isEnabled());
		assertEquals(View.INVISIBLE, view(R.id.player_pause).getVisibility());
		int v = volume();
		swipe(width() * 0.8f, height() * 0.75f, 0, -height() / 10, 4);
		assertEquals(v, volume());
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(activity.isPlaying());
		// Unlocking makes the pause button visible again and shows the unlock message.
		view(R.id.player_lock).performClick();
		assertFalse(mc.isLocked());
		assertEquals(View.VISIBLE, view(R.id.player_pause).getVisibility());
		assertEquals("屏幕已解锁", text(R.id.player_message));
	}

	@Test
	public void qualitySwitchReopensTheNewAddressAndTheDanmakuFollows() throws Exception {
		open("117");
		// The bullet-comment clock is moved by hand to match the video before switching quality.
		activity.seekTo(60000);
		VideoActivity.mDanmakuView.seekTo(60000L);
		view(R.id.player_ql).performClick();
		assertEquals(View.VISIBLE, view(R.id.quality_layout).getVisibility());
		((RadioGroup) view(R.id.quality_group)).check(R.id.quality_radiobtn3);
		// idle(0) runs the work posted by the check. The player then reopens on q_super, resumes
		// at 60000 ms with the bullet comments following, labels the choice and stores it in the
		// quality_setting preferences.
		idle(0);
		assertEquals(stream.getString("q_super"), VideoActivity.getVideoUri(activity).toString());
		TestSupport.waitFor(() -> activity.isPlaying());
		assertEquals(60000, activity.getCurrentPosition(), 100);
		assertEquals(60000, VideoActivity.mDanmakuView.getCurrentTime(), 100);
		assertEquals("超清", text(R.id.player_ql));
		assertEquals("超清", activity.getSharedPreferences("quality_setting", 0).getString("video_quality", ""));
		assertEquals(View.INVISIBLE, view(R.id.quality_layout).getVisibility());
		// After a choice the list hides, and one tap on the label brings it back.
		view(R.id.player_ql).performClick();
		assertEquals("one tap opens the list again", View.VISIBLE, view(R.id.quality_layout).getVisibility());
	}

	@Test
	public void qualityChoicesFollowTheStream() throws Exception {
		open("105");
		// For vid 105 the third quality button is gone. Choosing the second switches to q_high and
		// shows a message.
		assertEquals(View.GONE, view(R.id.quality_radiobtn3).getVisibility());
		((RadioGroup) view(R.id.quality_group)).check(R.id.quality_radiobtn2);
		idle(0);
		assertEquals(stream.getString("q_high"), VideoActivity.getVideoUri(activity).toString());
		assertEquals("视频质量高清", text(R.id.player_message));
		// A second open() replaces activity, mc and stream. For vid 101 the quality list stays
		// hidden and the label is empty.
		open("101");
		assertEquals(View.INVISIBLE, view(R.id.quality_layout).getVisibility());
		assertEquals("", text(R.id.player_ql));
	}

	/**
	 * Clicking player_back pauses playback and opens the bullet-comment send dialog, which is
	 * returned as the newest dialog.
	 */
	Dialog openSendDialog() {
		view(R.id.player_back).performClick();
		assertFalse(activity.isPlaying());
		return ShadowDialog.getLatestDialog();
	}

	/** The p attribute (time,type,size,colour,…) of the server's bullet comment on vid with this text. */
	static String kept(String vid, String text) {
		// A one-element array carries the match out of the lambda, because a lambda cannot assign
		// a local. The file is polled until it has a <d> element with exactly this text, and fetch
		// errors count as not yet. The assignment inside && runs only after find succeeds, and a
		// found group is never null, so a match ends the wait.
		String[] p = new String[1];
		TestSupport.waitFor(() -> {
			try {
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("<d p=\"([^\"]*)\">" + text + "</d>")
						.matcher(fetch("http://inf.video.tmeng.cn/danmu/" + vid + ".xml", null));
				return m.find() && (p[0] = m.group(1)) != null;
			} catch (Exception e) {
				return false;
			}
		});
		return p[0];
	}

	@Test
	public void bulletCommentsShowToggleAndSend() throws Exception {
		// The test logs in as user 1, because style choices are refused to guests (see the guest
		// case in the next test).
		Common.isLogin = true;
		Common.uId = "1";
		open("117");
		// At 6000 ms a known comment from the downloaded file is on screen.
		VideoActivity.mDanmakuView.seekTo(6000L);
		assertTrue(VideoActivity.mDanmakuView.getCurrentVisibleDanmakus().stream().anyMatch(d -> "开播了".equals(d.text)));
		view(R.id.player_open_danmaku).performClick();
		assertFalse(VideoActivity.mDanmakuView.isShown());
		assertEquals("弹幕关闭", text(R.id.player_message));
		view(R.id.player_open_danmaku).performClick();
		assertTrue(VideoActivity.mDanmakuView.isShown());

		Dialog d = openSendDialog();
		EditText input = (EditText) d.findViewById(R.id.tanmu_input);
		input.setText("侦探");
		// An appended emoji is stripped from the input at once, and a toast explains why.
		input.getText().append("\uD83D\uDE00");
		assertEquals("侦探", input.getText().toString());
		assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.tanmu_little_xuanze).performClick();
		ListView phrases = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_list);
		// Item 14 of the phrase popup fills the input with that phrase.
		shadowOf(phrases).performItemClick(14);
		assertEquals("前方高能预警", input.getText().toString());
		// Big size, bottom type and colour 3 (red) are chosen. Picking a colour closes the colour
		// popup.
		d.findViewById(R.id.tanmu_text_big).performClick();
		d.findViewById(R.id.tanmu_choice_type_below).performClick();
		d.findViewById(R.id.tanmu_emoji).performClick();
		MediaController.getTanmuPopup(mc).getContentView().findViewById(R.id.color_3).performClick();
		assertFalse(MediaController.getTanmuPopup(mc).isShowing());
		// Sent at 3025 ms, the stored p attribute begins with 3.025 (seconds), 4 (bottom type), 40
		// (big size) and 16711680 (0xFF0000, the RGB of Color.RED in decimal). On screen the size
		// is 40 × (density − 0.6).
		activity.seekTo(3025);
		d.findViewById(R.id.tanmu_send).performClick();
		idle(0);
		// Sending closes the dialog and resumes playback, and the comment becomes visible within
		// 300 ms.
		assertFalse(d.isShowing());
		assertTrue(activity.isPlaying());
		BaseDanmaku sent = MediaController.getCurrentDanmaku(mc);
		assertEquals(BaseDanmaku.TYPE_FIX_BOTTOM, sent.getType());
		assertEquals(40 * (activity.getResources().getDisplayMetrics().density - 0.6f), sent.textSize, 0.001f);
		assertEquals(Color.RED, sent.textColor);
		idle(300);
		assertTrue(VideoActivity.mDanmakuView.getCurrentVisibleDanmakus().contains(sent));
		String p = kept("117", "前方高能预警");
		assertTrue(p, p.startsWith("3.025,4,40,16711680,"));

		// Closing the dialog without sending also resumes playback.
		d = openSendDialog();
		d.findViewById(R.id.player_tanmu_close).performClick();
		assertFalse(d.isShowing());
		assertTrue(activity.isPlaying());
	}

	@Test
	public void danmakuTypeSizeAndColourChoices() throws Exception {
		Common.isLogin = true;
		Common.uId = "2";
		open("104");
		// Each row holds a button id, the type code expected in the stored p attribute and the
		// background it should show once chosen.
		int[][] types = { { R.id.tanmu_choice_type_move, 1, R.drawable.tanmu_piaofu_on },
				{ R.id.tanmu_choice_type_top, 5, R.drawable.tanmu_dingbu_on }, { R.id.tanmu_choice_type_below, 4, R.drawable.tanmu_dibu_on } };
		for (int[] t : types) {
			Dialog d = openSendDialog();
			d.findViewById(t[0]).performClick();
			assertEquals(t[2], shadowOf(d.findViewById(t[0]).getBackground()).getCreatedFromResId());
			// nanoTime makes each text unique, so kept() matches this send and not an earlier one.
			String text = "类型" + t[1] + "号" + System.nanoTime();
			((EditText) d.findViewById(R.id.tanmu_input)).setText(text);
			d.findViewById(R.id.tanmu_send).performClick();
			idle(0);
			assertEquals(text, t[1], Integer.parseInt(kept("104", text).split(",")[1]));
		}
		Dialog d = openSendDialog();
		// The small size is saved as 25 in the tanmubutton_applition preferences.
		d.findViewById(R.id.tanmu_text_small).performClick();
		assertEquals(25f, activity.getSharedPreferences("tanmubutton_applition", 0).getFloat("uTextSize", 0), 0f);
		int[] colours = { Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 127, 36), Color.YELLOW, Color.GREEN, Color.BLUE,
				Color.rgb(104, 34, 109), Color.rgb(153, 153, 153) };
		// Buttons color_1 onward match, in order, the colours listed. The popup is reopened before
		// each choice because picking a colour closes it.
		for (int i = 0; i < 9; i++) {
			d.findViewById(R.id.tanmu_emoji).performClick();
			MediaController.getTanmuPopup(mc).getContentView().findViewById(R.id.color_1 + i).performClick();
			assertEquals(colours[i], mc.colorValue);
		}
		assertEquals("629145", activity.getSharedPreferences("tanmubutton_applition", 0).getString("uColor", ""));
		d.findViewById(R.id.player_tanmu_close).performClick();

		// As a guest, a style button only gives a toast. The comment goes out as a white scrolling
		// one at 25 × (density − 0.6).
		Common.isLogin = false;
		d = openSendDialog();
		d.findViewById(R.id.tanmu_choice_type_below).performClick();
		assertEquals("登录后才能设置弹幕样式", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.tanmu_input)).setText("游客");
		d.findViewById(R.id.tanmu_send).performClick();
		idle(0);
		BaseDanmaku sent = MediaController.getCurrentDanmaku(mc);
		assertEquals(BaseDanmaku.TYPE_SCROLL_RL, sent.getType());
		assertEquals(25 * (activity.getResources().getDisplayMetrics().density - 0.6f), sent.textSize, 0.001f);
		assertEquals(Color.WHITE, sent.textColor);
	}

	@Test
	public void guestsLogInAndRegisterFromThePlayer() throws Exception {
		open("117");
		// For guests, player_register opens the login dialog. A successful login sets
		// Common.isLogin and uId, closes the dialog and hides the button.
		view(R.id.player_register).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.lr_login_edit_user_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.lr_login_edit_user_password)).setText("123456");
		idle(500); // the first click of the clock's first half second would count as a double click
		login.findViewById(R.id.lr_login_btn_login).performClick();
		TestSupport.waitFor(() -> Common.isLogin);
		assertEquals("1", Common.uId);
		assertFalse(login.isShowing());
		assertEquals(View.INVISIBLE, view(R.id.player_register).getVisibility());

		Common.isLogin = false;
		// The login dialog's register button opens the registration dialog.
		view(R.id.player_register).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.lr_login_btn_register).performClick();
		Dialog reg = ShadowDialog.getLatestDialog();
		// A 9-digit number from the clock gives a fresh account on each run. For example, ms %
		// 100000000 = 23456789 gives 123456789, so the phone is "139123456789" cut to the 11
		// digits "13912345678".
		String phone = "139" + (System.currentTimeMillis() % 100000000 + 100000000L);
		phone = phone.substring(0, 11);
		((EditText) reg.findViewById(R.id.lr_reg_edit_user_account)).setText(phone);
		((EditText) reg.findViewById(R.id.lr_reg_edit_user_name)).setText("播放器新人");
		((EditText) reg.findViewById(R.id.lr_reg_edit_user_password)).setText("654321");
		((EditText) reg.findViewById(R.id.lr_reg_edit_user_password2)).setText("654321");
		idle(500);
		reg.findViewById(R.id.lr_login_btn_register).performClick();
		TestSupport.waitFor(() -> Common.isLogin);
		assertFalse(reg.isShowing());
		// Registering logs the user in, stores the nick, saves the phone as uName and resumes
		// playback.
		assertEquals("播放器新人", Common.uNick);
		assertEquals(phone, activity.getSharedPreferences("user_applition", 0).getString("uName", ""));
		assertTrue(activity.isPlaying());
	}

	@Test
	public void statusLineGuideAndStops() throws Exception {
		// A connected Wi-Fi network is set before opening, so the status line can report it.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		open("117");
		// A fresh run shows the guide, which open() has already dismissed.
		assertTrue("the first run shows the guide", guideShown);
		// Battery level 45 of scale 50 is shown as 90%.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		idle(1000);
		assertEquals("90%", text(R.id.battery));
		// The info view shows MediaController.getCurrentTime(), and the clock view shows the
		// network type.
		assertEquals(MediaController.getCurrentTime(), text(R.id.info));
		assertEquals("WIFI", text(R.id.clock));

		// Screen-off, a ringing call and loss of audio focus each pause playback, and regaining
		// focus resumes it. The pause button restarts playback before each new case.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		assertFalse(activity.isPlaying());
		view(R.id.player_pause).performClick();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(0);
		assertFalse(activity.isPlaying());
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		view(R.id.player_pause).performClick();
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(activity.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(activity.isPlaying());

		// The first back press only warns with a toast; the second finishes the activity.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		idle(0);
		assertTrue(activity.isFinishing());
		// The reopened player shows no guide, so the first-run flag persists between opens.
		open("117");
		assertFalse(guideShown);
	}
}
