/*
 * Click handler that leaves the danmaku type unchanged and only shows a short toast on the
 * activity returned by MediaController.getActivity().
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lordetor.mediaplayer.MediaController;

/**
 * 游客的顶部弹幕按钮：游客只能发默认弹幕，提示登录。
 */
public final class GuestTopTypeClickListener implements View.OnClickListener {
	private MediaController controller;

	public GuestTopTypeClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(MediaController.getActivity(), "登录后才能设置弹幕样式", Toast.LENGTH_SHORT).show();
	}
}
