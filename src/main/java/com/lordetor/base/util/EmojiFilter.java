package com.lordetor.base.util;

/**
 * Finds and removes emoji, which the bullet comments don't carry: characters outside the basic
 * plane (written as surrogate pairs) and the symbol and dingbat blocks U+2600 to U+27BF.
 */
public class EmojiFilter {

	/** True when the text holds an emoji. */
	public static boolean containsEmoji(String source) {
		for (int i = 0; i < source.length(); i++) {
			if (isEmoji(source.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** The text without its emoji. */
	public static String filterEmoji(String source) {
		StringBuilder buf = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (!isEmoji(c)) {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	private static boolean isEmoji(char c) {
		return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
	}
}
