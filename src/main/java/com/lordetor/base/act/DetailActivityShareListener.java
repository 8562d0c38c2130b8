/*
 * Receives share events from the template opened by DetailActivityShareClickListener. Cancel,
 * error and success only write log lines. onPreShare calls getDetailShared, records a
 * "shared_seccess" analytics event with the video key and dismisses the share template.
 */
package com.lordetor.base.act;

import cn.pelrito.point.YtLog;
import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtShareListener;

import com.umeng.analytics.MobclickAgent;

class DetailActivityShareListener extends YtShareListener
{
    DetailActivityShareListener(DetailActivityShareClickListener client)
    {
        super();
    	clickListener = client;
    }

    public void onCancel()
    {
        YtLog.w("----", "onCancel");
    }

    public void onError(ErrorInfo errorInfo)
    {
        YtLog.w("----", errorInfo.getErrorMessage());
    }

    /**
     * Runs before the share is carried out, so the analytics event and getDetailShared fire even
     * if the user later cancels or the share fails.
     */
    public void onPreShare()
    {
        YtLog.w("----", "onPreShare");
        clickListener.activity.getDetailShared();
        MobclickAgent.onEvent(clickListener.activity.getApplicationContext(), "shared_seccess", (new StringBuilder()).append(clickListener.activity.key).toString());
        // Closes the share grid once the share begins.
        clickListener.activity.whiteGridTemplate.dismiss();
    }

    public void onSuccess(ErrorInfo errorInfo)
    {
        YtLog.w("----", errorInfo.getErrorMessage());
    }
    
    private final DetailActivityShareClickListener clickListener;
}
