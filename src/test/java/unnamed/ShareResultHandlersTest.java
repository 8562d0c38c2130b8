/*
 * Exercises the share result handlers by calling handleMessage directly with chosen what codes and
 * payloads, then idling the main looper so posted work runs. ShareActivity's static shareData and
 * listener are set before the screen is built for the RENN platform. The listener appends each
 * outcome to told, so a test compares one accumulated string. The popup tests also set
 * YTBasePopupWindow's static act.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import cn.pelrito.youtui_template.YTBasePopupWindow;
import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;

import com.lordetor.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share screen's and the popup's result handlers. */
@RunWith(RobolectricTestRunner.class)
public class ShareResultHandlersTest {

	/**
	 * Collects the "success …" and "error …" texts in call order, with no separator between them.
	 */
	private final StringBuilder told = new StringBuilder();
	private ShareActivity share;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		YtCore.init(activity);
		ShareActivity.shareData = new ShareData();
		// Set before the screen is built, because the intent carries only the platform extra.
		ShareActivity.listener = new YtShareListener() {
			public void onPreShare() {
			}

			public void onSuccess(ErrorInfo info) {
				told.append("success ").append(info.getErrorMessage());
			}

			public void onError(ErrorInfo info) {
				told.append("error ").append(info.getErrorMessage());
			}

			public void onCancel() {
			}
		};
		share = Robolectric.buildActivity(ShareActivity.class, new Intent(activity, ShareActivity.class)
				.putExtra("platform", YtPlatform.PLATFORM_RENN)).setup().get();
	}

	/**
	 * handleMessage runs synchronously on the test thread. The idle then runs anything it posted
	 * to the main looper.
	 */
	private void handle(android.os.Handler handler, int what, Object obj) {
		handler.handleMessage(Message.obtain(handler, what, obj));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shareResultsReachTheListenerAndCloseTheScreen() {
		YTBasePopupWindow.act = share;
		YTBasePopupWindow.mHandler = new SharePopupHandler(null);
		// What 0 reports success with the object as its message, finishes the screen and is
		// followed by a points toast of +2. What 1 then reports an error with its object.
		handle(new ShareResultHandler(share, 4), 0, "posted");
		assertEquals("success posted", told.toString());
		assertTrue(share.isFinishing());
		assertEquals("分享成功,积分+2", com.lordetor.base.TestSupport.waitForPoints());
		handle(new ShareResultHandler(share, 4), 1, "refused");
		assertEquals("success postederror refused", told.toString());
	}

	@Test
	public void aMissingPictureKeepsTheScreenAConnectionErrorClosesIt() {
		// What 3 only shows the no-picture toast and keeps the screen open, while what 2 shows the
		// connection-error toast and finishes it.
		handle(new ShareResultHandler(share, 4), 3, null);
		assertEquals(share.getString(R.string.yt_nopic), ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
		handle(new ShareResultHandler(share, 4), 2, null);
		assertEquals(share.getString(R.string.yt_connecterror), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}

	@Test
	public void renrenAnswersThroughTheShareScreen() {
		// Pressing share on the RENN screen ends with a cancel error through the listener and
		// closes the screen.
		share.findViewById(R.id.shareedit_share_bt).performClick();
		com.lordetor.base.TestSupport.waitFor(share::isFinishing);
		assertEquals("error cancel:the user cancelled", told.toString());
	}

	@Test
	public void theShareContentFailureIsShown() {
		// For what 1, the content handler shows the content-failure toast.
		handle(new ShareContentHandler(new YtCore(share, YtPlatform.PLATFORM_QQ, null)), 1, null);
		assertEquals(share.getString(R.string.yt_getsharecontent_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePopupToastsThePointsAShareEarned() {
		YTBasePopupWindow.act = share;
		SharePopupHandler handler = new SharePopupHandler(null);
		// obj carries the points earned: 5 adds "+5" to the success toast, and 0 leaves only the
		// success text.
		handle(handler, 1, 5);
		assertEquals("分享成功,积分+5", ShadowToast.getTextOfLatestToast());
		handle(handler, 1, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
