/*
 * Selects the large danmaku text size. The small button gets its inactive drawable and the large
 * one its active drawable. Then 40 is stored under uTextSize in the danmaku preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

public final class LargeTextSizeClickListener implements View.OnClickListener {

	private MediaController controller;
	private final ImageButton smallButton;
	private final ImageButton largeButton;

	public LargeTextSizeClickListener(MediaController contr,
			ImageButton smallButton, ImageButton largeButton) {
		this.controller = contr;
		this.smallButton=smallButton;
		this.largeButton=largeButton;
	}

	@Override
	public final void onClick(View arg0) {
		smallButton.setBackgroundResource(R.drawable.tanmu_zixiao_in);
		largeButton.setBackgroundResource(R.drawable.tanmu_zida_on);
		SharedPreferences.Editor preferencesEditor = MediaController.getTanmuPrefs(this.controller).edit();
		preferencesEditor.putFloat("uTextSize", 40);
		// commit writes synchronously, so the new size is saved before onClick returns.
		preferencesEditor.commit();
	}
}
