package com.loopj.android.http;

/**
 * Delivers a failed response whose body could not be parsed to onFailure, with no parsed result.
 */
final class JsonErrorRunnable
  implements Runnable
{
  private JsonParseErrorRunnable parent;

  JsonErrorRunnable(JsonParseErrorRunnable parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, this.parent.error, this.parent.content, null);
  }
}
