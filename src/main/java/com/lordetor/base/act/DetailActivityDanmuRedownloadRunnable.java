/*
 * Downloads danmuUrl into danmuFile on its own thread after the saved danmu count changed, and
 * logs success only when the size is positive.
 */
package com.lordetor.base.act;

import android.util.Log;

class DetailActivityDanmuRedownloadRunnable implements Runnable {
    final DetailActivityDanmuListResponseHandler handler;

    DetailActivityDanmuRedownloadRunnable(DetailActivityDanmuListResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        try{ 
        	long size = handler.activity.downloadFile(handler.activity.danmuUrl, handler.activity.danmuFile);
        	if (size > 0) {
        		Log.d("danmuxiazai", "success");
        	}
        }catch(Exception e) {
        	// On any exception danmuFile is deleted when it is set, and the error is logged.
        	if(handler.activity.danmuFile != null){
        		handler.activity.danmuFile.delete();
        	}
        	Log.d("danmuxiazai", "baocuo");
            e.printStackTrace();
        }
    }
}
