/*
 * Tests AuthActivity's sign-in for QQ, Sina Weibo and Tencent Weibo under Robolectric. Each test
 * queues platform answers, launches the activity with a platform extra, and checks which callback
 * the static authListener Recorder received and whether the activity finishes.
 */
package cn.pelrito.ytcore.login;

import static com.lordetor.base.TestSupport.field;
import static com.lordetor.base.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.data.YtPlatform;

import com.lordetor.base.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

	/** Records the sign-in's answer. */
	static class Recorder implements AuthListener {
		/**
		 * This is set only by onAuthSuccess; null means no sign-in succeeded.
		 */
		AuthUserInfo user;
		boolean failed;
		boolean cancelled;

		public void onAuthSuccess(Activity activity, AuthUserInfo userInfo) {
			user = userInfo;
		}

		public void onAuthFail(Activity activity) {
			failed = true;
		}

		public void onAuthCancel(Activity activity) {
			cancelled = true;
		}
	}

	private final Recorder recorder = new Recorder();

	@Before
	public void setUp() {
		// The answer queues are static; clearing them keeps one test's unused answers out of the
		// next.
		Tencent.answers.clear();
		WeiboAuth.answers.clear();
		// authListener is static and read by the activity, so each test installs its own fresh
		// Recorder.
		AuthActivity.authListener = recorder;
		YtCore.init(Robolectric.buildActivity(Activity.class).setup().get());
	}

	private static AuthActivity signIn(YtPlatform platform) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("platform", platform);
		// setup() runs create, start and resume, so the sign-in begins while the activity is being
		// built.
		return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
	}

	@Test
	public void signsInWithQq() throws Exception {
		// The first answer serves the login and gives the openid and token; the second serves the
		// user-info request.
		Tencent.answers.add(new JSONObject("{\"openid\":\"OID\",\"access_token\":\"T\"}"));
		Tencent.answers.add(new JSONObject("{\"nickname\":\"Nick\",\"figureurl_qq_1\":\"http://x/1.png\",\"gender\":\"男\"}"));
		AuthActivity activity = signIn(YtPlatform.PLATFORM_QQ);
		waitFor(() -> recorder.user != null);
		assertEquals("Nick", field(recorder.user, "qqNickName"));
		assertEquals("OID", field(recorder.user, "qqOpenid"));
		// qqAuthResponse keeps the login reply as text.
		assertTrue(((String) field(recorder.user, "qqAuthResponse")).contains("\"access_token\":\"T\""));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void qqSignInTheUserCancels() {
		// Nothing is queued, and the expected result is a cancel with no user.
		AuthActivity activity = signIn(YtPlatform.PLATFORM_QQ);
		waitFor(activity::isFinishing);
		assertTrue(recorder.cancelled);
		assertNull(recorder.user);
	}

	@Test
	public void sinaSignInWithoutATokenFailsOnThePlatformsAnswer() {
		Bundle values = new Bundle();
		values.putString("uid", "1900000042");
		// The Bundle has a uid but no access_token, and the sign-in is expected to fail.
		WeiboAuth.answers.add(values);
		AuthActivity activity = signIn(YtPlatform.PLATFORM_SINAWEIBO);
		waitFor(() -> recorder.failed);
		assertTrue(activity.isFinishing());
		assertNull(recorder.user);
	}

	@Test
	public void tencentWeiboSignInFailsWhenThePlatformRefusesTheUser() {
		AuthActivity activity = signIn(YtPlatform.PLATFORM_TENCENTWEIBO);
		WebView web = (WebView) activity.findViewById(R.id.dialogactivity_webview);
		// This simulates the authorize page redirecting with openid NOBODY; the expected outcome
		// is a failure with no user.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://share.example/#access_token=TW&openid=NOBODY&name=x");
		waitFor(() -> recorder.failed);
		assertNull(recorder.user);
	}

	@Test
	public void tencentWeiboWithoutNetworkOffersToRetry() {
		// Removing the active network before launch makes the activity show the yt_nonetwork
		// dialog.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AuthActivity activity = signIn(YtPlatform.PLATFORM_TENCENTWEIBO);
		// The dialog only appears once the queued main-looper work has run.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.yt_nonetwork), shadowOf(dialog).getMessage().toString());
		// Pressing the negative button is expected to finish the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutACallerListenerTheSignInEndsAsCancelled() {
		AuthActivity.authListener = null;
		AuthActivity activity = signIn(YtPlatform.PLATFORM_SINAWEIBO);
		// Message 101 goes straight to the activity's handler. With no listener, the expected
		// result is the yt_authcancel toast and a finish.
		AuthActivity.getHandler(activity).sendEmptyMessage(101);
		waitFor(activity::isFinishing);
		assertEquals(activity.getString(R.string.yt_authcancel), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
