/*
 * Passes the parent's status code and headers, with the JSONException it was built with, to the
 * handler's onFailure.
 */
package com.loopj.android.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a body that could not be parsed to onFailure.
 */
final class JsonExceptionRunnable
  implements Runnable
{
  private JsonArrayParseRunnable parent;
  private JSONException exception;

  JsonExceptionRunnable(JsonArrayParseRunnable parent, JSONException exception)
  {
    this.parent = parent;
    this.exception = exception;
  }

  public final void run()
  {
    // The cast to JSONObject picks the onFailure overload that takes a JSONObject as its last
    // argument.
    this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, this.exception, (JSONObject)null);
  }
}
