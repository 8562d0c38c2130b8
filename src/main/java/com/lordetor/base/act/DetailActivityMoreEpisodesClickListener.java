/*
 * View click listener that clears mIsStart on the DetailActivity given to its constructor, then
 * calls onDetailStartOne on it.
 */
package com.lordetor.base.act;

import android.view.View;

class DetailActivityMoreEpisodesClickListener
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

    DetailActivityMoreEpisodesClickListener(DetailActivity detailActivity)
    {
    	super();
    	activity = detailActivity;
    }
    
    private final DetailActivity activity;
}
