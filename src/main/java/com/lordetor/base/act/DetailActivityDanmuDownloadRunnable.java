package com.lordetor.base.act;

import android.util.Log;

class DetailActivityDanmuDownloadRunnable implements Runnable {
    final DetailActivityDanmuListResponseHandler handler;

    DetailActivityDanmuDownloadRunnable(DetailActivityDanmuListResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        try{
			long size = handler.activity.downloadUpdateFile(handler.activity.danmuUrl, handler.activity.updatefile);
			if (size > 0) {
				Log.d("danmuxiazai", "success");
			}
        }catch(Exception e) {
        	Log.d("danmuxiazai", "baocuo");
			if(handler.activity.updatefile != null){
				handler.activity.updatefile.delete();
			}
			e.printStackTrace();
        }

    }
}
