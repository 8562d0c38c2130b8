package com.lordetor.base.util;

/**
 * Text helpers.
 */
public class StringUtils {

	/** The MD5 of the text in 32 lower-case hex digits, as passwords are sent and kept. */
	public static String MD5Encode(String text) {
		return Common.MD5(text);
	}
}
