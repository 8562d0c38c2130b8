/*
 * Static UI helpers: a one-time guide overlay per activity class, a short toast and a
 * single-button hint dialog.
 */
package com.lordetor.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

public class Tools {
	public static void setGuideImage(Activity activity, int resId, int imgId,
			String ImgTag) {
		SharedPreferences preferences = activity.getSharedPreferences(ImgTag,
				Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();

		// One flag per activity class in the preferences file named ImgTag; for a class a.B the
		// key is a.BpreferenceName.
		final String key = activity.getClass().getName() + "preferenceName";
		
		// Seeds true only when the key is absent, so the first visit shows the guide and a false
		// stored by an earlier tap is kept.
		if (!preferences.contains(key)) {
			editor.putBoolean(key, true);
			editor.commit();
		}
		boolean isFirstIn = preferences.getBoolean(key, true);
		if (isFirstIn) {
			Window window = activity.getWindow();
			View view = window.getDecorView();
			// resId must name a view in the current layout; otherwise findViewById gives null and
			// getParent throws NullPointerException.
			final View needTop = view.findViewById(resId);

			ViewParent parent = needTop.getParent();
			// The overlay is added only when that view sits in a FrameLayout, where it stacks on
			// top; otherwise nothing shows and the flag stays true.
			if (parent instanceof FrameLayout) {
				final FrameLayout layout = (FrameLayout) parent;
				final ImageView imageView = new ImageView(activity.getApplication());
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setBackgroundResource(imgId);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the overlay removes it and stores false, so this activity class
						// never shows it again.
						layout.removeView(imageView);
						editor.putBoolean(key, false);
						editor.commit();
					}
				});
				layout.addView(imageView);
			}
		}

	}

	public static void autoToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A hint in a dialog that the user closes with its button. */
	public static void alertHintMessage(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
