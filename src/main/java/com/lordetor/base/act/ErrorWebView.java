/*
 * Swipe activity showing one web page in a WebView with JavaScript on and zoom off. A loading
 * layout stays visible until MyWebViewClient reports that the page has finished. The page address
 * is the http_url intent extra, or Common.sourceUrl when that extra is absent. The initViews,
 * initEvents, openNewActivity and openDownActivity overrides are empty here.
 */
package com.lordetor.base.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.TMSwipeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@SuppressLint("SetJavaScriptEnabled")
public class ErrorWebView extends TMSwipeActivity {

    /**
     * Package-visible, along with wbView, because MyWebViewClient hides this layout and shows the
     * WebView.
     */
    RelativeLayout web_loading;
    private LinearLayout btn_back_webview;

    WebView wbView;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.errorwebview_view);

        
        // Reports the app start to the push agent each time this screen is created.
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        
        btn_back_webview = (LinearLayout) findViewById(R.id.btn_back_webview);
        btn_back_webview.setOnClickListener(new ErrorWebViewBackClickListener(this));
        wbView = (WebView) findViewById(R.id.wv_web);
        web_loading = (RelativeLayout) findViewById(R.id.webview_loading);
        WebSettings webSettings = wbView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings = wbView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置不支持缩放
        webSettings.setSupportZoom(false);
        // 设置初始化的大小
        wbView.setInitialScale(1);
        // 设置不出现缩放工具
        webSettings.setBuiltInZoomControls(false);
        // Installed before loadUrl so that the first page's onPageFinished reaches the client that
        // hides the loading layout.
        wbView.setWebViewClient(new MyWebViewClient(this));
        // 载入需要显示的网页: the address DetailActivity passes as http_url, else the video's source
        String url = getIntent().getStringExtra("http_url");
        wbView.loadUrl(url != null ? url : Common.sourceUrl);
    
    }

    @Override
    protected void initViews() {
        
    }

    @Override
    protected void initEvents() {
        
    }

    @Override
    public void openNewActivity() {
        
    }

    @Override
    public void openDownActivity() {
        
    }
    
    @Override
    public void onPause() {
        // The WebView is paused together with the activity; onResume resumes both in the same
        // order.
        super.onPause();
        MobclickAgent.onPause(this);
        wbView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        wbView.onResume();
    }
}
