/*
 * Opens the share panel for the current video. It first applies the same loading-flag checks as
 * episode selection and shows a toast and returns if loading is not done. Otherwise it builds
 * ShareData from the activity's Title, key and cached big image, creates a YtTemplate and
 * registers one DetailActivityShareListener plus the data for WeChat and WeChat Moments. It then
 * shows the screen-capture share view.
 */
package com.lordetor.base.act;

import android.view.View;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;

import com.lordetor.base.util.Common;

class DetailActivityShareClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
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
        // A new ShareData replaces the previous one on each click. isAppShare false marks it as
        // content sharing rather than app sharing.
        activity.whiteviewShareData = new ShareData();
        activity.whiteviewShareData.isAppShare = false;
        activity.whiteviewShareData.setDescription("\u69B4\u8292\u5206\u4EAB");
        activity.whiteviewShareData.setTitle(activity.Title);
        activity.whiteviewShareData.setText(activity.Title);
        // The target link is built from key; for example, key "123" gives
        // ".../video/view/123.html".
        activity.whiteviewShareData.setTarget_url((new StringBuilder()).append("http://share.example/video/view/").append(activity.key).append(".html").toString());
        // Uses the disk-cache file of BigImg, so the image must already have been cached by
        // imageLoader.
        activity.whiteviewShareData.setImagePath(activity.imageLoader.getDiskCache().get(activity.BigImg).getPath());
        activity.whiteGridTemplate = new YtTemplate(activity, 1, false);
        activity.whiteGridTemplate.setShareData(activity.whiteviewShareData);
        // One listener instance serves both platforms, and it reaches the activity through this
        // click listener.
        YtShareListener whiteviewlistener = new DetailActivityShareListener(this);
        activity.whiteGridTemplate.addListener(YtPlatform.PLATFORM_WECHAT, whiteviewlistener);
        activity.whiteGridTemplate.addListener(YtPlatform.PLATFORM_WECHATMOMENTS, whiteviewlistener);
        activity.whiteGridTemplate.addData(YtPlatform.PLATFORM_WECHAT, activity.whiteviewShareData);
        activity.whiteGridTemplate.addData(YtPlatform.PLATFORM_WECHATMOMENTS, activity.whiteviewShareData);
        activity.whiteGridTemplate.showScreenCapShare();
    }

    DetailActivityShareClickListener(DetailActivity detailActivity)
    {
    	super();
    	activity = detailActivity;
    }
    
    final DetailActivity activity;
}
