/*
 * Stores the decoded danmu response in content_danmu and sets is_inf_danmu_list, without parsing
 * the body.
 */
package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DetailActivityDanmuContentResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityDanmuContentResponseHandler(DetailActivity activity) {
    	this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        
    	if(responseBody != null) {
        	// The flag is set before decoding, so any non-null body counts as received.
        	activity.is_inf_danmu_list = true;
        	activity.content_danmu = new String(responseBody);
        	activity.content_danmu = Common.decodeUnicode(activity.content_danmu);
            Log.d("content_danmu", activity.content_danmu);
            Log.d("shared_isShared", activity.content_danmu);
        }
    }

    /**
     * Unlike the danmu list handler, a failure here only shows a toast and deletes no file.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    	 Common.showShortToast("连接服务器失败", activity);
    }
}
