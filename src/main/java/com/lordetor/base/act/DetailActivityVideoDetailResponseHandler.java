/*
 * Handles the video detail reply. For a non-null body, it decodes the text into the activity's
 * shared content field and parses it. When Code equals Common.STATUS_OK and Data holds exactly one
 * entry, it hides the loading view, shows desc, stores cateId and sourceUrl in Common and reveals
 * the source link. If isPraise is "1", it also switches the praise icon and sets isZaned. Other
 * codes toast the server's Result text.
 */
package com.lordetor.base.act;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityVideoDetailResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityVideoDetailResponseHandler(DetailActivity activity) {
    	this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        
    	if(responseBody != null) {
    	
        	activity.content = new String(responseBody);
            activity.content = Common.decodeUnicode(activity.content);
            Log.d("content", activity.content);

            try {
                JSONObject json = new JSONObject(activity.content);
                if(json.getString("Code").equals(Common.STATUS_OK)) {
                	activity.detaillist_array = null;
                	activity.detaillist_array  = json.getJSONArray("Data");
                	// With zero or several entries no view changes, so the loading view stays
                	// visible.
                	if(activity.detaillist_array != null && activity.detaillist_array.length() == 1){
                		if(activity.detail_loading != null)activity.detail_loading.setVisibility(View.GONE);
                        if(activity.getContent != null)activity.getContent.setMText(activity.detaillist_array.getJSONObject(0).getString("desc")+"");
                        // A missing key throws here and ends in the catch block, after the loading
                        // view is hidden and desc is already shown.
                        Common.cateId = activity.detaillist_array.getJSONObject(0).getString("cateId")+"";
                        Common.sourceUrl = activity.detaillist_array.getJSONObject(0).getString("sourceUrl")+"";
                        if(activity.source_url != null)activity.source_url.setVisibility(View.VISIBLE);
                		if(activity.detaillist_array != null){
                			// Any isPraise other than "1" leaves isZaned and the icon as they
                			// were, so an earlier true value stays.
                			if(activity.detaillist_array.getJSONObject(0).getString("isPraise").equals("1")){
                    			activity.item_zan_img.setBackgroundResource(R.drawable.shareimg_isshared);
                    			activity.isZaned = true;
                    		}
                		}
                	}
                } else {
                    String result = (new JSONObject(activity.content)).getString("Result");
                    Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    	}
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    	// Only a toast is shown, and the loading view stays visible.
    	Common.showShortToast("连接服务器失败", activity);
    }
}
