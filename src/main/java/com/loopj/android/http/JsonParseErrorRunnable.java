/*
 * Re-parses the response body on the failure path and posts the outcome through the handler:
 * JsonSuccessRunnableTwo with the parsed value, or JsonErrorRunnable if parsing throws. Either
 * posted runnable gets this instance, so content, status code, headers and the stored error travel
 * with it.
 */
package com.loopj.android.http;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public final class JsonParseErrorRunnable
  implements Runnable
{
  final BaseJsonHttpResponseHandler handler;
  final String content;
  final int statusCode;
  final Header[] headers;
  final Throwable error;

  public JsonParseErrorRunnable(BaseJsonHttpResponseHandler paramBaseJsonHttpResponseHandler, String paramString, int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable)
  {
    this.handler = paramBaseJsonHttpResponseHandler;
    this.content = paramString;
    this.statusCode = paramInt;
    this.headers = paramArrayOfHeader;
    this.error = paramThrowable;
  }

  /**
   * Same parse as JsonParseRunnable, on the failure path. A parse failure posts
   * JsonErrorRunnable, which gets this runnable, not the new throwable.
   */
  public final void run()
  {
    try
    {
      // Because the catch takes Throwable, runtime errors from parseResponse also take the error
      // path.
      Object localObject = this.handler.parseResponse(this.content);
      this.handler.postRunnable(new JsonSuccessRunnableTwo(this, localObject));
      return;
    }
    catch (Throwable localThrowable)
    {
      Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", localThrowable);
      this.handler.postRunnable(new JsonErrorRunnable(this));
    }
  }
}
