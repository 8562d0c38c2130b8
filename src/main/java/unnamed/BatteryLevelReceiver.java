/*
 * Turns a battery broadcast into a percentage string, stores it on the activity and then refreshes
 * the battery view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordetor.mediaplayer.VideoActivity;

/**
 * 定义广播接收器，显示电池电量
 */
public final class BatteryLevelReceiver extends BroadcastReceiver { 
	private VideoActivity activity;
	
	private BatteryLevelReceiver(VideoActivity activity) {
		this.activity = activity;
	}

	public BatteryLevelReceiver(VideoActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		int rawlevel = intent.getIntExtra("level", 0);
		int scale = intent.getIntExtra("scale", 100);
		int level = 0;
		// A scale of zero or below leaves the level at 0 instead of dividing. With level 45 and
		// scale 50 the result is 90, and any result above 100 is capped at 100.
		if (scale > 0) {
			level = rawlevel * 100/scale;
		}
		if (level > 100) {
			level = 100;
		}
		VideoActivity.setBatteryLevel(activity, level + "%");
		VideoActivity.updateBatteryView(activity);
	}

}
