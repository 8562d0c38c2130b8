package com.lordetor.base.util;

/**
 * An entry of TMApplication's activity stack: the reply a screen was opened with.
 */
public class ActivityStackInfo {

	private TAResponse response;

	public TAResponse getResponse() {
		return response;
	}
}
