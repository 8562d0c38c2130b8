/*
 * Reads the lock state with isLocked and passes its negation to toggleLock, so each click flips
 * the controller between locked and unlocked.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

/**
 * 锁屏按钮：锁定或解锁控制面板。
 */
public final class LockClickListener implements View.OnClickListener {
	private MediaController controller;

	public LockClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		MediaController.toggleLock(controller, !MediaController.isLocked(controller));
	}
}
