package com.lordetor.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start (README): runs the app in Robolectric from its manifest, its application and then
 * the screen of the launcher intent, doing the device's part only (a mounted SD card; Robolectric's
 * device has a network). The app's own code goes on from there, against the server stand-in: each
 * screen it starts is brought up in turn. Prints the screen reached and its texts, and writes
 * target/AppStart.png. Not a test of its own (surefire's default pattern leaves it out):
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity screen = launch().get();
		run(2000);
		System.out.println("Screen reached: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(png));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/AppStart.png")) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen image: target/AppStart.png");
	}

	/**
	 * Starts the launcher's screen as the device does and follows the screens the app starts, until
	 * one that the app started itself has stayed in front for a second.
	 */
	public static ActivityController<? extends Activity> launch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<? extends Activity> launcher = open(
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ActivityController<? extends Activity> front = launcher;
		long quiet = 0;
		for (long t = 0; front == launcher || quiet < 1000; t += 50, quiet += 50) {
			if (t > 20000) {
				throw new AssertionError("the app stayed on " + front.get());
			}
			run(50);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				front = open(next);
				quiet = 0;
			}
		}
		return front;
	}

	/** Brings up the screen an intent names, as the device does when it is started. */
	public static ActivityController<? extends Activity> open(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets ms pass on the device's clock and the real one, so that the server's replies come in. */
	public static void run(long ms) {
		for (long t = 0; t < ms; t += 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
