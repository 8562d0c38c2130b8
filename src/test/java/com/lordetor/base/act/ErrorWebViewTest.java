/*
 * Robolectric test of ErrorWebView. It checks that the screen loads the address in its http_url
 * extra, swaps the loading view for the page once loading finishes, and closes on back. Started
 * without an address, it loads Common.sourceUrl.
 */
package com.lordetor.base.act;

import static com.lordetor.base.act.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorWebViewTest {

	@Test
	public void showsThePageItIsGivenAndGoesBack() {
		// sourceUrl is set to a different page, so the second start can be told apart from the
		// first.
		Common.sourceUrl = "http://inf.video.example/video/view/1.html";
		String url = "http://inf.video.example/video/view/2.html";
		ErrorWebView screen = start(ErrorWebView.class, new Intent().putExtra("http_url", url).putExtra("title", "信息详情"));
		WebView web = (WebView) screen.findViewById(R.id.wv_web);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		// Nothing loads in the test, so the client's finish callback is called by hand.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, screen.findViewById(R.id.webview_loading).getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());

		// click first moves the clock on by a second, so the back tap gets past the fast
		// double-click check.
		click(screen, R.id.btn_back_webview);
		assertTrue(screen.isFinishing());

		// without an address: the video's source page
		screen = start(ErrorWebView.class);
		assertEquals(Common.sourceUrl, shadowOf((WebView) screen.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}
}
