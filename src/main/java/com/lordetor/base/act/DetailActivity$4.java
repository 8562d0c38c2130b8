package com.lordetor.base.act;

import android.view.View;

class DetailActivity$4
    implements android.view.View.OnClickListener
{

    /**
     * mIsStart is cleared before onDetailStartOne runs, not after.
     */
    public void onClick(View v)
    {
        activity.mIsStart = false;
        activity.onDetailStartOne();
    }

    DetailActivity$4(DetailActivity detailActivity)
    {
    	super();
    	activity = detailActivity;
    }
    
    private final DetailActivity activity;
}
