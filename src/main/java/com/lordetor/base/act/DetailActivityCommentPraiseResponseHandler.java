/*
 * Applies a praise response to the comment at the activity's postition. The server's Code is
 * checked only while that item's isZan is "0". On success, the item is marked "1", praiseNum is
 * raised by one and the list is refreshed. An item that is not "0" only shows the already-praised
 * toast.
 */
package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityCommentPraiseResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivityCommentPraiseHandler handler;

    DetailActivityCommentPraiseResponseHandler(DetailActivityCommentPraiseHandler handler) {
        this.handler = handler;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(responseBody != null) {
            // This overwrites the same content_pinglun field that the comment list handler fills.
            handler.activity.content_pinglun = new String(responseBody);
            handler.activity.content_pinglun = Common.decodeUnicode(handler.activity.content_pinglun);
            Log.d("content_zan_n", handler.activity.content_pinglun);

            try {
                JSONObject json = new JSONObject(handler.activity.content_pinglun);
                // postition is read when the response arrives, not when the request was sent, so
                // it points to the last index that the praise handler stored.
                if(handler.activity.detailtalk_array.getJSONObject(handler.activity.postition).getString("isZan").equals("0")) {
                    if(json.getString("Code").equals(Common.STATUS_OK)) {
                        handler.activity.detailtalk_array.getJSONObject(handler.activity.postition).put("isZan", "1");
                        // praiseNum is read as an int and written back as a string. For example,
                        // "7" is stored as "8", and a value that is not numeric throws here, so
                        // the item stays marked "1" but keeps its old count.
                        int praiseNum = handler.activity.detailtalk_array.getJSONObject(handler.activity.postition).getInt("praiseNum");
                        handler.activity.detailtalk_array.getJSONObject(handler.activity.postition).put("praiseNum", praiseNum + 1 + "");
                        handler.activity.adapter.notifyDataSetChanged();
                        Common.showShortToast("点赞成功", handler.activity);
                    } else {
                        Common.showShortToast("点赞失败", handler.activity);
                    }
                } else {
                    Common.showShortToast("本次您已经赞过了", handler.activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request shows a toast and leaves isZan and praiseNum unchanged.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Common.showShortToast("连接服务器失败", handler.activity);
    }
}
