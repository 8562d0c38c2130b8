/*
 * Drives the share popup end to end under Robolectric. Each test shows the YtTemplate popup with
 * one Recorder registered for four platforms and taps a row. It then builds the activities the app
 * starts from the captured intents and checks what reaches the Recorder and the points toast.
 * Platform replies come from static answer queues on Tencent, WeiboAuth and WeiboAPI, filled in
 * the order the flow consumes them.
 */
package cn.pelrito.youtui_template;

import static com.lordetor.base.TestSupport.field;
import static com.lordetor.base.TestSupport.waitFor;
import static com.lordetor.base.TestSupport.waitForPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelrito.point.YtPoint;
import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.login.AuthUserInfo;
import cn.pelrito.ytcore.util.AccessTokenKeeper;

import com.lordetor.base.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.WeiboAPI;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareAuthListener;

@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

	/** Records what the share code tells the caller. */
	static class Recorder extends YtShareListener {
		/**
		 * This is set in onPreShare, which fires as soon as a row is tapped, before any activity
		 * starts.
		 */
		boolean preShare;
		boolean cancelled;
		/**
		 * This holds the ErrorInfo message; for a successful share that is the platform's raw
		 * reply, such as {"ret":0}.
		 */
		String success;
		String error;

		public void onPreShare() {
			preShare = true;
		}

		public void onSuccess(ErrorInfo info) {
			success = info.getErrorMessage();
		}

		public void onError(ErrorInfo info) {
			error = info.getErrorMessage();
		}

		public void onCancel() {
			cancelled = true;
		}
	}

	private Activity activity;
	private final Recorder recorder = new Recorder();
	private final ShareData data = new ShareData();
	private AuthUserInfo user;
	/**
	 * Assigned by showPopup. badge reads from it, so badge must only be called after showPopup.
	 */
	private ListView rows;

	@Before
	public void setUp() {
		// Clearing the static answer queues keeps replies queued by one test from being consumed
		// by the next.
		Tencent.answers.clear();
		WeiboAuth.answers.clear();
		WeiboAPI.answers.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		YtTemplate.init(activity);
		data.setTitle("Video");
		data.setText("Watch this");
		// Every share intent the tests capture is expected to carry this URL as realUrl.
		data.setTarget_url("http://share.example/video/view/7.html");
	}

	/** Shows the popup and returns its rows. */
	private ListView showPopup() {
		YtTemplate template = new YtTemplate(activity, 1, false);
		template.setShareData(data);
		template.addListener(YtPlatform.PLATFORM_QQ, recorder);
		template.addListener(YtPlatform.PLATFORM_WECHAT, recorder);
		template.addListener(YtPlatform.PLATFORM_SINAWEIBO, recorder);
		template.addListener(YtPlatform.PLATFORM_TENCENTWEIBO, recorder);
		template.showScreenCapShare();
		// The tests use row 0 for WeChat, row 2 for QQ (its label is asserted), row 4 for Sina
		// Weibo and row 5 for Tencent Weibo.
		return rows = (ListView) template.popup.getContentView().findViewById(R.id.sharelist_share_list);
	}

	/** The points badge of the popup's row. */
	private String badge(int row) {
		// Builds a fresh row view from the adapter and returns its points text, for example "+3"
		// for a row worth 3.
		return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.sharelistitem_point_text)).getText().toString();
	}

	private static void tap(ListView list, int position) {
		// The adapter's newly built view is passed as the clicked view, and the row id passed is
		// 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void initReadsThePlatformKeys() {
		// These values are expected to have been loaded by YtTemplate.init in setUp.
		assertEquals("YOUR_YOUTUI_APPKEY", KeyInfo.youTui_AppKey);
		assertEquals("YOUR_QQ_APPID", KeyInfo.qQ_AppId);
		assertEquals("YOUR_RENREN_SECRETKEY", KeyInfo.renren_SecretKey);
	}

	@Test
	public void sharesToQqThroughThePopup() throws Exception {
		ListView list = showPopup();
		assertEquals("QQ", ((TextView) list.getAdapter().getView(2, null, list)
				.findViewById(R.id.sharelistitem_platform_text)).getText().toString());
		tap(list, 2);
		assertTrue(recorder.preShare);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The tap starts the share screen for QQ; its intent is captured here and launched by hand
		// below.
		assertEquals(YtPlatform.PLATFORM_QQ, intent.getSerializableExtra("platform"));
		assertEquals("http://share.example/video/view/7.html", intent.getStringExtra("realUrl"));

		// The share is expected to finish during create with no further input, taking this queued
		// reply, so the reply must be queued first.
		Tencent.answers.add(new JSONObject("{\"ret\":0}"));
		Activity share = Robolectric.buildActivity(ShareActivity.class, intent).create().get();
		waitFor(share::isFinishing);
		assertEquals("{\"ret\":0}", recorder.success);
		// badge gives "+N", so the expected toast reads like "分享成功,积分+5", the same text
		// SharePopupHandler builds.
		assertEquals("分享成功,积分" + badge(2), waitForPoints());
	}

	@Test
	public void qqShareTheUserCancelsReachesTheCaller() {
		// ShareActivity's static data and listener are set directly here, which skips the popup.
		ShareActivity.shareData = data;
		ShareActivity.listener = recorder;
		Intent intent = new Intent(activity, ShareActivity.class).putExtra("platform", YtPlatform.PLATFORM_QZONE)
				.putExtra("realUrl", "r").putExtra("shortUrl", "s");
		// No Tencent answer is queued, and the expected outcome is a cancel with no success.
		Activity share = Robolectric.buildActivity(ShareActivity.class, intent).create().get();
		waitFor(share::isFinishing);
		assertTrue(recorder.cancelled);
		assertNull(recorder.success);
	}

	@Test
	public void wechatWithoutItsClientTellsTheUser() {
		ListView list = showPopup();
		// Robolectric's device has no WeChat client installed. The tap should therefore end in the
		// yt_nowechatclient toast and start no activity.
		tap(list, 0);
		assertTrue(recorder.preShare);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.yt_nowechatclient), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Shares the video (its picture as the detail screen takes it from the image cache) through the popup's
	 * row: the sign-in screen it opens, the user's details the platform answers, then the share screen.
	 */
	private ShareActivity signInAndOpenTheShare(int row, Consumer<AuthActivity> signIn) throws Exception {
		File picture = File.createTempFile("video", ".png");
		// This fetches a real image over the network, so the helper needs network access.
		try (InputStream in = new URL("http://inf.video.tmeng.cn/pic/big/110.png").openStream()) {
			Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		data.setImagePath(picture.getPath());
		tap(showPopup(), row);
		assertTrue(recorder.preShare);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The callback drives the platform's own sign-in step. For Sina Weibo the queued answer is
		// enough, so that callback does nothing.
		signIn.accept(auth);
		waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
		// field reads the handler's userInfo reflectively and keeps it in the user field for the
		// callers' checks.
		user = (AuthUserInfo) field(AuthActivity.getHandler(auth), "userInfo");
		Intent intent = shadowOf(auth).getNextStartedActivity();
		assertEquals("http://share.example/video/view/7.html", intent.getStringExtra("realUrl"));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals("Watch this", ((EditText) share.findViewById(R.id.shareedit_sharetext_edit)).getText().toString());
		// ShareActivity.shareData is static, so the image path is checked there.
		assertEquals(picture.getPath(), ShareActivity.shareData.getImagePath());
		return share;
	}

	@Test
	public void sharesTheEditedTextToSinaWeiboAfterItsSignIn() throws Exception {
		Bundle values = new Bundle();
		values.putString("uid", "1900000042");
		values.putString("access_token", "SINA-T");
		values.putString("expires_in", "3600");
		// Queue order matters: the Bundle answers the sign-in, and the JSON string answers the
		// share.
		WeiboAuth.answers.add(values);
		WeiboAuth.answers.add("{\"id\":1}");
		ShareActivity share = signInAndOpenTheShare(4, auth -> { });
		assertEquals("SINA-T", AccessTokenKeeper.readAccessToken(share).getToken());
		assertEquals("爱看短片的猫", field(user, "sinaScreenname"));
		assertEquals(activity.getString(R.string.yt_man), field(user, "sinaGender"));
		((EditText) share.findViewById(R.id.shareedit_sharetext_edit)).setText("My words");
		share.findViewById(R.id.shareedit_share_bt).performClick();
		waitFor(share::isFinishing);
		// The edited text is expected to be written back into the test's own ShareData object.
		assertEquals("My words", data.getText());
		assertEquals("{\"id\":1}", recorder.success);
		assertEquals("分享成功,积分" + badge(4), waitForPoints());
	}

	@Test
	public void sharesToTencentWeiboAfterItsSignIn() throws Exception {
		WeiboAPI.answers.add("{\"ret\":0}");
		// Tencent Weibo signs in through the activity's WebView. The lambda checks the authorize
		// page, then feeds it a redirect carrying the token, openid and name.
		ShareActivity share = signInAndOpenTheShare(5, auth -> {
			WebView web = (WebView) auth.findViewById(R.id.dialogactivity_webview);
			assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id="));
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://share.example/#access_token=TW&openid=B8F30D6A71C2&name=dm");
		});
		assertEquals("弹幕达人", field(user, "tencentWbNick"));
		assertEquals(activity.getString(R.string.yt_woman), field(user, "tencentWbGender"));
		// tencentWbName comes straight from the redirect's name parameter.
		assertEquals("dm", field(user, "tencentWbName"));
		share.findViewById(R.id.shareedit_share_bt).performClick();
		waitFor(share::isFinishing);
		assertEquals("{\"ret\":0}", recorder.success);
		assertEquals("分享成功,积分" + badge(5), waitForPoints());
	}

	@Test
	public void rowsShowThePointsAShareEarns() {
		// pointArr is static and indexed differently from the rows. A 3 at index 5 makes row 2's
		// badge "+3", and a 0 at index 3 hides row 0's badge.
		YtPoint.pointArr[5] = 3;
		YtPoint.pointArr[3] = 0;
		ListView list = showPopup();
		TextView wechat = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sharelistitem_point_text);
		assertEquals("+3", badge(2));
		assertEquals(View.INVISIBLE, wechat.getVisibility());
	}
}
