package com.lordetor.base.util;

/**
 * Told of a request's course: its start, progress, success or failure, and its end.
 */
public interface TAIResponseListener {

	void onStart();

	void onSuccess(TAResponse response);

	void onRunning(TAResponse response);

	void onFailure(TAResponse response);

	void onFinish();
}
