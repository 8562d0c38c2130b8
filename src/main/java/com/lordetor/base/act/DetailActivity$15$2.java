package com.lordetor.base.act;

import android.util.Log;

class DetailActivity$15$2 implements Runnable {
    final DetailActivity$15 handler;

    DetailActivity$15$2(DetailActivity$15 handler) {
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
