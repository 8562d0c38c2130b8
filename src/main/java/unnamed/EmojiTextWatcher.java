/*
 * Keeps emoji out of the danmaku input. beforeTextChanged saves the old text on the controller.
 * When a two-character insert contains an emoji, onTextChanged puts that saved text back, moves
 * the cursor to the end and shows a toast. A restoring flag on the controller marks the setText
 * done here, so the events it fires are neither saved nor checked, and the next onTextChanged
 * clears the flag.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.lordetor.base.util.EmojiFilter;
import com.lordetor.mediaplayer.MediaController;

/**
 * EditText内容监听
 * @see com.lordetor.mediaplayer
 *
 */
public final class EmojiTextWatcher implements TextWatcher {
	private MediaController controller;

	public EmojiTextWatcher(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 将要改变前先把旧值备份一下，then使用
		if (!MediaController.isRestoringText(this.controller)){
			// Skipped while restoring, so the saved text stays the version from before the emoji
			// was typed.
			MediaController.setTextBeforeChange(this.controller,s.toString());
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (!MediaController.isRestoringText(this.controller)) {
			// Only inserts of exactly two chars are checked, which is the size of one emoji stored
			// as a surrogate pair; longer pastes are not inspected.
			if (count == 2) {
				String inserted = s.toString().substring(start, start + 2);
				if (EmojiFilter.containsEmoji(inserted)) {
					// The flag must be set before setText, because setText fires this watcher
					// again and that nested call must not treat the restore as new input.
					MediaController.setRestoringText(this.controller,true);
					// 恢复为改变前的旧值
					MediaController.getTanmuInput(this.controller).setText(MediaController.getTextBeforeChange(this.controller));
					MediaController.getTanmuInput(this.controller).invalidate();

					// The cursor is moved only when the restored text has more than one character.
					if (MediaController.getTanmuInput(this.controller).getText().length() > 1)// 设置新值后光标移到最后一个字符
					{
						Selection.setSelection(MediaController.getTanmuInput(this.controller).getText(),
								MediaController.getTanmuInput(this.controller).getText().length());
					}
					Toast.makeText(MediaController.getActivity(), "不支持表情输入", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			// The first onTextChanged seen while restoring clears the flag, so normal checking
			// resumes with the next edit.
			MediaController.setRestoringText(this.controller,false);
		}
	}
}
