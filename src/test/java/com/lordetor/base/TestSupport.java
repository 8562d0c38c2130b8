package com.lordetor.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/** Waits for the app's replies, which come back through the main looper. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds, for up to 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits for the toast of the points a successful share earned, which shows once the server answers its
	 * report, and returns it; a test whose share succeeds waits for it, so that no answer lands in a later test.
	 */
	public static String waitForPoints() {
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享成功,积分+"));
		return ShadowToast.getTextOfLatestToast();
	}

	/** The value of an object's own field that has no getter, such as AuthUserInfo's. */
	public static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field field = o.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(o);
	}
}
