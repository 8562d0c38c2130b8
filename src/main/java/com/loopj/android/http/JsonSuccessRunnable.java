/*
 * Once posted by JsonParseRunnable, calls the handler's onSuccess with the parent's status code,
 * headers and raw content, plus the parsed object.
 */
package com.loopj.android.http;

final class JsonSuccessRunnable
  implements Runnable
{
  private JsonParseRunnable parent;
  private Object result;

  JsonSuccessRunnable(JsonParseRunnable parent, Object result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    this.parent.handler.onSuccess(this.parent.statusCode, this.parent.headers, this.parent.content, this.result);
  }
}
