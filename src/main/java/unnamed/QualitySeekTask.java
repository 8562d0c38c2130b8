/*
 * Runs on a Timer thread after a quality change. If the player is playing by then, it stores the
 * saved danmaku position in the activity's static field, seeks the danmaku view there and logs the
 * value. If playback has not started by then, nothing is restored.
 */
package unnamed;

import com.lordetor.mediaplayer.VideoActivity;

import io.vov.vitamio.utils.Log;

import java.util.TimerTask;

final class QualitySeekTask extends TimerTask {
private final long position;
private QualityChangeReceiver quality;

QualitySeekTask(QualityChangeReceiver quality, long position) {
	this.quality = quality;
	this.position = position;
}

@Override
public final void run() {
	if (VideoActivity.getPlayer(quality.activity) != null && VideoActivity.getPlayer(quality.activity).isPlaying()) {
		VideoActivity.qualityPosition=position;
	    if(VideoActivity.mDanmakuView!=null)
	    	VideoActivity.mDanmakuView.seekTo(VideoActivity.qualityPosition);
	    Log.d(String.valueOf(VideoActivity.qualityPosition), String.valueOf(VideoActivity.qualityPosition));
	}
}
}
