/*
 * Handles one page of the comment list. The body is decoded into content_pinglun and parsed. On
 * page 1, status "1" replaces detailtalk_array, and on later pages it appends the new comments to
 * that array. After the parse, page 1 always builds a new adapter, while later pages only notify
 * it. In every case the pull-up refresh is completed.
 */
package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.adapter.DetailTalkItemNetImageAdapter;
import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class DetailActivityCommentListResponseHandler extends AsyncHttpResponseHandler {
    final DetailActivity activity;

    DetailActivityCommentListResponseHandler(DetailActivity activity) {
    	this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        
    	if(responseBody != null) {
    	
        	// content_pinglun is also overwritten by the praise response handler, so it holds
        	// whichever body arrived last.
        	activity.content_pinglun = new String(responseBody);
        	activity.content_pinglun = Common.decodeUnicode(activity.content_pinglun);
            Log.d("inf_comment_list", activity.content_pinglun);

            try {
                JSONObject json = new JSONObject(activity.content_pinglun);
                if(json.getString("status").equals("1")) {
                	if(activity.page == 1){
                		activity.detailtalk_array = null;
                		activity.detailtalk_array = json.getJSONArray("result");
                		Log.d("detailtalk_array", activity.detailtalk_array.toString());
                  	}else{
                  		activity.detailtalk_add_array = null;
                  		activity.detailtalk_add_array = json.getJSONArray("result");
                  		Log.d("detailtalk_add_array", activity.detailtalk_add_array.toString());
                  		// The new items are written at consecutive indices that start at the
                  		// current length. For example, 10 existing comments and 5 new ones fill
                  		// indices 10 to 14. This needs detailtalk_array to be non-null already;
                  		// otherwise the exception ends the parse.
                  		int lenth = activity.detailtalk_array.length();
                  		for(int i = 0; i <= (activity.detailtalk_add_array.length()-1); i++){
                  			activity.detailtalk_array.put(lenth,activity.detailtalk_add_array.getJSONObject(i));
                  			lenth++;
                  		}
                  	}
                } else {
                	
                	// Code "1009" only clears the add array. Status "0" on a later page also shows
                	// a no-more toast, and on page 1 it empties both arrays, so the adapter below
                	// gets null.
                	if(json.optString("Code").equals("1009")){
                		activity.detailtalk_add_array = null;
                	}else if(json.getString("status").equals("0") && activity.page != 1){
						activity.detailtalk_add_array = null;
						Common.showShortToast("没有更多评论", activity);
					}else if(json.getString("status").equals("0") && activity.page == 1){
                		activity.detailtalk_array = null;
                		activity.detailtalk_add_array = null;
                  	}
                } 
                
            } catch (Exception e) {
				e.printStackTrace();
			}
            // Any parse exception is swallowed, and the UI steps below still run with whatever the
            // arrays hold at that point.
            if(activity.page == 1){
				activity.adapter = new DetailTalkItemNetImageAdapter(activity, activity.mHandle, activity.detailtalk_array);
				activity.mListView.setAdapter(activity.adapter);
				Common.setListViewHeightBasedOnChildren(activity.mListView);
				activity.mPullScrollView.onPullUpRefreshComplete();
				activity.setLastUpdateTime();
			}
			// On page 1 the inner branches never match, because both require page != 1.
			if(activity.detailtalk_add_array != null){
				if(activity.detailtalk_add_array.length() > 0 && activity.page != 1){//加载更多
					if(activity.adapter != null){
						activity.adapter.notifyDataSetChanged();
						Common.setListViewHeightBasedOnChildren(activity.mListView);	
					}
					if(activity.mPullScrollView != null){
						activity.mPullScrollView.onPullUpRefreshComplete();
						activity.setLastUpdateTime();	
					}			
				}else if(activity.detailtalk_add_array.length() == 0 && activity.page != 1 && activity.mPullScrollView != null){
					activity.mPullScrollView.onPullUpRefreshComplete();
					activity.setLastUpdateTime();
				}
			}else if(activity.mPullScrollView != null){
				activity.mPullScrollView.onPullUpRefreshComplete();
			}
    	}
    }

    /**
     * A failed request shows only a toast. The arrays, the adapter and the pull-up state are left
     * unchanged.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
         Common.showShortToast("没有数据", activity);
    }
}
