/*
 * Reacts to an episode tap, sent as message 0 with the list index in arg1. It moves the isJuji "1"
 * mark from selectedEpisodeIndex to that index and refreshes the list. If the activity's loading
 * flags allow, it copies the tapped entry into a history record, updates the header views and
 * Common.vid/title, calls getDetail, and schedules DetailActivityDelayedResumeRunnable after 800
 * ms. It then replaces the history row through dbAdapter, logs an analytics event and posts the
 * vId with Common.authMd5 to the parse endpoint. All other message codes are ignored.
 */
package com.lordetor.base.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityEpisodeSelectHandler extends Handler
{

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
        {
    	    // arg1 is an index into video_array. It is kept in postition and used for every lookup
    	    // below.
    	    activity.postition = message.arg1;
            // A negative selectedEpisodeIndex means nothing is marked yet, so only the new entry is
            // set. Otherwise the previous entry is reset to "0" first.
            if(activity.selectedEpisodeIndex >= 0)
            {
                try
                {
                    activity.video_array.getJSONObject(activity.selectedEpisodeIndex).remove("isJuji");
                    activity.video_array.getJSONObject(activity.selectedEpisodeIndex).put("isJuji", "0");
                    // If resetting the old entry throws, selectedEpisodeIndex keeps its old value and
                    // the new entry stays unmarked.
                    activity.selectedEpisodeIndex = activity.postition;
                    activity.video_array.getJSONObject(activity.selectedEpisodeIndex).remove("isJuji");
                    activity.video_array.getJSONObject(activity.selectedEpisodeIndex).put("isJuji", "1");
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                Log.d("slist", activity.video_array.toString());
            } else
            {
                try
                {
                    activity.video_array.getJSONObject(activity.postition).remove("isJuji");
                    activity.video_array.getJSONObject(activity.postition).put("isJuji", "1");
                    activity.selectedEpisodeIndex = activity.postition;
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                Log.d("slist", activity.video_array.toString());
            }
            // The list is refreshed before the readiness check, so the mark moves even when an
            // early return below skips loading the episode.
            activity.alphaInAnimationAdapter.notifyDataSetChanged();
            // In the isYao mode both yao_inf_rand_video_detail and is_inf_danmu_list must be true;
            // otherwise only is_inf_danmu_list is checked.
            if(activity.isYao)
            {
                if(!activity.yao_inf_rand_video_detail || !activity.is_inf_danmu_list)
                {
                    Common.showShortToast("\u69B4\u8292\u541B\u6B63\u5728\u52A0\u8F7D\uFF0C\u8BF7\u7A0D\u540E", activity);
                    return;
                }
            } else
            if(!activity.is_inf_danmu_list)
            {
                Common.showShortToast("\u69B4\u8292\u541B\u6B63\u5728\u52A0\u8F7D\uFF0C\u8BF7\u7A0D\u540E", activity);
                return;
            }
            Common.showShortToast("\u51C6\u5907\u597D\uFF0C\u5F00\u59CB\u5237\u5F39\u5E55\u4E86\u54E6~", activity);
            // Holds the history record. summary is always an empty string, and a lookup that
            // throws leaves the record partly filled, yet it is still inserted below.
            JSONObject jsonItem = new JSONObject();
            try
            {
            	jsonItem.put("vId", activity.video_array.getJSONObject(activity.postition).getInt("vId"));
	            jsonItem.put("title", activity.video_array.getJSONObject(activity.postition).getString("title"));
	            jsonItem.put("bigPic", activity.video_array.getJSONObject(activity.postition).getString("bigPic"));
	            jsonItem.put("summary", "");
	            jsonItem.put("smallPic", activity.video_array.getJSONObject(activity.postition).getString("smallPic"));
	            jsonItem.put("videoTime", activity.video_array.getJSONObject(activity.postition).getString("videoTime"));
	            jsonItem.put("seriesId", activity.video_array.getJSONObject(activity.postition).getInt("seriesId"));
	            jsonItem.put("cNums", activity.video_array.getJSONObject(activity.postition).getString("cNums"));
	            jsonItem.put("goodNums", activity.video_array.getJSONObject(activity.postition).getString("goodNums"));
	            activity.Title = activity.video_array.getJSONObject(activity.postition).getString("title");
	            activity.shipingxiangqing_text.setText(activity.Title);
	            activity.item_videotime.setText(activity.video_array.getJSONObject(activity.postition).getString("videoTime"));
	            activity.BigImg = activity.video_array.getJSONObject(activity.postition).getString("bigPic");
	            activity.imageLoader.displayImage(activity.BigImg, activity.detail_img, activity.options);
	            activity.key = activity.video_array.getJSONObject(activity.postition).getString("vId");
	            Common.vid = activity.key;
	            activity.getDetail();
	            // The Handler made here binds to the current thread's Looper and runs the
	            // runnable, which is given this handler, after 800 ms.
	            new Handler().postDelayed(new DetailActivityDelayedResumeRunnable(this), 800L);
    			// An existing row for this vId is deleted before the insert below, so the episode
    			// is re-added as a new row instead of an old one being left.
    			if(activity.dbAdapter.queryOneData(activity.video_array.getJSONObject(activity.postition).getInt("vId")) != null)
    			{
    				if (activity.dbAdapter.deleteOneData(activity.video_array.getJSONObject(activity.postition).getInt("vId")) == -1) {
    					Log.d("deleteLsitViewLishi", "false");
    				} else {
    					// Logs the vId at selectedEpisodeIndex, which equals postition only if the
    					// marking step above succeeded.
    					Log.d("deleteLsitViewLishi", "ID: " + activity.video_array.getJSONObject(activity.selectedEpisodeIndex).getString("vId"));
    				}
    			}
            }catch (JSONException e){
    			e.printStackTrace();
    		}
            try{
    			// Runs in its own try, so it still executes after a failure while building
    			// jsonItem. A result of -1 means the insert failed.
    			long rowId = activity.dbAdapter.insert(jsonItem);
    			if (rowId == -1) {
    				Log.d("addLsitViewLishi", "false");
    			} else {
    				Log.d("addLsitViewLishi", "ID: " + String.valueOf(rowId));
    			}
            }catch (JSONException e){
            	e.printStackTrace();
            }
            // Clears the previous episode's result before the new parse request is sent.
            activity.getVideoUrl_array = null;
            try
            {
            	MobclickAgent.onEvent(activity,"detail_value",activity.video_array.getJSONObject(activity.postition).getString("vId"));
			}
            catch (JSONException e)
            {
				e.printStackTrace();
			}
            // A new client is made for each tap, and the request targets the activity's context.
            AsyncHttpClient dynamic_client = new AsyncHttpClient();
            RequestParams dynamic_parmas = new RequestParams();
            try
            {
                dynamic_parmas.put("vId", activity.video_array.getJSONObject(activity.postition).getString("vId"));
				dynamic_parmas.put("appAuth", Common.authMd5);
				Common.vid = (new StringBuilder()).append(activity.video_array.getJSONObject(activity.postition).getString("vId")).toString();
	            Common.title = (new StringBuilder()).append(activity.video_array.getJSONObject(activity.postition).getString("title")).toString();
			}catch (JSONException e){
    			e.printStackTrace();
    		}
            // The response is handled by DetailActivityEpisodeParseResponseHandler.
            dynamic_client.post(activity, "http://api.example/interface/inf_video_parse.php", dynamic_parmas, new DetailActivityEpisodeParseResponseHandler(this));
            break;
        }
        default:
            break;
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the constructing
     * thread.
     */
    DetailActivityEpisodeSelectHandler(DetailActivity detailActivity)
    {
        super();
    	activity = detailActivity;
    }
    
    final DetailActivity activity;
}
