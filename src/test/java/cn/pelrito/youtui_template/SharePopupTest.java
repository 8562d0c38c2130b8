package cn.pelrito.youtui_template;

import static com.lordetor.base.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import com.lordetor.base.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;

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
		boolean preShare;
		boolean cancelled;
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

	@Before
	public void setUp() {
		Tencent.answers.clear();
		WeiboAuth.answers.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		YtTemplate.init(activity);
		data.setTitle("Video");
		data.setText("Watch this");
		data.setTarget_url("http://share.example/video/view/7.html");
	}

	private YtTemplate showPopup() {
		YtTemplate template = new YtTemplate(activity, 1, false);
		template.setShareData(data);
		template.addListener(YtPlatform.PLATFORM_QQ, recorder);
		template.addListener(YtPlatform.PLATFORM_WECHAT, recorder);
		template.showScreenCapShare();
		return template;
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void initReadsThePlatformKeys() {
		assertEquals("YOUR_YOUTUI_APPKEY", KeyInfo.youTui_AppKey);
		assertEquals("YOUR_QQ_APPID", KeyInfo.qQ_AppId);
		assertEquals("YOUR_RENREN_SECRETKEY", KeyInfo.renren_SecretKey);
	}

	@Test
	public void sharesToQqThroughThePopup() throws Exception {
		YtTemplate template = showPopup();
		ListView list = (ListView) template.popup.getContentView().findViewById(R.id.sharelist_share_list);
		assertEquals("QQ", ((TextView) list.getAdapter().getView(2, null, list)
				.findViewById(R.id.sharelistitem_platform_text)).getText().toString());
		tap(list, 2);
		assertTrue(recorder.preShare);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(YtPlatform.PLATFORM_QQ, intent.getSerializableExtra("platform"));
		assertEquals("http://share.example/video/view/7.html", intent.getStringExtra("realUrl"));

		Tencent.answers.add(new JSONObject("{\"ret\":0}"));
		Activity share = Robolectric.buildActivity(ShareActivity.class, intent).create().get();
		waitFor(share::isFinishing);
		assertEquals("{\"ret\":0}", recorder.success);
	}

	@Test
	public void qqShareTheUserCancelsReachesTheCaller() {
		ShareActivity.shareData = data;
		ShareActivity.listener = recorder;
		Intent intent = new Intent(activity, ShareActivity.class).putExtra("platform", YtPlatform.PLATFORM_QZONE)
				.putExtra("realUrl", "r").putExtra("shortUrl", "s");
		Activity share = Robolectric.buildActivity(ShareActivity.class, intent).create().get();
		waitFor(share::isFinishing);
		assertTrue(recorder.cancelled);
		assertNull(recorder.success);
	}

	@Test
	public void wechatWithoutItsClientTellsTheUser() {
		ListView list = (ListView) showPopup().popup.getContentView().findViewById(R.id.sharelist_share_list);
		tap(list, 0);
		assertTrue(recorder.preShare);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.yt_nowechatclient), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sharesTheEditedTextToSinaAfterSignIn() {
		ShareActivity.shareData = data;
		ShareActivity.listener = recorder;
		new ShareAuthListener(null, "s", "r", YtPlatform.PLATFORM_SINAWEIBO).onAuthSucess(activity, null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		EditText edit = (EditText) share.findViewById(R.id.shareedit_sharetext_edit);
		assertEquals("Watch this", edit.getText().toString());
		edit.setText("My words");
		WeiboAuth.answers.add("{\"id\":1}");
		share.findViewById(R.id.shareedit_share_bt).performClick();
		waitFor(share::isFinishing);
		assertEquals("My words", data.getText());
		assertEquals("{\"id\":1}", recorder.success);
	}

	@Test
	public void rowsShowThePointsAShareEarns() {
		YtPoint.pointArr[5] = 3;
		YtPoint.pointArr[3] = 0;
		ListView list = (ListView) showPopup().popup.getContentView().findViewById(R.id.sharelist_share_list);
		TextView qq = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.sharelistitem_point_text);
		TextView wechat = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sharelistitem_point_text);
		assertEquals("+3", qq.getText().toString());
		assertEquals(View.INVISIBLE, wechat.getVisibility());
	}
}
