/*
 * Runs on its own thread. It downloads danmuUrl into danmuFile and logs success only when the
 * returned size is positive.
 */
package com.lordetor.base.act;

import android.util.Log;

class DetailActivityDanmuDownloadRunnable implements Runnable {
    final DetailActivityDanmuListResponseHandler handler;

    DetailActivityDanmuDownloadRunnable(DetailActivityDanmuListResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        try{
			long size = handler.activity.downloadFile(handler.activity.danmuUrl, handler.activity.danmuFile);
			if (size > 0) {
				Log.d("danmuxiazai", "success");
			}
        }catch(Exception e) {
        	Log.d("danmuxiazai", "baocuo");
			// Any exception deletes danmuFile, so a partial download is not left behind.
			if(handler.activity.danmuFile != null){
				handler.activity.danmuFile.delete();
			}
			e.printStackTrace();
        }

    }
}
