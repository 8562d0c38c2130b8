/*
 * Handles a two-button quality choice. Each branch sets the quality button's text from the
 * controller's name list, saves a label under video_quality and hides the quality panel while
 * showing the loading layout. It then broadcasts a quality-change intent with the playback
 * position, the URL for that quality from the first entry of Common.common_getVideoUrl and the
 * danmaku view's current time.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

import org.json.JSONException;

/**
 * 画质切换
 */
public final class TwoQualityCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	private MediaController controller;
	
	public TwoQualityCheckListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		// Read once, before the branches change the UI, and sent under "times" by both branches.
		long current_position = MediaController.getMediaPlayer(this.controller).getCurrentPosition();
		
		// quality_radiobtn1 maps to name index 0 and URL key q_normal; radiobtn2 maps to index 1
		// and q_high. Any other id does nothing.
		if (checkedId == R.id.quality_radiobtn1) {
			MediaController.getQualityButton(this.controller).setText(MediaController.getQualityNames(this.controller).get(0));
			SharedPreferences.Editor preferencesEditor = MediaController.getQualityPrefs(this.controller).edit();
			preferencesEditor.putString("video_quality", "标清");
			preferencesEditor.commit();
			MediaController.getQualityLayout(this.controller).setVisibility(View.INVISIBLE);
			MediaController.getLoadingLayout(this.controller).setVisibility(View.VISIBLE);
			Intent intent = new Intent();
			intent.setAction("com.liumang.action.qualitychange");
			intent.putExtra("times",current_position);// 切换画质时发送播放位置
			// Putting the same key again replaces the earlier value, so the intent holds one
			// "times" extra.
			intent.putExtra("times",current_position);
			// If the URL lookup throws, the trace is printed and the broadcast still goes out
			// without "author".
			try {
				intent.putExtra("author", Common.common_getVideoUrl
						.getJSONObject(0).getString("q_normal"));// 切换画质时发送视频URL
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Dereferences mDanmakuView with no null check, so the danmaku view must exist when a
			// quality is chosen.
			intent.putExtra("quality_position", VideoActivity.mDanmakuView.getCurrentTime());
			MediaController.getActivity().sendBroadcast(intent);
			// Message shown with duration argument 1500, naming the selected quality.
			MediaController.showMessageFrom(this.controller,"视频质量"+MediaController.getQualityNames(this.controller).get(0), 1500);
		} else if (checkedId == R.id.quality_radiobtn2) {
			// Same sequence as the first branch, with index 1 and label 高清.
			MediaController.getQualityButton(this.controller).setText(MediaController.getQualityNames(this.controller).get(1));
			SharedPreferences.Editor preferencesEditor = MediaController.getQualityPrefs(this.controller).edit();
			preferencesEditor.putString("video_quality", "高清");
			preferencesEditor.commit();
			MediaController.getQualityLayout(this.controller).setVisibility(View.INVISIBLE);
			MediaController.getLoadingLayout(this.controller).setVisibility(View.VISIBLE);
			MediaController.getMediaPlayer(this.controller).getCurrentPosition();
			Intent intent = new Intent();
			intent.setAction("com.liumang.action.qualitychange");
			try {
				intent.putExtra("author", Common.common_getVideoUrl
						.getJSONObject(0).getString("q_high"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// "times" is added after the URL here; extras are keyed, so the order does not matter.
			intent.putExtra("times",current_position);// 切换画质时发送播放位置
			intent.putExtra("quality_position", VideoActivity.mDanmakuView.getCurrentTime());
			// Broadcast with the same action as the first branch, so one receiver handles both
			// qualities.
			MediaController.getActivity().sendBroadcast(intent);
			MediaController.showMessageFrom(this.controller,"视频质量"+MediaController.getQualityNames(this.controller).get(1), 1500);
		}

	}
}
