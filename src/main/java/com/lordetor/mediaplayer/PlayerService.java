/*
 * Drives one Vitamio MediaPlayer at a time: initialize replaces any earlier player and prepares
 * the new one asynchronously; onPrepared then seeks to the saved start, starts playback and tells
 * the VPlayerListener, while onError reports failure instead. The surface holder is kept apart
 * from the player so either can come first. start and stop also resume and pause the bullet
 * comment view held statically by VideoActivity, and release frees the player, gives up audio
 * focus and stops listening to call state.
 */
package com.lordetor.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;

import io.vov.vitamio.MediaPlayer;
import unnamed.AudioFocusListener;
import unnamed.HwRenderFailedListener;
import unnamed.PhoneStateHandler;

/**
 * 播放服务：用 Vitamio 播放一个地址，打开成功后从起始位置播放；来电或失去音频焦点时停止，
 * 重新获得焦点时继续。弹幕随播放停止和继续。
 */
public class PlayerService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnBufferingUpdateListener {

	public interface VPlayerListener {
		void onHWRenderFailed();

		void onOpenSuccess();

		void onOpenFailed();
	}

	private final Context context;
	private final AudioManager audioManager;
	private final TelephonyManager telephonyManager;
	/**
	 * These same listener instances must be passed when release abandons focus and unregisters
	 * from call state.
	 */
	private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
	private final PhoneStateHandler phoneStateHandler = new PhoneStateHandler(this);
	private MediaPlayer player;
	private VPlayerListener listener;
	private SurfaceHolder display;
	/**
	 * Milliseconds to seek to once prepared; 0 or less plays from the start.
	 */
	private float startPos;
	private int bufferPercent;
	private int state;

	public PlayerService(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Call-state listening starts at construction and lasts until release.
		telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Opens a new address in place of the one playing; it starts at startPos (ms) once open.
	 * The display name, save flag and parent id are the player's bookkeeping, kept by the caller.
	 */
	public void initialize(Uri uri, String displayName, boolean saveUri, float startPos, VPlayerListener listener,
			int parentId, boolean isHWCodec) {
		// Releasing first keeps only one native player alive when a new address opens over an old
		// one.
		if (player != null) {
			player.release();
		}
		// listener and startPos are set before prepareAsync because onPrepared and onError read
		// them.
		this.listener = listener;
		this.startPos = startPos;
		bufferPercent = 0;
		player = new MediaPlayer(context, isHWCodec);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnBufferingUpdateListener(this);
		player.setOnHWRenderFailedListener(new HwRenderFailedListener(this));
		player.setDataSource(context, uri);
		// A holder set before this call is attached here; one set later goes through setDisplay.
		if (display != null) {
			player.setDisplay(display);
		}
		player.prepareAsync();
	}

	public void setDisplay(SurfaceHolder holder) {
		display = holder;
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	public void onPrepared(MediaPlayer mp) {
		if (startPos > 0) {
			// The float is truncated, so 1500.7 seeks to 1500 ms.
			mp.seekTo((long) startPos);
		}
		start();
		listener.onOpenSuccess();
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		listener.onOpenFailed();
		// Returning true marks the error as handled by this listener.
		return true;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
	}

	public static VPlayerListener getListener(PlayerService service) {
		return service.listener;
	}

	/** Plays, with the audio focus, and lets the bullet comments run on. */
	public void start() {
		if (player != null) {
			// Focus is requested on every start, so playing again after losing it asks anew.
			audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			player.start();
			// The danmaku view is touched only when it exists and is prepared, since it may not be
			// set up yet when the video starts.
			if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
				VideoActivity.mDanmakuView.resume();
			}
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	/** Stops playing where it is, bullet comments too; start() goes on from there. */
	public void stop() {
		// The player stays open, so start() continues from the paused position.
		pause();
		if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
			VideoActivity.mDanmakuView.pause();
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public long getCurrentPosition() {
		// Without a player, position, duration and aspect ratio all read as 0.
		return player == null ? 0 : player.getCurrentPosition();
	}

	public long getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public void seekTo(long pos) {
		if (player != null) {
			player.seekTo(pos);
		}
	}

	public int getBufferPercentage() {
		return bufferPercent;
	}

	public float getVideoAspectRatio() {
		return player == null ? 0 : player.getVideoAspectRatio();
	}

	public void setVolume(float left, float right) {
		if (player != null) {
			player.setVolume(left, right);
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			// Nulling the player turns later start, pause, seek and volume calls into no-ops.
			player = null;
		}
		audioManager.abandonAudioFocus(audioFocusListener);
		telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_NONE);
	}
}
