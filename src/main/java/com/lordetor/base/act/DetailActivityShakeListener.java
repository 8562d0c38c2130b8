/*
 * Reacts to a shake by putting the activity back into a loading state and requesting a random
 * video. Clearing yao_inf_rand_video_detail closes the loading gate used by the select and share
 * paths until DetailActivityShakeResponseHandler sets it true again.
 */
package com.lordetor.base.act;

import com.lordetor.base.R;
import com.lordetor.base.entity.YaoListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class DetailActivityShakeListener implements YaoListener.OnShakeListener {
    final DetailActivity activity;

    DetailActivityShakeListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onShake() {
    	activity.yao_inf_rand_video_detail = false;
    	activity.item_zan_img.setBackgroundResource(R.drawable.shareimg);
        activity.startLoadingAnimation();
        // The shake listener is restarted only by the response handler, and only on a Code OK
        // reply.
        activity.mYaoListener.stop();
        // Plays the sound stored under key 0 by DetailActivitySoundLoadThread, at rate 1.2.
        activity.sndPool.play(activity.soundPoolMap.get(0), 1.0F, 1.0F, 0, 0, 1.2F);

        activity.client_inf_rand_video_detail_yao = new AsyncHttpClient();
        activity.params_inf_rand_video_detail_yao = new RequestParams();
        activity.client_inf_rand_video_detail_yao.post(activity, "http://inf.video.example/interface/inf_rand_video_detail.php", activity.params_inf_rand_video_detail_yao, new DetailActivityShakeResponseHandler(this));
    }
}
