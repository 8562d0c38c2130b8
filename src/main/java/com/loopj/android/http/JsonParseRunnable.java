/*
 * Parses a response body on whatever thread runs it, then hands the outcome back through the
 * handler's postRunnable. A successful parse posts a JsonSuccessRunnable carrying the parsed
 * object. Any Throwable from parseResponse is logged at debug level and posted as a
 * JsonFailureRunnable, so no exception escapes run.
 */
package com.loopj.android.http;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public final class JsonParseRunnable
  implements Runnable
{
  /**
   * The posted runnables read these four values back through their parent reference.
   */
  final BaseJsonHttpResponseHandler handler;
  final String content;
  final int statusCode;
  final Header[] headers;

  public JsonParseRunnable(BaseJsonHttpResponseHandler paramBaseJsonHttpResponseHandler, String paramString, int paramInt, Header[] paramArrayOfHeader)
  {
    this.handler = paramBaseJsonHttpResponseHandler;
    this.content = paramString;
    this.statusCode = paramInt;
    this.headers = paramArrayOfHeader;
  }

  public final void run()
  {
    try
    {
      Object localObject = this.handler.parseResponse(this.content);
      this.handler.postRunnable(new JsonSuccessRunnable(this, localObject));
      return;
    }
    catch (Throwable localThrowable)
    {
      Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", localThrowable);
      this.handler.postRunnable(new JsonFailureRunnable(this, localThrowable));
    }
  }
}
