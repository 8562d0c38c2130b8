/*
 * Handles the server's reply to the detail screen's zan request, reaching the activity through the
 * click listener that made the handler. A connection failure shows a toast. On success the body is
 * decoded and kept in the activity's content_zan. Code STATUS_OK clears Common.isCancelDetail and
 * switches the item's image to added_follow, code "1020" hands over to the activity's
 * getCancelZan, and any other code shows a toast.
 */
package com.lordetor.base.act;

import android.util.Log;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DetailActivityZanResponseHandler extends AsyncHttpResponseHandler
{

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        Common.showShortToast("\u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25", listener.activity);
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        // With a null body nothing happens: no toast, and content_zan keeps its old value.
        if(responseBody != null){
            listener.activity.content_zan = new String(responseBody);
            listener.activity.content_zan = Common.decodeUnicode(listener.activity.content_zan);
            Log.d("params_zan", listener.activity.content_zan);
            try
            {
                JSONObject jsonobject = new JSONObject(listener.activity.content_zan);
                // A missing "Code" makes getString throw a JSONException, which is only logged
                // below, so no toast is shown.
                if(jsonobject.getString("Code").equals(Common.STATUS_OK))
                {
                    Common.isCancelDetail = false;
                    listener.activity.item_zan_img.setBackgroundResource(R.drawable.added_follow);
                    Common.showShortToast("\u6210\u529F\u6536\u85CF", listener.activity);
                } else{
                	if(jsonobject.getString("Code").equals("1020")){
	                    listener.activity.getCancelZan();
                	}else{
                		Common.showShortToast("\u6536\u85CF\u5931\u8D25", listener.activity);
                	}
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }

    DetailActivityZanResponseHandler(DetailActivityZanClickListener detailClickListener)
    {
        super();
    	listener = detailClickListener;
    }
    
    private final DetailActivityZanClickListener listener;
}
