/*
 * Negative-button handler for the login prompt built by DetailActivityZanClickListener; it only
 * dismisses the dialog.
 */
package com.lordetor.base.act;

import android.content.DialogInterface;

class DetailActivityLoginCancelListener implements DialogInterface.OnClickListener {
    private final DetailActivityZanClickListener zanListener;

    DetailActivityLoginCancelListener(DetailActivityZanClickListener zanClickListener) {
        zanListener = zanClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)   
    {
        dialog.dismiss();
    }

}
