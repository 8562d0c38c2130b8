/*
 * Click listener that opens ErrorWebView from the DetailActivity passed to its constructor.
 */
package com.lordetor.base.act;

import android.content.Intent;
import android.view.View;

class DetailActivitySourcePageClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Opens ErrorWebView on every click, with no extras in the intent.
     */
    public void onClick(View v)
    {
        Intent i = new Intent();
        // setClass makes this an explicit intent for a class in the app's own package.
        i.setClass(activity, ErrorWebView.class);
        activity.startActivity(i);
    }

    DetailActivitySourcePageClickListener(DetailActivity detailActivity)
    {
    	super();
    	activity = detailActivity;
    }
    
    private final DetailActivity activity;
}
