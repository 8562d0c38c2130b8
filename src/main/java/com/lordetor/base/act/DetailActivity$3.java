package com.lordetor.base.act;

import android.content.Intent;
import android.view.View;

class DetailActivity$3
    implements android.view.View.OnClickListener
{

    /**
     * Opens ErrorWebView on every click, with no extras in the intent.
     */
    public void onClick(View v)
    {
        Intent i = new Intent();
        i.setClass(activity, ErrorWebView.class);
        activity.startActivity(i);
    }

    DetailActivity$3(DetailActivity detailActivity)
    {
    	super();
    	activity = detailActivity;
    }
    
    private final DetailActivity activity;
}
