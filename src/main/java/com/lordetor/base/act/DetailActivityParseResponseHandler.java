/*
 * Handles the reply to the parse request posted by DetailActivityPlayClickListener and opens one
 * stream in VideoActivity. On a success code it stores the Data array on the activity and in
 * Common.common_getVideoUrl, then reads q_size and secTime from the first element. It chooses the
 * q_normal, q_high or q_super URL from q_size and q_type. Every stream it opens is paired with a
 * player_seccess analytics event keyed by activity.key and with the quality label saved under
 * video_quality in quality_setting. Code 1035 logs player_failed and shows a fixed message; any
 * other code does nothing.
 */
package com.lordetor.base.act;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.VideoActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityParseResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivityPlayClickListener listener;

    DetailActivityParseResponseHandler(DetailActivityPlayClickListener playClickListener) {
        listener = playClickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (responseBody != null) {
            // Overwrites the activity's shared content field, which the info handler also writes.
            listener.activity.content = new String(responseBody);
            listener.activity.content = Common.decodeUnicode(listener.activity.content);
            Log.d("detail", listener.activity.content);
            
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(listener.activity.content);
                if (jsonObject.getString("Code").equals(Common.STATUS_OK)) {
                    listener.activity.getVideoUrl_array = jsonObject.getJSONArray("Data");
                    // An empty Data array skips every branch and resets Common.common_getVideoUrl
                    // to an empty array.
                    if (listener.activity.getVideoUrl_array != null && listener.activity.getVideoUrl_array.length() > 0) {
                        Common.common_getVideoUrl = listener.activity.getVideoUrl_array;
                        // Only element 0 is read. Its q_size picks the branch below: 1 opens
                        // q_normal directly, 0 reports failure, and 2 or 3 defer to q_type. Any
                        // other q_size opens nothing and shows nothing.
                        int q_size = listener.activity.getVideoUrl_array.getJSONObject(0).getInt(
                                "q_size");
                        //观影记录时间
                        Common.video_time = listener.activity.getVideoUrl_array.getJSONObject(0)
                                .getInt("secTime");
                        // Worked case: q_size 2 with q_type "2" opens q_high and saves 高清. q_size
                        // 3 with q_type "3" opens q_super and saves 超清.
                        if (q_size == 1) {
                            // 单源
                            VideoActivity.openVideo(listener.activity, Uri
                                    .parse(listener.activity.getVideoUrl_array.getJSONObject(0)
                                            .getString("q_normal")), Common.title);
                            //open video success
                            MobclickAgent.onEvent(listener.activity, "player_seccess",
                                    listener.activity.key);
                            // Each opening branch sets Common.quality_video and commits the same
                            // label to preferences. commit() writes synchronously, so later reads
                            // of video_quality see it at once.
                            Common.quality_video = "标清";
                            SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                            editor.putString("video_quality", Common.quality_video);
                            editor.commit();
                        } else if (q_size == 0) {
                            // 无源
                            Common.showShortToast("视频解析失败", listener.activity);
                            //parse failed
                            MobclickAgent.onEvent(listener.activity, "player_failed",
                                    listener.activity.key);
                        } else if (q_size == 2) {
                            // 多源2
                            if (listener.activity.getVideoUrl_array.getJSONObject(0).getString("q_type")
                                    .equals("1")) {
                                // 默认标清
                                VideoActivity.openVideo(listener.activity, Uri
                                        .parse(listener.activity.getVideoUrl_array
                                                .getJSONObject(0).getString("q_normal")),
                                        Common.title);
                                //open video success
                                MobclickAgent.onEvent(listener.activity, "player_seccess",
                                        listener.activity.key);
                                Common.quality_video = "标清";
                                SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                                editor.putString("video_quality", Common.quality_video);
                                editor.commit();
                            } else if (listener.activity.getVideoUrl_array.getJSONObject(0).getString(
                                    "q_type").equals("2")) {
                                
                                // 高清
                                VideoActivity.openVideo(listener.activity, Uri
                                        .parse(listener.activity.getVideoUrl_array
                                                .getJSONObject(0).getString("q_high")),
                                        Common.title);
                                //open video success
                                MobclickAgent.onEvent(listener.activity, "player_seccess",
                                        listener.activity.key);
                                Common.quality_video = "高清";
                                SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                                editor.putString("video_quality", Common.quality_video);
                                editor.commit();
                            }
                        } else if (q_size == 3) {
                            // With three sources q_type "1", "2" or "3" choose among the three
                            // URLs. Other values open nothing.
                            if (listener.activity.getVideoUrl_array.getJSONObject(0).getString("q_type")
                                    .equals("1")) {
                                // 标清
                                VideoActivity.openVideo(listener.activity, Uri
                                        .parse(listener.activity.getVideoUrl_array
                                                .getJSONObject(0).getString("q_normal")),
                                        Common.title);
                                //open video success
                                MobclickAgent.onEvent(listener.activity, "player_seccess",
                                        listener.activity.key);
                                Common.quality_video = "标清";
                                SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                                editor.putString("video_quality", Common.quality_video);
                                editor.commit();
                            } else if (listener.activity.getVideoUrl_array.getJSONObject(0).getString(
                                    "q_type").equals("2")) {
                                // 高清
                                VideoActivity.openVideo(listener.activity, Uri
                                        .parse(listener.activity.getVideoUrl_array
                                                .getJSONObject(0).getString("q_high")),
                                        Common.title);
                                //open video success
                                MobclickAgent.onEvent(listener.activity, "player_seccess",
                                        listener.activity.key);
                                Common.quality_video = "高清";
                                SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                                editor.putString("video_quality", Common.quality_video);
                                editor.commit();
                            } else if (listener.activity.getVideoUrl_array.getJSONObject(0).getString(
                                    "q_type").equals("3")) {
                                // 超清
                                VideoActivity.openVideo(listener.activity, Uri
                                        .parse(listener.activity.getVideoUrl_array
                                                .getJSONObject(0).getString("q_super")),
                                        Common.title);
                                //open video success
                                MobclickAgent.onEvent(listener.activity, "player_seccess",
                                        listener.activity.key);
                                Common.quality_video = "超清";
                                SharedPreferences.Editor editor = listener.activity.quality_setting.edit();
                                editor.putString("video_quality", Common.quality_video);
                                editor.commit();
                            }
                        }
                    } else {
                        // Replaces the shared list so Common.common_getVideoUrl holds no URLs from
                        // an earlier video.
                        Common.common_getVideoUrl = new JSONArray();
                    }
                } else if (jsonObject.getString("Code").equals("1035")) {
                    //parse failed
                    MobclickAgent.onEvent(listener.activity, "player_failed", listener.activity.key);
                    // Shows a fixed text rather than the server's Result field.
                    String result = "视频源已失效";
                    Common.showShortToast(result, listener.activity);
                }
            } catch (JSONException e) {
                // A missing q_size, secTime, q_type or URL key lands here.
                // Common.common_getVideoUrl and Common.video_time may already hold values from
                // this reply.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
        // A transport failure shows only this toast and sends no analytics event.
        Common.showShortToast("连接服务器失败", listener.activity);
    }

}
