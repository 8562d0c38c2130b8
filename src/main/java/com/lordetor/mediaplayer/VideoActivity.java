/*
 * Plays the video URI from the starting intent full screen through a PlayerService, with a danmaku
 * surface loaded from a per-video XML file in external storage. onCreate builds the views, opens
 * the player, registers four broadcast receivers and then attaches a MediaController whose
 * controls call back into the MediaPlayerControl methods here. openPlayer sets isBuffering, and it
 * stays set until onOpenSuccess or onOpenFailed clears it. Public static fields and static
 * accessor methods let classes in the unnamed package read and change this activity's private
 * state.
 */
package com.lordetor.mediaplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;

import java.io.File;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import unnamed.BatteryLevelReceiver;
import unnamed.DanmakuPreparedCallback;
import unnamed.FinishActionReceiver;
import unnamed.QualityChangeReceiver;
import unnamed.ScreenStateReceiver;

/**
 * 视频播放界面：播放详情页给的地址，弹幕来自详情页下载的弹幕文件，控制面板是 MediaController。
 */
public class VideoActivity extends Activity implements MediaController.MediaPlayerControl,
		PlayerService.VPlayerListener, VideoView.SurfaceCallback {

	/**
	 * Static so listeners and callbacks can reach it without the activity; it is null until
	 * onCreate runs, which is why they check it first.
	 */
	public static DanmakuSurfaceView mDanmakuView;
	public static BaseDanmakuParser mParser;
	public static boolean isQualityChange = false;
	public static long qualityPosition = 0;
	/**
	 * Whether the danmaku file existed when onCreate ran; it is not checked again.
	 */
	public static boolean isHaveDanMu = false;
	/**
	 * Set true on the first successful open and never reset by this class.
	 */
	public static boolean isLoadingFinish = false;
	/** True while the stream is opening; the controller ignores touches meanwhile. */
	public static boolean isBuffering = false;

	/**
	 * Created once in onCreate; every player control below goes through it, so none of them may
	 * run before onCreate.
	 */
	private PlayerService mPlayer;
	MediaController mMediaController;
	private VideoView mVideoView;
	private View mLoadingView;
	private TextView mLoadingText;
	/**
	 * The stream that openPlayer opens; setVideoUri can replace it before the next open.
	 */
	private Uri mUri;
	private String mDisplayName;
	/**
	 * Start position handed to each open; stopPlayer, onHWRenderFailed and setStartPosition update
	 * it.
	 */
	private float mStartPos;
	/**
	 * Not assigned in this class, so it stays false unless set from outside, as mParentId stays 0.
	 */
	private boolean mSaveUri;
	private int mParentId;
	/**
	 * Starts true; onHWRenderFailed turns it off for every later open and nothing here turns it
	 * back on.
	 */
	private boolean mIsHWCodec = true;
	/**
	 * Held until updateBatteryView pushes it to the controller; null before setBatteryLevel is
	 * first called.
	 */
	private String mBatteryLevel;
	/**
	 * The four receivers are kept so onDestroy can unregister them and the getters below can hand
	 * them out.
	 */
	private BatteryLevelReceiver mBatteryReceiver;
	private QualityChangeReceiver mQualityReceiver;
	private FinishActionReceiver mFinishReceiver;
	private ScreenStateReceiver mScreenReceiver;

	/**
	 * onCreate reads the URI back from the intent data and the title from the "displayName" extra.
	 */
	public static void openVideo(Context context, Uri uri, String title) {
		context.startActivity(new Intent(context, VideoActivity.class).setData(uri).putExtra("displayName", title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so the first layout already has no status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.liumang_video);
		mUri = getIntent().getData();
		mDisplayName = getIntent().getStringExtra("displayName");
		mVideoView = (VideoView) findViewById(R.id.video);
		// Makes this activity the surface callback, so onSurfaceCreated can give the holder to the
		// player.
		mVideoView.initialize(this);
		mLoadingView = findViewById(R.id.video_loading);
		mLoadingText = (TextView) findViewById(R.id.video_loading_text);

		// 弹幕：详情页下载的文件，没有文件时弹幕为空
		File danmu = new File(Environment.getExternalStorageDirectory() + "/LordeTor/danmu/" + Common.vid + ".xml");
		isHaveDanMu = danmu.exists();
		// The parser is built from the path even when isHaveDanMu is false.
		mParser = new BiliDanmukuParser().load(new AndroidFileSource(danmu.getPath()));
		mDanmakuView = (DanmakuSurfaceView) findViewById(R.id.sv_danmaku);
		// Its prepared() starts the danmaku view as soon as that view is ready.
		mDanmakuView.setCallback(new DanmakuPreparedCallback(this));

		// The player must exist before openPlayer, which uses it right away.
		mPlayer = new PlayerService(this);
		openPlayer();

		// ACTION_BATTERY_CHANGED is sticky, so Android delivers the current level straight after
		// registering.
		registerReceiver(mBatteryReceiver = new BatteryLevelReceiver(this, (byte) 0),
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screen.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mScreenReceiver = new ScreenStateReceiver(this, (byte) 0), screen);
		// These two custom actions are delivered only from senders holding
		// Common.BROADCAST_PERMISSION.
		registerReceiver(mQualityReceiver = new QualityChangeReceiver(this, (byte) 0),
				new IntentFilter("com.liumang.action.qualitychange"), Common.BROADCAST_PERMISSION, null);
		registerReceiver(mFinishReceiver = new FinishActionReceiver(this, (byte) 0),
				new IntentFilter("com.liumang.action_finish"), Common.BROADCAST_PERMISSION, null);

		// Built last; setMediaPlayer(this) routes its buttons to the control methods below.
		mMediaController = new MediaController(this);
		mMediaController.setMediaPlayer(this);
		mMediaController.setFileName(mDisplayName);
		mMediaController.setAnchorView(mVideoView);
		mMediaController.show();
	}

	private void openPlayer() {
		// Set before initialize so the controller ignores touches until one of the open callbacks
		// clears it.
		isBuffering = true;
		// Passes the current fields, so changing mUri, mStartPos or mIsHWCodec beforehand changes
		// what gets opened.
		mPlayer.initialize(mUri, mDisplayName, mSaveUri, mStartPos, this, mParentId, mIsHWCodec);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMediaController.release();
		mPlayer.release();
		// Each receiver is unregistered in its own try, so one that is already gone does not stop
		// the rest.
		for (BroadcastReceiver r : new BroadcastReceiver[] { mBatteryReceiver, mScreenReceiver, mQualityReceiver,
				mFinishReceiver }) {
			try {
				unregisterReceiver(r);
			} catch (IllegalArgumentException e) {
				// FinishActionReceiver already did
			}
		}
	}

	/** Stops playing and keeps the position, which the next open starts from. */
	public void stopPlayer() {
		// A paused player keeps the earlier mStartPos, because the position is saved only while
		// playing.
		if (mPlayer.isPlaying()) {
			mStartPos = mPlayer.getCurrentPosition();
		}
		mPlayer.stop();
	}

	public void onOpenSuccess() {
		isBuffering = false;
		isLoadingFinish = true;
		removeLoadingView();
		// Seeks the danmaku to the player's position so comments line up when playback starts.
		if (mDanmakuView != null && mDanmakuView.isPrepared()) {
			mDanmakuView.seekTo(mPlayer.getCurrentPosition());
		}
		MediaController.refreshPlayIcon(mMediaController);
	}

	public void onOpenFailed() {
		isBuffering = false;
		// The loading view stays up with the error text; isLoadingFinish is left as it was.
		mLoadingText.setText(R.string.video_cannot_play);
	}

	/** Opens the stream again, decoded in software, from where it was. */
	public void onHWRenderFailed() {
		// The flag and position must be set before openPlayer, which reads both.
		mIsHWCodec = false;
		mStartPos = mPlayer.getCurrentPosition();
		openPlayer();
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		mPlayer.setDisplay(holder);
	}

	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// Detaches the display when the surface goes; the next onSurfaceCreated attaches a new
		// holder.
		mPlayer.setDisplay(null);
	}

	// MediaController.MediaPlayerControl

	public void start() {
		// This method and the next six only forward to mPlayer.
		mPlayer.start();
	}

	public void pause() {
		mPlayer.pause();
	}

	public long getDuration() {
		return mPlayer.getDuration();
	}

	public long getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	public void seekTo(long pos) {
		mPlayer.seekTo(pos);
	}

	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		return mPlayer.getBufferPercentage();
	}

	public void next() {
	}

	public void previous() {
	}

	public void showMenu() {
	}

	public void toggleVideoMode(int mode) {
		// An unknown aspect ratio (0) is taken as the screen's. Mode 1 on a 1920×1080 screen with
		// a 4:3 video gives 1080 × 1.333 = 1440 wide and 1080 high.
		mVideoView.setVideoLayout(mode, mPlayer.getVideoAspectRatio());
	}

	public long goBack() {
		return 0;
	}

	public long goForward() {
		return 0;
	}

	public float scale(float scale) {
		// Zoom multiplies: scale(1.5) and then scale(2) leave it at 3.0, until toggleVideoMode
		// resets it to 1.
		return mVideoView.scale(scale);
	}

	public void back() {
	}

	public void removeLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	public void setVideoQuality(int videoQuality) {
	}

	/** Back pressed: the first time asks for another, the second leaves the player. */
	public void stop(int backPressCount) {
		// Counts of 0 or 1 only show the toast. The broadcast reaches mFinishReceiver only if this
		// app holds Common.BROADCAST_PERMISSION, because the receiver was registered with that
		// permission.
		if (backPressCount > 1) {
			sendBroadcast(new Intent("com.liumang.action_finish"));
		} else {
			Toast.makeText(this, "再按一次退出播放", Toast.LENGTH_SHORT).show();
		}
	}

	// what the receivers and listeners of unnamed use

	public static PlayerService getPlayer(VideoActivity activity) {
		// The static accessors from here on take the activity as an argument, so classes outside
		// it can read and set its private fields.
		return activity.mPlayer;
	}

	public static void setVideoUri(VideoActivity activity, Uri uri) {
		// Only stores the URI; it takes effect at the next openPlayer.
		activity.mUri = uri;
	}

	public static Uri getVideoUri(VideoActivity activity) {
		return activity.mUri;
	}

	public static boolean isPlayerCreated(VideoActivity activity) {
		return activity.mPlayer != null;
	}

	/** Shows the loading view again while another stream opens. */
	public static void resetPlayer(VideoActivity activity) {
		// Does not open anything itself; the caller still has to start the new open.
		activity.mLoadingView.setVisibility(View.VISIBLE);
		isBuffering = true;
	}

	public static void setStartPosition(VideoActivity activity, float pos) {
		activity.mStartPos = pos;
	}

	public static float getStartPosition(VideoActivity activity) {
		return activity.mStartPos;
	}

	public static String getDisplayName(VideoActivity activity) {
		return activity.mDisplayName;
	}

	public static boolean getSaveUri(VideoActivity activity) {
		return activity.mSaveUri;
	}

	public static PlayerService.VPlayerListener getPlayerListener(VideoActivity activity) {
		// The activity itself is the listener that it passes to PlayerService.initialize.
		return activity;
	}

	public static int getParentId(VideoActivity activity) {
		return activity.mParentId;
	}

	public static boolean isHardwareCodec(VideoActivity activity) {
		return activity.mIsHWCodec;
	}

	public static void setBatteryLevel(VideoActivity activity, String level) {
		activity.mBatteryLevel = level;
	}

	public static void updateBatteryView(VideoActivity activity) {
		activity.mMediaController.setBatteryLevel(activity.mBatteryLevel);
	}

	public static BroadcastReceiver getBatteryReceiver(VideoActivity activity) {
		return activity.mBatteryReceiver;
	}

	public static BroadcastReceiver getQualityReceiver(VideoActivity activity) {
		return activity.mQualityReceiver;
	}

	public static BroadcastReceiver getFinishReceiver(VideoActivity activity) {
		return activity.mFinishReceiver;
	}

	public static BroadcastReceiver getScreenReceiver(VideoActivity activity) {
		return activity.mScreenReceiver;
	}

	/** This player listens for nothing more. */
	public static BroadcastReceiver getExtraReceiver(VideoActivity activity) {
		return null;
	}
}
