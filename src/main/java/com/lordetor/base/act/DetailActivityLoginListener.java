/*
 * Dialog button listener that sends the user to LoginMain. It reaches the activity through the
 * activity field of the DetailActivityZanClickListener passed to its constructor.
 */
package com.lordetor.base.act;

import android.content.DialogInterface;

class DetailActivityLoginListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * Opens LoginMain with a fade transition, then dismisses the dialog.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        listener.activity.startActivity(LoginMain.class);
        // This runs straight after startActivity, so the fade applies to that launch.
        listener.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        dialog.dismiss();
    }

    DetailActivityLoginListener(DetailActivityZanClickListener detailClickListener)
    {
        super();
    	listener = detailClickListener;
    }
    
    private final DetailActivityZanClickListener listener;
}
