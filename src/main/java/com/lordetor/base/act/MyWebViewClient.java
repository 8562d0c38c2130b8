/*
 * WebViewClient bound to one ErrorWebView. When a page finishes, it plays anim_in on the loading
 * layout, hides that layout and shows the WebView. The other callbacks only call the base class.
 */
package com.lordetor.base.act;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordetor.base.R;

public class MyWebViewClient extends WebViewClient {
    final ErrorWebView errorWebView;

    public MyWebViewClient(ErrorWebView errorWebView) {
        this.errorWebView = errorWebView;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Re-enables JavaScript on each finished page, in addition to the setting made in
        // onCreate.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        Animation anim = AnimationUtils.loadAnimation(errorWebView, R.anim.anim_in);
        errorWebView.web_loading.startAnimation(anim);
        // Runs for every finished page, including later navigations, so the loading layout stays
        // hidden after the first load.
        errorWebView.web_loading.setVisibility(View.GONE);
        errorWebView.wbView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
