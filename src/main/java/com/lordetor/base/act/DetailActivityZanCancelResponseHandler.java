package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityZanCancelResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityZanCancelResponseHandler(DetailActivity activity) {
        this.activity = activity;
    }
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(responseBody != null) {
        	
        	activity.content_zan = new String(responseBody);
        	activity.content_zan = Common.decodeUnicode(activity.content_zan);
        	Log.d("content_zan_CANCELn", activity.content_zan);
            try {
                JSONObject json = new JSONObject(activity.content_zan);
                // A reply without Code makes getString throw; the catch below only logs it, so no
                // toast appears and the icon stays as it was.
                if(json.getString("Code").equals("1032")) {
                	//取消成功
                	Common.isCancelDetail = true;
                	activity.isZaned = false;
                	activity.item_zan_img.setBackgroundResource(R.drawable.shareimg);
                	
                	Common.showShortToast("取消收藏", activity);
                	
                } else {
                	Common.showShortToast("收藏失败", activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
         Common.showShortToast("连接服务器失败", activity);
    }
}
