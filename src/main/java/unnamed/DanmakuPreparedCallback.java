/*
 * Starts the shared static danmaku view once the danmaku engine reports that it is prepared. Timer
 * updates are ignored, and the activity argument is not stored.
 */
package unnamed;

import com.lordetor.mediaplayer.VideoActivity;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DanmakuPreparedCallback
  implements DrawHandler.Callback
{
  public DanmakuPreparedCallback(VideoActivity activity)
  {
  }

  public final void updateTimer(DanmakuTimer timer)
  {
  }

  public final void prepared()
  {
    VideoActivity.mDanmakuView.start();
  }
}
