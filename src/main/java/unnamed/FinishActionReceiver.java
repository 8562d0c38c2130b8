/*
 * Tears down playback when a finish broadcast arrives. It releases the player and the danmaku
 * view, and resets the activity's static quality and loading state to zero and false. It then
 * unregisters each broadcast receiver the activity holds, this one included, and finishes the
 * activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordetor.mediaplayer.VideoActivity;

/**
 * 收到结束广播时释放资源并退出视频播放
 */
public final class FinishActionReceiver extends BroadcastReceiver {

	private VideoActivity activity;

	private FinishActionReceiver(VideoActivity activity) {
		this.activity = activity;
	}

	public FinishActionReceiver(VideoActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A broadcast with any other action is ignored.
		if(intent.getAction().equals("com.liumang.action_finish"))
		{
			if ((VideoActivity.getPlayer(activity)) != null) {
				VideoActivity.getPlayer(activity).release();
			}
			if(VideoActivity.mDanmakuView!=null){
				VideoActivity.mDanmakuView.release();
			}
			// These fields are static, so they outlive this activity instance unless they are
			// reset here.
			VideoActivity.qualityPosition=0;
			VideoActivity.isQualityChange=false;
			VideoActivity.isHaveDanMu=false;
			VideoActivity.isLoadingFinish=false;
			// Unregistering a receiver that is not registered throws IllegalArgumentException. One
			// catch around all five calls means the first such failure skips the remaining
			// unregisters but still reaches finish.
			try {
				if ((VideoActivity.getBatteryReceiver(activity)) != null) {
					activity.unregisterReceiver(VideoActivity.getBatteryReceiver(activity));
				}
				if ((VideoActivity.getQualityReceiver(activity)) != null) {
					activity.unregisterReceiver(VideoActivity.getQualityReceiver(activity));
				}
				if ((VideoActivity.getFinishReceiver(activity)) != null) {
					activity.unregisterReceiver(VideoActivity.getFinishReceiver(activity));
				}
				if ((VideoActivity.getScreenReceiver(activity)) != null) {
					activity.unregisterReceiver(VideoActivity.getScreenReceiver(activity));
				}
				if ((VideoActivity.getExtraReceiver(activity)) != null) {
					activity.unregisterReceiver(VideoActivity.getExtraReceiver(activity));
				}
			} catch (IllegalArgumentException e) {
			}
			activity.finish();
		}
	}

}
