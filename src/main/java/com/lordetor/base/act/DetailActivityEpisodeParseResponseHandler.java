/*
 * Turns the server's stream-URL reply for a selected episode into a player launch. onSuccess
 * decodes the body into the activity's shared content field and parses it as JSON. When Code
 * equals Common.STATUS_OK, it stores the Data array on the activity and in Common, then branches
 * on the first entry's q_size and q_type to pick a URL and open VideoActivity with Common.title.
 * It also logs an analytics event and saves a quality label to the activity's quality_setting
 * preferences. Common.vid and Common.title must already be set by the select handler before the
 * request is posted, because both are read here.
 */
package com.lordetor.base.act;

import android.content.SharedPreferences;
import android.net.Uri;

import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.VideoActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the video parse response. It reads only the first Data entry, opens the player with the
 * URL chosen by q_size and q_type, and saves the chosen quality label.
 */
class DetailActivityEpisodeParseResponseHandler extends AsyncHttpResponseHandler
{
    /**
     * Keeps the select handler so the reply can reach the activity and its fields through
     * handler.activity.
     */
    DetailActivityEpisodeParseResponseHandler(DetailActivityEpisodeSelectHandler client)
	{
		super();
    	handler = client;
	}

	/**
	 * Network failures are silent, so no toast is shown and the player is not opened.
	 */
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        // A null body does nothing.
        if(responseBody != null)
        {
            // new String(byte[]) uses the platform default charset, and the text then passes
            // through Common.decodeUnicode before parsing. Both results overwrite the activity's
            // content field, which the other response handlers also write.
            handler.activity.content = new String(responseBody);
            handler.activity.content = Common.decodeUnicode(handler.activity.content);
            try
            {
                // Malformed text makes this constructor throw JSONException, so control jumps to
                // the catch below and nothing opens.
                JSONObject jsonobject = new JSONObject(handler.activity.content);
                // Code is read with getString and compared as text, so a reply without Code ends
                // in the catch block.
                if(jsonobject.getString("Code").equals(Common.STATUS_OK))
                {
                    // The same array also goes into the activity's getVideoUrl_array, which the
                    // select handler sets to null before each request.
                    handler.activity.getVideoUrl_array = jsonobject.getJSONArray("Data");
                    if(handler.activity.getVideoUrl_array != null && handler.activity.getVideoUrl_array.length() > 0)
                    {
                        // The whole array is kept in Common.common_getVideoUrl, but only index 0
                        // decides what plays.
                        Common.common_getVideoUrl = handler.activity.getVideoUrl_array;
                        // q_size 1 plays q_normal. q_size 0 shows a toast and logs player_failed.
                        // q_size 2 and 3 pick by q_type. Any other q_size opens nothing.
                        int i = handler.activity.getVideoUrl_array.getJSONObject(0).getInt("q_size");
                        // secTime is stored before the q_size branches, so Common.video_time is
                        // updated even when q_size is 0 or matches no branch.
                        Common.video_time = handler.activity.getVideoUrl_array.getJSONObject(0).getInt("secTime");
                        // Unlike the q_type branches below, q_size 1 opens the player without
                        // logging player_seccess.
                        if(i == 1)
                        {
                            // Uri.parse does no validation, so the q_normal text is handed to the
                            // player as it is.
                            VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_normal")), Common.title);
                            // The label goes into Common.quality_video first, and the lines below
                            // write that same value into quality_setting.
                            Common.quality_video = "\u6807\u6E05";
                            // The label is stored under "video_quality", and commit writes it
                            // synchronously before returning.
                            SharedPreferences.Editor editor1 = handler.activity.quality_setting.edit();
                            editor1.putString("video_quality", Common.quality_video);
                            editor1.commit();
                        } else
                        if(i == 0)
                        {
                            // Nothing plays here, yet Common.common_getVideoUrl still holds the
                            // array set above.
                            Common.showShortToast("\u89C6\u9891\u89E3\u6790\u5931\u8D25", handler.activity);
                            MobclickAgent.onEvent(handler.activity, "player_failed", Common.vid);
                        } else
                        if(i == 2)
                        {
                            // With q_size 2, only q_type "1" and "2" open a stream. Any other
                            // q_type opens nothing.
                            if(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_type").equals("1"))
                            {
                                // getString returns a numeric q_type as its text, so both 1 and
                                // "1" match here.
                                VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_normal")), Common.title);
                                MobclickAgent.onEvent(handler.activity, "player_seccess", Common.vid);
                                Common.quality_video = "\u6807\u6E05";
                                SharedPreferences.Editor editor2 = handler.activity.quality_setting.edit();
                                editor2.putString("video_quality", Common.quality_video);
                                editor2.commit();
                            } else
                            if(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_type").equals("2"))
                            {
                                // q_type "2" plays q_high and stores the second quality label. The
                                // same pattern repeats under q_size 3.
                                VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_high")), Common.title);
                                MobclickAgent.onEvent(handler.activity, "player_seccess", Common.vid);
                                Common.quality_video = "\u9AD8\u6E05";
                                SharedPreferences.Editor editor3 = handler.activity.quality_setting.edit();
                                editor3.putString("video_quality", Common.quality_video);
                                editor3.commit();
                            }
                        } else
                        if(i == 3)
                        {
                            // q_size 3 additionally accepts q_type "3", which plays q_super.
                            if(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_type").equals("1"))
                            {
                                VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_normal")), Common.title);
                                MobclickAgent.onEvent(handler.activity, "player_seccess", Common.vid);
                                Common.quality_video = "\u6807\u6E05";
                                SharedPreferences.Editor editor4 = handler.activity.quality_setting.edit();
                                editor4.putString("video_quality", Common.quality_video);
                                editor4.commit();
                            } else
                            if(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_type").equals("2"))
                            {
                                VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_high")), Common.title);
                                MobclickAgent.onEvent(handler.activity, "player_seccess", Common.vid);
                                Common.quality_video = "\u9AD8\u6E05";
                                SharedPreferences.Editor editor5 = handler.activity.quality_setting.edit();
                                editor5.putString("video_quality", Common.quality_video);
                                editor5.commit();
                            } else
                            if(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_type").equals("3"))
                            {
                                // Only this branch reads q_super, so a reply with q_size 2 and
                                // q_type "3" opens nothing.
                                VideoActivity.openVideo(handler.activity, Uri.parse(handler.activity.getVideoUrl_array.getJSONObject(0).getString("q_super")), Common.title);
                                MobclickAgent.onEvent(handler.activity, "player_seccess", Common.vid);
                                Common.quality_video = "\u8D85\u6E05";
                                SharedPreferences.Editor editor6 = handler.activity.quality_setting.edit();
                                editor6.putString("video_quality", Common.quality_video);
                                editor6.commit();
                            }
                        }
                    } else
                    {
                        // An empty or missing Data array sets the shared URL array to null, so no
                        // earlier array stays in Common.
                        Common.common_getVideoUrl = null;
                    }
                } else
                if(jsonobject.getString("Code").equals("1035"))
                {
                    // Code "1035" logs and toasts. Any other non-OK code falls through with no
                    // visible effect.
                    MobclickAgent.onEvent(handler.activity, "player_failed", Common.vid);
                    Common.showShortToast("\u89C6\u9891\u6E90\u5DF2\u5931\u6548", handler.activity);
                }
            }
            catch(JSONException jsonexception)
            {
                // A missing key such as q_size, secTime or q_type stops here before any player
                // opens.
                jsonexception.printStackTrace();
            }
        }
    }
    
    /**
     * Set once in the constructor. Through it, onSuccess reaches the activity that sent the
     * request.
     */
    private final DetailActivityEpisodeSelectHandler handler;
}
