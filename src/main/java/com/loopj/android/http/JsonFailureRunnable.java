package com.loopj.android.http;

/**
 * Reports a successful response whose body could not be parsed to onFailure, with no parsed result.
 */
final class JsonFailureRunnable
  implements Runnable
{
  private JsonParseRunnable parent;
  private Throwable error;

  JsonFailureRunnable(JsonParseRunnable parent, Throwable error)
  {
    this.parent = parent;
    this.error = error;
  }

  public final void run()
  {
    this.parent.handler.onFailure(this.parent.statusCode, this.parent.headers, this.error, this.parent.content, null);
  }
}
