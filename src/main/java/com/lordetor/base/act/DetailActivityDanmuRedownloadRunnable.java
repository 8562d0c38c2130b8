package com.lordetor.base.act;

import android.util.Log;

class DetailActivityDanmuRedownloadRunnable implements Runnable {
    final DetailActivityDanmuListResponseHandler handler;

    DetailActivityDanmuRedownloadRunnable(DetailActivityDanmuListResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        try{ 
        	long size = handler.activity.downloadUpdateFile(handler.activity.danmuUrl, handler.activity.updatefile);
        	if (size > 0) {
        		Log.d("danmuxiazai", "success");
        	}
        }catch(Exception e) {
        	if(handler.activity.updatefile != null){
        		handler.activity.updatefile.delete();
        	}
        	Log.d("danmuxiazai", "baocuo");
            e.printStackTrace();
        }
    }
}
