/*
 * Handles keys on the login dialog. A first Back press closes the dialog if it is showing and
 * resumes the media player.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lordetor.mediaplayer.MediaController;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    private MediaController controller;

    public DialogKeyListener(MediaController controller) {
        this.controller = controller;
    }
  //对话框返回键监听
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(MediaController.getLoginDialog(controller).isShowing()){
                MediaController.getLoginDialog(controller).dismiss();
                MediaController.getMediaPlayer(controller).start();
            }

            // Every non-repeated Back press is consumed, even when the dialog is not showing, so
            // default back handling does not run. Other keys and repeats return false.
            ret = true;
        }
        return ret;
    }
}
