/*
 * Checks static helpers of Common, StringUtils and EmojiFilter under Robolectric by feeding fixed
 * inputs and comparing exact outputs. The click test also depends on Robolectric's simulated
 * clock, which SystemClock.sleep moves forward without real waiting.
 */
package com.lordetor.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of Common that log-in, registration, the replies and the bullet comments rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

	@Test
	public void md5IsLowerHexOfUtf8() {
		// Expected values are lowercase 32-digit hex MD5 digests; the second checks that MD5Encode
		// gives this exact value for non-ASCII text.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Common.MD5("abc"));
		assertEquals("a7bac2239fcdcb3a067903d8077c4a07", StringUtils.MD5Encode("中文"));
	}

	@Test
	public void checkEmail() {
		assertTrue(Common.checkEmail("user.name@mail.example.com"));
		assertFalse(Common.checkEmail("user@"));
		// A domain without a dot is rejected, and so are a space in the local part and an empty
		// string.
		assertFalse(Common.checkEmail("user@host"));
		assertFalse(Common.checkEmail("us er@mail.com"));
		assertFalse(Common.checkEmail(""));
	}

	@Test
	public void decodeUnicodeTurnsEscapesIntoCharactersOnly() {
		assertEquals("{\"Result\":\"登录成功\",\"Code\":\"1000\"}",
				Common.decodeUnicode("{\"Result\":\"\\u767b\\u5F55\\u6210\\u529f\",\"Code\":\"1000\"}"));
		// Other backslashes and short or broken escapes stay as they are.
		assertEquals("a\\n\\u12 \\uzzzz\\u4e2", Common.decodeUnicode("a\\n\\u12 \\uzzzz\\u4e2"));
		// Null in gives null out, not an exception.
		assertNull(Common.decodeUnicode(null));
	}

	@Test
	public void aSecondClickWithinHalfASecondIsIgnored() {
		// The first sleep moves the clock past half a second from zero, so the first call is not a
		// repeat. A call 100 ms later counts as a repeat, and one 600 ms after that does not.
		SystemClock.sleep(1000);
		assertFalse(Common.isFastDoubleClick());
		SystemClock.sleep(100);
		assertTrue(Common.isFastDoubleClick());
		SystemClock.sleep(600);
		assertFalse(Common.isFastDoubleClick());
	}

	@Test
	public void emojiAreFoundAndFilteredOut() {
		String smile = new String(Character.toChars(0x1F600));
		assertTrue(EmojiFilter.containsEmoji("好" + smile));
		assertFalse(EmojiFilter.containsEmoji("好看"));
		// Both the surrogate-pair emoji and the single-char U+2600 symbol are removed. Text made
		// only of emoji becomes the empty string.
		assertEquals("好看", EmojiFilter.filterEmoji("好" + smile + "看\u2600"));
		assertEquals("", EmojiFilter.filterEmoji(smile));
	}

	@Test
	public void bulletCommentValueKeepsItsSettingsAndEscapesText() {
		// The four settings are joined by commas in argument order, and < and & in the text become
		// XML entities.
		assertEquals("<d p=\"65.432,1,25,16777215\">a&lt;b&amp;c</d>",
				Common.AddTanMuValue("65.432", 1, 25, "16777215", "a<b&c"));
	}
}
