package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.mediaplayer.MediaController;

public final class LargeTextSizeClickListener implements View.OnClickListener {

	private MediaController controller;
	private final ImageButton firstButton;
	private final ImageButton secondButton;

	public LargeTextSizeClickListener(MediaController contr,
			ImageButton firstButton, ImageButton secondButton) {
		this.controller = contr;
		this.firstButton=firstButton;
		this.secondButton=secondButton;
	}

	@Override
	public final void onClick(View arg0) {
		// The two buttons swap images to mark the selected size.
		firstButton.setBackgroundResource(2130837717);
		secondButton.setBackgroundResource(2130837716);
		SharedPreferences.Editor preferencesEditor = MediaController.getTanmuPrefs(this.controller).edit();
		// Stored as a float under uTextSize: 40 here against 25 for the small size.
		preferencesEditor.putFloat("uTextSize", 40);
		preferencesEditor.commit();
	}
}
