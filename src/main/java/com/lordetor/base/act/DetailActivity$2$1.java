package com.lordetor.base.act;

class DetailActivity$2$1
    implements Runnable
{

    /**
     * Called 800 ms after getDetail by the selection handler.
     */
    public void run()
    {
        handler.activity.getDetailResume();
    }

    DetailActivity$2$1(DetailActivity$2 detailHandler)
    {
        super();
    	handler = detailHandler;
    }
    
    private final DetailActivity$2 handler;
}
