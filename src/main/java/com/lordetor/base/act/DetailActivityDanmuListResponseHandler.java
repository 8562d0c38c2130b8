/*
 * Parses the danmu list answer. When Code is STATUS_OK and Data has exactly one entry, its url and
 * count are stored on the activity. The count is compared with the one saved in preferences under
 * key to decide whether to download on a new thread. Parse errors and request failures delete
 * danmuFile.
 */
package com.lordetor.base.act;

import android.content.SharedPreferences;
import android.util.Log;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕列表接口
 */
class DetailActivityDanmuListResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityDanmuListResponseHandler(DetailActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(responseBody != null) {
        	
        	// The flag is set for any non-null body, before the Code is checked.
        	activity.is_inf_danmu_list = true;
        	
        	activity.content_danmu = new String(responseBody);
        	activity.content_danmu = Common.decodeUnicode(activity.content_danmu);
            Log.d("content_danmu", activity.content_danmu);
            
            try {
                JSONObject json = new JSONObject(activity.content_danmu);
                if(json.getString("Code").equals(Common.STATUS_OK)) {
                	activity.danmu_array = null;
                	activity.danmu_array  = json.getJSONArray("Data");
                	// Lengths of 0 or of 2 and more skip the download completely.
                	if(activity.danmu_array != null && activity.danmu_array.length() == 1){
                		activity.danmuUrl = activity.danmu_array.getJSONObject(0).getString("url")+"";
                		activity.danmuCount = activity.danmu_array.getJSONObject(0).getString("num")+"";
                		if(activity.preferences != null){
    						// "000" is the default when nothing is saved. For example, a saved
    						// "120" with a num of "120" matches, while "000" with "120" does not.
    						if(activity.preferences.getString(activity.key, "000").equals(activity.danmuCount)){
    							// On a match, a download starts only when DanMuStrFile is missing.
    							if(!DetailActivity.DanMuStrFile.exists()){
    								Log.d("danmuxiazai","xiazai");
    								new Thread(new DetailActivityDanmuDownloadRunnable(this)).start();
    							}
    		    			}else{
    		    				// A new count is saved before the download starts, so the next
    		    				// response with the same count takes the match branch.
    		    				SharedPreferences.Editor editor = activity.preferences.edit();
        						editor.putString(activity.key, activity.danmuCount);
        						editor.commit();
        						Log.d("danmuxiazai","xiazai");
        						new Thread(new DetailActivityDanmuRedownloadRunnable(this)).start();
		    				}
                		}
                	}
                }
            } catch (JSONException e) {
                // A JSONException deletes danmuFile even if it came after the download thread had
                // already started.
                if(activity.danmuFile != null){
                	activity.danmuFile.delete();
                }
                e.printStackTrace();
            }
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    	// The file is deleted before the toast, so a failed request leaves no danmu file.
    	if (activity.danmuFile != null) {
			activity.danmuFile.delete();
		}
        Common.showShortToast("连接服务器失败", activity);
    }
}
