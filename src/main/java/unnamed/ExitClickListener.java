/*
 * Releases the shared danmaku view, clears the static reference so that later null checks see no
 * view, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.VideoActivity;

public final class ExitClickListener
  implements View.OnClickListener
{
  private VideoActivity activity;

  public ExitClickListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (VideoActivity.mDanmakuView != null)
      VideoActivity.mDanmakuView.release();
    VideoActivity.mDanmakuView = null;
    this.activity.finish();
  }
}
