/*
 * Hides the soft keyboard that belongs to the danmaku input field, using that field's window token
 * and no flags.
 */
package unnamed;

import com.lordetor.mediaplayer.MediaController;

final class HideKeyboardRunnable
  implements Runnable
{
  private SendCommentClickListener holder;

  HideKeyboardRunnable(SendCommentClickListener holder)
  {
	this.holder = holder;
  }

  public final void run()
  {
    MediaController.getInputManager(this.holder.controller).hideSoftInputFromWindow(MediaController.getTanmuInput(this.holder.controller).getWindowToken(), 0);
  }
}
