/*
 * Closes the detail screen when the view it is attached to is clicked, by calling finish on the
 * DetailActivity it was given.
 */
package com.lordetor.base.act;

import android.view.View;

class DetailActivityBackClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Ends this activity, and nothing is saved first.
     */
    public void onClick(View v)
    {
        activity.finish();
    }

    DetailActivityBackClickListener(DetailActivity detailActivity)
    {
        super();
    	activity = detailActivity;
    }
    
    private final DetailActivity activity;
}
