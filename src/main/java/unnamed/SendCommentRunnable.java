/*
 * Builds and sends a danmaku comment from the controller's input field. Text that is empty after
 * emoji filtering, or longer than 50 characters, gets a toast and goes no further. Logged-in users
 * get type, size and color from saved preferences. Others get fixed defaults, which also overwrite
 * the controller's fields. Only when the danmaku view is prepared is the danmaku added locally,
 * posted to the server, the dialog closed and playback resumed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.lordetor.base.util.EmojiFilter;
import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

final class SendCommentRunnable
  implements Runnable
{
  /**
   * Package-visible so that CommentPostHandler and HideCommentDialogRunnable can reach the
   * controller through it.
   */
  final SendCommentClickListener holder;

  SendCommentRunnable(SendCommentClickListener holder)
  {
	  this.holder=holder;
  }

  public final void run()
  {
    // Emoji are stripped only for the emptiness test and for the posted content. The local danmaku
    // and the log keep the text as typed.
    String str = MediaController.getTanmuInput(this.holder.controller).getText().toString();
    // Input made up only of emoji filters to an empty string and counts as empty.
    if (EmojiFilter.filterEmoji(str).equals(""))
    {
      Toast.makeText(MediaController.getActivity(), "您还没有输入文字哦~", Toast.LENGTH_SHORT).show();
    }
    else if (str.length() <= 50)
    {
      // Reached for 1 to 50 UTF-16 chars of unfiltered text; 51 or more gets the toast at the end.
      if (Common.isLogin)
      {
        // The preferences are fetched on each send, so the reads below see the values last saved,
        // such as the type written by DanmakuTopTypeListener.
        MediaController.setTanmuPrefs(this.holder.controller, MediaController.getActivity().getSharedPreferences("tanmubutton_applition", Context.MODE_PRIVATE));
        // When nothing was saved, the defaults are size 25, the scrolling type and the given color
        // string.
        this.holder.controller.textSize = MediaController.getTanmuPrefs(this.holder.controller).getFloat("uTextSize", 25.0F);
        this.holder.controller.tanmuType = MediaController.getTanmuPrefs(this.holder.controller).getInt("uTanMuType", BaseDanmaku.TYPE_SCROLL_RL);
        this.holder.controller.tanmuColor = MediaController.getTanmuPrefs(this.holder.controller).getString("uColor", "16777215");
        MediaController.setCurrentDanmaku(this.holder.controller, DanmakuFactory.createDanmaku(this.holder.controller.tanmuType));
        // An empty user id leaves userId unset, and a non-numeric id makes parseInt throw.
        if (!Common.uId.equals(""))
          MediaController.getCurrentDanmaku(this.holder.controller).userId = Integer.parseInt(Common.uId);
        // Searches for the two-character sequence "/n", not a newline. For "ab/ncd" the index is 2
        // and the lines become "ab" and "cd", while -1 means one line. The index is used again for
        // isShow.
        MediaController.setLineBreakIndex(this.holder.controller, MediaController.getTanmuInput(this.holder.controller).getText().toString().indexOf("/n"));
        if (MediaController.getLineBreakIndex(this.holder.controller) == -1)
        {
          MediaController.getCurrentDanmaku(this.holder.controller).text = str;
          Log.d("no", "no line");
        }
        else
        {
          MediaController.getCurrentDanmaku(this.holder.controller).lines = MediaController.getTanmuInput(this.holder.controller).getText().toString().split("/n");
          Log.d("yes", "is line");
        }
        MediaController.getCurrentDanmaku(this.holder.controller).padding = 5;
        MediaController.getCurrentDanmaku(this.holder.controller).priority = 1;
        // The 200 ms lead places the danmaku just after the view's current time.
        MediaController.getCurrentDanmaku(this.holder.controller).time = (200L + VideoActivity.mDanmakuView.getCurrentTime());
        // With saved size 25 and text scale 1.6, the result is 25 * (1.6 - 0.6) = 25.
        MediaController.getCurrentDanmaku(this.holder.controller).textSize = (this.holder.controller.textSize * (MediaController.getTextScale(this.holder.controller) - 0.6F));
        // The color drawn comes from colorValue; the tanmuColor string read above only goes into
        // the server payload.
        MediaController.getCurrentDanmaku(this.holder.controller).textColor = this.holder.controller.colorValue;
        MediaController.getCurrentDanmaku(this.holder.controller).textShadowColor = Color.BLACK;
        MediaController.getCurrentDanmaku(this.holder.controller).borderColor = Color.GREEN;
      }
      else
      {
        MediaController.setCurrentDanmaku(this.holder.controller, DanmakuFactory.createDanmaku(1));
        MediaController.setLineBreakIndex(this.holder.controller, MediaController.getTanmuInput(this.holder.controller).getText().toString().indexOf("/n"));
        if (MediaController.getLineBreakIndex(this.holder.controller) == -1)
        {
          MediaController.getCurrentDanmaku(this.holder.controller).text = str;
          Log.d("no", "no line");
        }
        else
        {
          MediaController.getCurrentDanmaku(this.holder.controller).lines = MediaController.getTanmuInput(this.holder.controller).getText().toString().split("/n");
          Log.d("yes", "is line");
        }
        MediaController.getCurrentDanmaku(this.holder.controller).padding = 5;
        MediaController.getCurrentDanmaku(this.holder.controller).priority = 1;
        MediaController.getCurrentDanmaku(this.holder.controller).time = (200L + VideoActivity.mDanmakuView.getCurrentTime());
        // The size is fixed at 25 here; a scale of 1.0 gives (1.0 - 0.6) * 25 = 10.
        MediaController.getCurrentDanmaku(this.holder.controller).textSize = ((MediaController.getTextScale(this.holder.controller) - 0.6F) * 25.0F);
        MediaController.getCurrentDanmaku(this.holder.controller).textColor = Color.WHITE;
        // These controller fields feed the payload below, so a guest's comment is sent with the
        // default color, type and size.
        this.holder.controller.tanmuColor = "16777215";
        this.holder.controller.tanmuType = BaseDanmaku.TYPE_SCROLL_RL;
        this.holder.controller.textSize = 25.0F;
        MediaController.getCurrentDanmaku(this.holder.controller).textShadowColor = Color.BLACK;
        MediaController.getCurrentDanmaku(this.holder.controller).borderColor = Color.GREEN;
      }
      // Splits the position into whole seconds and the millisecond remainder, written with three
      // digits. Example: 65432 ms gives 65 and 432, sent as "65.432"; 3025 ms is sent as "3.025".
      int i = (int)MediaController.getMediaPlayer(this.holder.controller).getCurrentPosition() / 1000;
      String j = String.format("%03d", (int)MediaController.getMediaPlayer(this.holder.controller).getCurrentPosition() % 1000);
      // AddTanMuValue combines seconds, type, truncated size, color and text. Here it is only
      // logged, and with the unfiltered text.
      Log.d("ccccccc", Common.AddTanMuValue(i + "." + j, this.holder.controller.tanmuType, (int)this.holder.controller.textSize, this.holder.controller.tanmuColor, str));
      // When the view is missing or not prepared, nothing below runs, and the send only leaves the
      // built danmaku and the updated controller fields.
      if ((VideoActivity.mDanmakuView != null) && (VideoActivity.mDanmakuView.isPrepared()))
      {
        VideoActivity.mDanmakuView.addDanmaku(MediaController.getCurrentDanmaku(this.holder.controller));
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("content", Common.AddTanMuValue(i + "." + j, this.holder.controller.tanmuType, (int)this.holder.controller.textSize, this.holder.controller.tanmuColor, EmojiFilter.filterEmoji(str)));
        params.put("uId", Common.uId);
        params.put("vId", Common.vid);
        params.put("appAuth", Common.authMd5);
        // time carries only whole seconds, while content carries the millisecond string.
        params.put("time", i);
        // isShow is 1 for single-line text and 0 when "/n" was found.
        if (MediaController.getLineBreakIndex(this.holder.controller) == -1)
          params.put("isShow", 1);
        else
          params.put("isShow", 0);
        Log.d("VideoPlayer", String.valueOf(i));
        // The post is asynchronous: the code below continues at once, and CommentPostHandler gets
        // the reply later.
        client.post(MediaController.getActivity(), "https://comments.example/interface/inf_add_comment.php", params, new CommentPostHandler(this));
        if ((MediaController.getTanmuDialog(this.holder.controller) != null) && (MediaController.getTanmuDialog(this.holder.controller).isShowing()))
          MediaController.getTanmuDialog(this.holder.controller).dismiss();
        // new Handler() binds to the current thread's Looper, which must exist; the controller is
        // hidden 10 ms later on that thread.
        new Handler().postDelayed(new HideCommentDialogRunnable(this), 10L);
        // A paused player is started again together with the danmaku view.
        if (!MediaController.getMediaPlayer(this.holder.controller).isPlaying())
        {
          MediaController.getMediaPlayer(this.holder.controller).start();
          if ((VideoActivity.mDanmakuView != null) && (VideoActivity.mDanmakuView.isPrepared()))
            VideoActivity.mDanmakuView.resume();
          else
            VideoActivity.mDanmakuView.resume();
        }
      }
    }
    else
    {
      Toast.makeText(MediaController.getActivity(), "字数不能大于50字符哦~", Toast.LENGTH_SHORT).show();
    }
  }
}
