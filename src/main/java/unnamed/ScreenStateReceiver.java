/*
 * Tracks the screen state from screen-on and screen-off broadcasts and stops the player when the
 * screen turns off. The flag starts true and is read through the static isScreenOn. Turning the
 * screen back on only sets the flag; it does not restart playback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordetor.mediaplayer.VideoActivity;

/**
 * 监听锁屏事件,如果锁屏则停止视频播放
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
	private VideoActivity activity;
	private boolean screenOn = true;	

	 public static boolean isScreenOn(ScreenStateReceiver receiver) {
		return receiver.screenOn;
	}

	private ScreenStateReceiver(VideoActivity activity) {
		this.activity = activity;
	}

	public ScreenStateReceiver(VideoActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            activity.stopPlayer();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
        }
	}

}
