/*
 * On message 0, records msg.arg1 as postition and posts a praise for the comment at that index of
 * detailtalk_array. Any other message code is ignored. The response handler reads postition again
 * when the answer arrives.
 */
package com.lordetor.base.act;

import android.os.Handler;
import android.os.Message;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

class DetailActivityCommentPraiseHandler extends Handler {
    final DetailActivity activity;

    DetailActivityCommentPraiseHandler(DetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                //点赞
            	activity.postition = msg.arg1;
            	AsyncHttpClient client = new AsyncHttpClient();
        		RequestParams params = new RequestParams();
        		// When detailtalk_array is null, or the item has no "id", the request is still
        		// sent, but without an id.
        		if(activity.detailtalk_array != null){
        			try {
        				params.put("id", activity.detailtalk_array.getJSONObject(activity.postition).getString("id"));
        			} catch (JSONException e) {
        				e.printStackTrace();
        			}
        		}
        		params.put("appAuth", Common.authMd5);
        		// The response handler is given this Handler, so it reaches the activity through
        		// the handler's activity field.
        		client.post(activity, "http://inf.video.example/interface/inf_comment_praise.php", params, new DetailActivityCommentPraiseResponseHandler(this));
                break;
        }

    }
}
