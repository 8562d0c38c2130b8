/*
 * Handles the server's reply to a posted comment by storing the body on the controller as reply
 * text. The body is first stored as a raw string, then replaced by Common.decodeUnicode of itself,
 * and finally parsed as JSON to read its Code field. A malformed reply only prints a stack trace,
 * and a failed request does nothing.
 */
package unnamed;

import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.MediaController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostHandler extends AsyncHttpResponseHandler
{
  private SendCommentRunnable sendTask;

  CommentPostHandler(SendCommentRunnable sendTask)
  {
	  this.sendTask = sendTask;
  }

  public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    MediaController.setReplyText(this.sendTask.holder.controller, new String(responseBody));
    MediaController.setReplyText(this.sendTask.holder.controller, Common.decodeUnicode(MediaController.getReplyText(this.sendTask.holder.controller)));
    try
    {
      // Throws JSONException when the text is not a JSON object or has no Code field.
      new JSONObject(MediaController.getReplyText(this.sendTask.holder.controller)).getString("Code").equals(Common.STATUS_OK);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
  }
}
