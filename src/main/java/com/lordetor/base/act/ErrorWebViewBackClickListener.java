/*
 * Back button handler for ErrorWebView; finishing the activity leaves the screen and returns to
 * the one beneath it.
 */
package com.lordetor.base.act;

import android.view.View;

class ErrorWebViewBackClickListener implements View.OnClickListener {
    final ErrorWebView errorWebView;

    ErrorWebViewBackClickListener(ErrorWebView errorWebView2) {
        errorWebView = errorWebView2;
    }

    @Override
    public void onClick(View v) {
        errorWebView.finish();
    }

}
