/*
 * Delivers a parsed JSON result to the handler of a JsonArrayParseRunnable, reading the handler,
 * status code and headers from that parent. The runtime type of the result picks the callback. An
 * object or array goes to onSuccess, a String means the text was not JSON and goes to onFailure,
 * and any other type fails with its class name in the message.
 */
package com.loopj.android.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResultRunnable
  implements Runnable
{
  private JsonArrayParseRunnable parent;
  private Object result;

  JsonResultRunnable(JsonArrayParseRunnable parent, Object result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    // The tests run in order, so a JSONArray fails the first test and reaches the array overload
    // of onSuccess.
    if ((this.result instanceof JSONObject))
      this.parent.handler.onSuccess(this.parent.statusCode, this.parent.headers, (JSONObject)this.result);
    else if ((this.result instanceof JSONArray))
      this.parent.handler.onSuccess(this.parent.statusCode, this.parent.headers, (JSONArray)this.result);
    else if ((this.result instanceof String))
      this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, (String)this.result, new JSONException("Response cannot be parsed as JSON data"));
    else
      this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, new JSONException("Unexpected response type " + this.result.getClass().getName()), (JSONObject)null);
  }
}
