/*
 * Click handler for the like image. It applies the same loading checks as the play button. For a
 * logged-in user it posts a praise request with action do when isZaned is false, and
 * DetailActivityZanResponseHandler handles the reply; when isZaned is true it calls getCancelZan
 * instead. A user who is not logged in gets a confirm dialog whose positive button uses
 * DetailActivityLoginListener and whose negative button uses DetailActivityLoginCancelListener.
 */
package com.lordetor.base.act;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class DetailActivityZanClickListener implements View.OnClickListener {
    final DetailActivity activity;
    private final Animation scaleAnimation;

    DetailActivityZanClickListener(DetailActivity activity2, Animation scaleAnimation2) {
        activity = activity2;
        scaleAnimation = scaleAnimation2;
    }

    @Override
    public void onClick(View v) {
        if (activity.isYao) {
            if (!activity.yao_inf_rand_video_detail  || !activity.is_inf_danmu_list) {
                Toast.makeText(activity.getApplicationContext(), "榴芒君正在加载，请稍后", 200)
                        .show(); 
                return;
            }
        } else {
            if (!activity.is_inf_danmu_list) {
                Toast.makeText(activity.getApplicationContext(), "榴芒君正在加载，请稍后", 200)
                        .show(); 
                return;
            }
        }
        
        // Common.uId is sent as the user id below, so it needs to hold the logged-in user whenever
        // Common.isLogin is true.
        if (Common.isLogin) {
            
            scaleAnimation.setDuration(500);
            // The animation plays only for logged-in users, before the request or cancel call.
            activity.item_zan_img.setAnimation(scaleAnimation);
            // 动画开始
            scaleAnimation.startNow();
            // isZaned is reset to false by each successful info reply in
            // DetailActivityInfoResponseHandler.
            if (activity.isZaned == false) {
                // 点赞请求
                activity.client_zan_on = new AsyncHttpClient();
                activity.params_zan = new RequestParams();
                
                activity.params_zan.put("vId", activity.key);
                activity.params_zan.put("uId", Common.uId);
                activity.params_zan.put("action", "do");
                activity.params_zan.put("appAuth", Common.authMd5);

                activity.client_zan_on.post(activity,
                        "http://api.example/interface/inf_video_praise.php", activity.params_zan,
                        new DetailActivityZanResponseHandler(this));
            } else {
                activity.getCancelZan();
            }
        } else {
            // Dialog对话框提示用户登录
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("收藏需要登录，您要登录吗？");
            // 标题
            builder.setTitle("提示");
            // 添加确定按钮
            builder.setPositiveButton("登录", new DetailActivityLoginListener(this));
            // 添加返回按钮
            builder.setNegativeButton("算了",
                    new DetailActivityLoginCancelListener(this));
            // 生成并显示对话框
            builder.create().show();
        }
    }

}
