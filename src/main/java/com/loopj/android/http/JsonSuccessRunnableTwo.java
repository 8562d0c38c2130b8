package com.loopj.android.http;

/**
 * Delivers a failed response to onFailure together with its parsed body.
 */
final class JsonSuccessRunnableTwo
  implements Runnable
{
  private JsonParseErrorRunnable parent;
  private Object result;

  JsonSuccessRunnableTwo(JsonParseErrorRunnable parent, Object result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, this.parent.error, this.parent.content, this.result);
  }
}
