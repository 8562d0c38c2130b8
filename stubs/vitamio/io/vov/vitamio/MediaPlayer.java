// Stand-in for Vitamio's video player (io.vov.vitamio.MediaPlayer). It decodes nothing: it keeps the
// player's state (prepared, playing, paused, the position moving with the clock from start to the
// duration) and calls the listeners that are set. prepareAsync asks the data source whether it is
// there (an http(s) stream answers 2xx, a file exists); the duration is the one the source gives
// in its X-Content-Duration header (seconds), or unknown (0). Then onPrepared and a full buffer, or
// onError. At the end of a known duration playback stops.
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {

	public static final int MEDIA_ERROR_UNKNOWN = 1;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnHWRenderFailedListener {
		void onFailed();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPreparedListener onPrepared;
	private OnErrorListener onError;
	private OnBufferingUpdateListener onBuffering;
	private Uri uri;
	private volatile boolean released;
	private boolean prepared, playing;
	private long duration, position, startedAt;
	private final Runnable end = new Runnable() {
		public void run() {
			if (playing && getCurrentPosition() >= duration) {
				position = duration;
				playing = false;
			}
		}
	};

	public MediaPlayer(Context context, boolean preferHWDecoder) {
	}

	public void setDataSource(Context context, Uri uri) {
		this.uri = uri;
	}

	public void setDisplay(SurfaceHolder holder) {
	}

	public void prepareAsync() {
		final Uri source = uri;
		new Thread("vitamio-prepare") {
			public void run() {
				final long found = probe(source);
				handler.post(new Runnable() {
					public void run() {
						if (released) {
							return;
						}
						if (found < 0) {
							if (onError != null) {
								onError.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
							}
							return;
						}
						duration = found;
						prepared = true;
						if (onPrepared != null) {
							onPrepared.onPrepared(MediaPlayer.this);
						}
						if (onBuffering != null) {
							onBuffering.onBufferingUpdate(MediaPlayer.this, 100);
						}
					}
				});
			}
		}.start();
	}

	/** The source's duration in ms (0 when it gives none), or -1 when it is not there. */
	private static long probe(Uri source) {
		try {
			String scheme = source.getScheme();
			if ("http".equals(scheme) || "https".equals(scheme)) {
				HttpURLConnection c = (HttpURLConnection) new URL(source.toString()).openConnection();
				c.setConnectTimeout(5000);
				c.setReadTimeout(5000);
				try {
					if (c.getResponseCode() / 100 != 2) {
						return -1;
					}
					String d = c.getHeaderField("X-Content-Duration");
					return d == null ? 0 : (long) (Double.parseDouble(d) * 1000);
				} finally {
					c.disconnect();
				}
			}
			return new File(source.getPath()).exists() ? 0 : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public void start() {
		if (prepared && !playing) {
			if (duration > 0 && position >= duration) {
				position = 0;
			}
			startedAt = SystemClock.uptimeMillis();
			playing = true;
			scheduleEnd();
		}
	}

	public void pause() {
		if (playing) {
			position = getCurrentPosition();
			playing = false;
			handler.removeCallbacks(end);
		}
	}

	public void seekTo(long msec) {
		position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
		startedAt = SystemClock.uptimeMillis();
		scheduleEnd();
	}

	private void scheduleEnd() {
		handler.removeCallbacks(end);
		if (playing && duration > 0) {
			handler.postDelayed(end, duration - position);
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	public long getCurrentPosition() {
		long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
		return duration > 0 ? Math.min(now, duration) : now;
	}

	public long getDuration() {
		return duration;
	}

	/** Nothing is decoded, so the picture's shape is not known: 0. */
	public float getVideoAspectRatio() {
		return 0f;
	}

	public void setVolume(float leftVolume, float rightVolume) {
	}

	public void release() {
		handler.removeCallbacks(end);
		prepared = playing = false;
		released = true;
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		onPrepared = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		onError = l;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		onBuffering = l;
	}

	public void setOnHWRenderFailedListener(OnHWRenderFailedListener l) {
	}
}
