/*
 * Holds only the selection handler and calls getDetailResume on that handler's activity when it
 * runs.
 */
package com.lordetor.base.act;

class DetailActivityDelayedResumeRunnable
    implements Runnable
{

    /**
     * Called 800 ms after getDetail by the selection handler.
     */
    public void run()
    {
        handler.activity.getDetailResume();
    }

    DetailActivityDelayedResumeRunnable(DetailActivityEpisodeSelectHandler detailHandler)
    {
        super();
    	handler = detailHandler;
    }
    
    private final DetailActivityEpisodeSelectHandler handler;
}
