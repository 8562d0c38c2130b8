/*
 * Decodes a raw response body and parses it through the handler off the calling thread, then posts
 * the outcome back with postRunnable: JsonResultRunnable with the parsed value, or
 * JsonExceptionRunnable on a JSONException. Each posted runnable gets this instance, so status
 * code and headers travel with it.
 */
package com.loopj.android.http;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

public final class JsonArrayParseRunnable
  implements Runnable
{
  final JsonHttpResponseHandler handler;
  private byte[] responseBytes;
  final int statusCode;
  final Header[] headers;

  public JsonArrayParseRunnable(JsonHttpResponseHandler paramJsonHttpResponseHandler, byte[] paramArrayOfByte, int paramInt, Header[] paramArrayOfHeader)
  {
    this.handler = paramJsonHttpResponseHandler;
    this.responseBytes = paramArrayOfByte;
    this.statusCode = paramInt;
    this.headers = paramArrayOfHeader;
  }

  /**
   * Parses the raw bytes here and posts the outcome. Only JSONException is caught, so other
   * exceptions leave run().
   */
  public final void run()
  {
    try
    {
      // Decodes with the platform default charset; null bytes would throw an uncaught
      // NullPointerException.
      Object localObject = this.handler.parseResponse(new String(this.responseBytes));
      this.handler.postRunnable(new JsonResultRunnable(this, localObject));
      return;
    }
    catch (JSONException localJSONException)
    {
      this.handler.postRunnable(new JsonExceptionRunnable(this, localJSONException));
    }
  }
}
