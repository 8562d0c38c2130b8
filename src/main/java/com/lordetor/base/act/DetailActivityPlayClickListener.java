/*
 * Click handler for the play image. When isYao is set, it acts only once both
 * yao_inf_rand_video_detail and is_inf_danmu_list are true; otherwise only is_inf_danmu_list is
 * needed. It animates the button, checks the Vitamio libraries and records the video in the
 * history database. It then posts a parse request whose reply DetailActivityParseResponseHandler
 * turns into playback. Every step after the Vitamio check needs content_frist to be non-null;
 * otherwise only a toast appears.
 */
package com.lordetor.base.act;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityPlayClickListener implements View.OnClickListener {
    final DetailActivity activity;
    private final Animation scaleAnimation;

    DetailActivityPlayClickListener(DetailActivity activity2, Animation scaleAnimation2) {
        activity = activity2;
        scaleAnimation = scaleAnimation2;
    }

    @Override
    public void onClick(View v) {
        if (activity.isYao) {
            if (!activity.yao_inf_rand_video_detail  || !activity.is_inf_danmu_list) {
                Common.showShortToast("榴芒君正在加载，请稍后", activity);
                return;
            }
        } else {
            if (!activity.is_inf_danmu_list) {
                Common.showShortToast("榴芒君正在加载，请稍后", activity);
                return;
            }
        }
        
        
        scaleAnimation.setDuration(500);
        activity.play_imgs.setAnimation(scaleAnimation);
        // 动画开始
        scaleAnimation.startNow();
        
        // A false result stops here, after the scale animation has already started.
        if (!LibsChecker.checkVitamioLibs(activity)) {
            return;
        }
        Common.showShortToast("准备好，开始刷弹幕了哦~", activity);
        // Cleared before each new parse request.
        Common.isOpenUrlFailed = false;
//        open detail page
        MobclickAgent.onEvent(activity, "detail_value", activity.key);
        if (activity.content_frist != null) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                // activity.key must be integer text. A non-numeric key throws
                // NumberFormatException, which the JSONException catch does not handle.
                jsonObject2.put("vId", Integer.parseInt(activity.key));
                jsonObject2.put("title", activity.Title);
                jsonObject2.put("bigPic", activity.BigImg);
                jsonObject2.put("summary", "");
                jsonObject2.put("smallPic", activity.SmallImg);
                jsonObject2.put("videoTime", activity.videoTime);
                jsonObject2.put("seriesId", activity.seriesId);
                jsonObject2.put("cNums", activity.cNums);
                jsonObject2.put("goodNums", activity.goodNums);
                
                // Any existing row for this vId is deleted before the insert below, so the insert
                // carries the current fields without an older copy beside it.
                if (activity.dbAdapter.queryOneData(Integer.parseInt(activity.key)) != null) {
                    if (activity.dbAdapter.deleteOneData(Integer.parseInt(activity.key)) == -1) {
                        Log.d("deleteLsitViewLishi", "false");
                    } else {
                        Log.d("deleteLsitViewLishi", "ID: " + Integer.parseInt(activity.key));
                    }
                }
                
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            
            try {
                // The insert runs even if building jsonObject2 threw part-way; the row then holds
                // only the fields put before the exception.
                long res = activity.dbAdapter.insert(jsonObject2);
                if (res == -1) {
                    Log.d("addLsitViewLishi", "false");
                } else {
                    Log.d("addLsitViewLishi", "ID: " + String.valueOf(res));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            //parse
            activity.client_inf_video_parse =  new AsyncHttpClient();
            activity.params_inf_video_parse = new RequestParams();
            
            activity.params_inf_video_parse.put("vId", activity.key);
            activity.params_inf_video_parse.put("appAuth", Common.authMd5);
            activity.client_inf_video_parse.post(activity,
                    "http://api.example/interface/inf_video_parse.php", activity.params_inf_video_parse,
                    new DetailActivityParseResponseHandler(this));
        }else {
            
            Common.showShortToast("榴芒君还没有加载完数据", activity);
        }
    }

}
