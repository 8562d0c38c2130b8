/*
 * Switches the playing stream when a quality-change broadcast arrives. It points the activity at
 * the new URI, then resets and stops any existing player, and initializes the player again from
 * the activity's stored settings. It also sets the static change flag. One second later a
 * QualitySeekTask moves the danmaku view back to the position taken from the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordetor.mediaplayer.VideoActivity;

import java.util.Timer;

/**
 * 定义广播来接收切换清晰度事件
 */
public final class QualityChangeReceiver extends BroadcastReceiver { 
	/**
	 * Package-private so that QualitySeekTask can reach the activity.
	 */
	VideoActivity activity;

	private QualityChangeReceiver(VideoActivity activity) {
		this.activity = activity;
	}

	public QualityChangeReceiver(VideoActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.liumang.action.qualitychange"))
        {
	        	// "author" carries the new stream URI. A "times" of 0 restarts from the beginning.
	        	// The danmaku position falls back to the danmaku view's current time, or 0 without a view.
	        	String streamUrl=intent.getStringExtra("author");
	        	long startTime=intent.getLongExtra("times", 0);
	        	long danmakuPosition=intent.getLongExtra("quality_position", VideoActivity.mDanmakuView == null ? 0 : VideoActivity.mDanmakuView.getCurrentTime());
	    		Uri uri = Uri.parse(streamUrl);
	    		VideoActivity.setVideoUri(activity, uri);
	            // The reset comes before the playing check, so the stop runs only if the player
	            // still reports playing after the reset.
	            if(VideoActivity.isPlayerCreated(activity)){
	            	VideoActivity.resetPlayer(activity);
	            	if (VideoActivity.getPlayer(activity) != null && (VideoActivity.getPlayer(activity)).isPlaying()) {
	    			 activity.stopPlayer();
					}
	            }
	            // A nonzero times leaves the activity's stored start position unchanged; the value
	            // itself is never used as a position.
	            if(startTime==0){
	            	VideoActivity.setStartPosition(activity, 0.0f);
	            }
	            // Every argument is read back from the activity, so the player is initialized with
	            // the URI set just above and with the current start position.
	            VideoActivity.getPlayer(activity).initialize(
						VideoActivity.getVideoUri(activity),
						VideoActivity.getDisplayName(activity), VideoActivity.getSaveUri(activity),
						VideoActivity.getStartPosition(activity),
						VideoActivity.getPlayerListener(activity), VideoActivity.getParentId(activity),
						VideoActivity.isHardwareCodec(activity)); 
	            // The flag is set before the delayed seek is scheduled. The seek runs on a new
	            // Timer's own thread, not on the thread that delivered the broadcast.
	            VideoActivity.isQualityChange=true;
				//一秒后恢复弹幕播放位置
	            new Timer().schedule(new QualitySeekTask(this, danmakuPosition),1000);
        }
	}

}
