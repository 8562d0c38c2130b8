/*
 * Handles the reply to a video-info request for DetailActivity. On a success code it copies the
 * first element of the Data array into the activity's video fields and updates the image, duration
 * and title views. It then calls getDetail followed by getDetailResume. Any other code shows the
 * server's Result text as a toast. The yao_inf_rand_video_detail flag it sets is one of the
 * loading flags the play and like click listeners check when isYao is set.
 */
package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityInfoResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityInfoResponseHandler(DetailActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (responseBody != null) {
            // Set before any parsing, so any non-null body marks the info as loaded for the
            // listeners, whatever its Code or shape.
            activity.yao_inf_rand_video_detail = true;
            activity.content = new String(responseBody);
            // The decoded text stays in activity.content, and the else branch parses it again to
            // read Result.
            activity.content = Common.decodeUnicode(activity.content);
            Log.d("content", activity.content);
            JSONObject jsonObject = null;
            try {
                
                jsonObject = new JSONObject(activity.content);
                if (jsonObject.getString("Code").equals(Common.STATUS_OK)) {
                    // Clearing isZaned makes the like button's next click send a praise request
                    // instead of calling getCancelZan.
                    activity.suiji_array = null;
                    activity.isZaned = false;
                    // 播放提示音
                    activity.sndPool.play(activity.soundPoolMap.get(1), 1, 1, 0, 0, 1);
                    activity.suiji_array = jsonObject.getJSONArray("Data");
                    // Fields are copied only when Data holds exactly one element. With zero or
                    // several, the view updates below reuse whatever values the activity already
                    // had.
                    if (activity.suiji_array.length() == 1) {
                        activity.key = activity.suiji_array.getJSONObject(0).getString("vId")
                                + "";
                        // Common.vid and, below, Common.title are static, so other classes see the
                        // video this reply describes.
                        Common.vid = activity.key;
                        activity.Title = activity.suiji_array.getJSONObject(0).getString(
                                "title")
                                + "";
                        activity.BigImg = activity.suiji_array.getJSONObject(0).getString(
                                "bigPic")
                                + "";
                        activity.videoTime = activity.suiji_array.getJSONObject(0).getString(
                                "videoTime")
                                + "";
                        activity.goodNums = activity.suiji_array.getJSONObject(0).getString(
                                "goodNums")
                                + "";
                        activity.SmallImg = activity.suiji_array.getJSONObject(0).getString(
                                "smallPic")
                                + "";
                    }
                    if (activity.BigImg != null){
                        activity.imageLoader.displayImage(activity.BigImg, activity.detail_img,
                                activity.options);
                    }
                         
                    if (activity.videoTime != null){
                        activity.item_videotime.setText(activity.videoTime);
                    }
                        
                    if (activity.Title != null) {
                        Common.title = activity.Title;
                        activity.shipingxiangqing_text.setText(activity.Title);
                    }
                    
                    // Both calls run only on a success code, after the fields above are set.
                    activity.getDetail();
                    
                    activity.getDetailResume();
                } else {
                    String result = new JSONObject(activity.content).getString("Result");
                    Common.showShortToast(result, activity);
                }
            } catch (JSONException e) {
                // A missing Code, Data or field key ends processing here with only a stack trace,
                // leaving any fields already assigned in place.
                e.printStackTrace();
            }
            
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
        Common.showShortToast("连接服务器失败", activity);
    }

}
