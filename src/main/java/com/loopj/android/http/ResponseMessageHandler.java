/*
 * Binds an Android Handler to a given Looper and forwards each message it receives to the response
 * handler's handleMessage.
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

public final class ResponseMessageHandler extends Handler
{
  private final AsyncHttpResponseHandler responseHandler;

  public ResponseMessageHandler(AsyncHttpResponseHandler paramAsyncHttpResponseHandler, Looper paramLooper)
  {
    // The Looper passed to super decides which thread runs handleMessage, and so the response
    // callbacks.
    super(paramLooper);
    this.responseHandler = paramAsyncHttpResponseHandler;
  }

  public final void handleMessage(Message paramMessage)
  {
    this.responseHandler.handleMessage(paramMessage);
  }
}
