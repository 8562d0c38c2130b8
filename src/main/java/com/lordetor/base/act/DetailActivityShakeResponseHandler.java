/*
 * Handles the random-video reply that a shake requests. For a non-null body, it reopens the
 * random-detail loading gate and decodes the text into the activity's shared content field. When
 * Code equals Common.STATUS_OK, it takes the Data array, copies the entry's fields into the
 * activity and Common, refreshes the header views, restarts the shake listener and reloads the
 * details. Any other Code toasts the server's Result text, and a network failure toasts a fixed
 * message.
 */
package com.lordetor.base.act;

import android.util.Log;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityShakeResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivityShakeListener listener;

    DetailActivityShakeResponseHandler(DetailActivityShakeListener listener) {
        this.listener = listener;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(responseBody != null) {
        	
        	// The flag is set before parsing, so the gate opens even if the JSON then fails or
        	// Code is not OK.
        	listener.activity.yao_inf_rand_video_detail = true;
        	
            listener.activity.content = new String(responseBody);
            listener.activity.content = Common.decodeUnicode(listener.activity.content);
            Log.d("content", listener.activity.content);

            try {
                JSONObject json = new JSONObject(listener.activity.content);
                if(json.getString("Code").equals(Common.STATUS_OK)) {
                	
                	listener.activity.suiji_array = null;

                	listener.activity.sndPool.play(((Integer) listener.activity.soundPoolMap.get(1)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
                	listener.activity.suiji_array = json.getJSONArray("Data");
                	
                	// With zero or several entries, key, Title, BigImg, videoTime and SmallImg
                	// keep their earlier values, and the views below show those.
                	if(listener.activity.suiji_array.length() == 1){
                		listener.activity.key = listener.activity.suiji_array.getJSONObject(0).getString("vId")+"";
                		Common.vid = listener.activity.key;
                		
                		Log.d("vid", listener.activity.key);
                		
                		listener.activity.Title = listener.activity.suiji_array.getJSONObject(0).getString("title")+"";
                		listener.activity.BigImg = listener.activity.suiji_array.getJSONObject(0).getString("bigPic")+"";
                		listener.activity.videoTime = listener.activity.suiji_array.getJSONObject(0).getString("videoTime")+"";
                		listener.activity.SmallImg = listener.activity.suiji_array.getJSONObject(0).getString("smallPic")+"";
                	}
                	
                	// These null checks only skip a view while its field has never been set.
                	if(listener.activity.BigImg != null){
                		listener.activity.imageLoader.displayImage(listener.activity.BigImg, listener.activity.detail_img, listener.activity.options);
                	}

                	if(listener.activity.videoTime != null){
                		listener.activity.item_videotime.setText(listener.activity.videoTime);	
                	}
                	if(listener.activity.Title != null){
                		Common.title = listener.activity.Title;
                		listener.activity.shipingxiangqing_text.setText(listener.activity.Title);
                	}
                	
                	boolean ret_isLogin = Common.isLogin;
                	
                	listener.activity.startVibrato();
                	listener.activity.mVibrator.cancel();
                    // This is the only place in the shake flow that restarts the listener, so a
                    // failed or non-OK reply leaves shaking stopped.
                    listener.activity.mYaoListener.start();
                    
                    // Here getDetailResume runs straight after getDetail, whereas the
                    // episode-selection path posts it 800 ms later.
                    listener.activity.getDetail();
                    listener.activity.getDetailResume();

                } else {
                    // The content is parsed a second time just to read Result. A reply without
                    // Result ends in the catch block with no toast.
                    String result = (new JSONObject(listener.activity.content)).getString("Result");
                    Toast.makeText(listener.activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A network failure leaves yao_inf_rand_video_detail false and the shake listener stopped.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Common.showShortToast("连接服务器失败", listener.activity);
    }
}
