/*
 * Selects the fixed-top danmaku type when its button is clicked. The top button gets its on
 * drawable, and the scroll and bottom buttons get their other drawables. The choice is saved in
 * the controller's preferences under uTanMuType, which SendCommentRunnable reads as the type of
 * the next danmaku from a logged-in user.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public final class DanmakuTopTypeListener implements View.OnClickListener {
    private MediaController mediaController;
    private final ImageButton topButton;
    private final ImageButton scrollButton;
    private final ImageButton bottomButton;

    
    public DanmakuTopTypeListener(MediaController controller, ImageButton topButton, ImageButton scrollButton, ImageButton bottomButton) {
    	this.mediaController = controller;
        this.topButton = topButton;
        this.scrollButton = scrollButton;
        this.bottomButton = bottomButton;
    }
    
    @Override
    public final void onClick(View v) {
    	this.topButton.setBackgroundResource(R.drawable.tanmu_dingbu_on);
        this.scrollButton.setBackgroundResource(R.drawable.tanmu_piaofu_in);
        this.bottomButton.setBackgroundResource(R.drawable.tanmu_dibu_in);
        SharedPreferences.Editor button_types = MediaController.getTanmuPrefs(mediaController).edit();
        button_types.putInt("uTanMuType", BaseDanmaku.TYPE_FIX_TOP);
        // commit applies the change before returning, so the new type is in place for the next
        // send.
        button_types.commit();
        return;
    }
}
