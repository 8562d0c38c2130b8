/*
 * Receives share-content results as messages. Codes 0 and 3 pass the ShareData in msg.obj to
 * YtCore.dispatchShare, along with the activity, platform and listener read from the stored core.
 * Codes 1 and 4 show a failure toast. Code 2, like any other code, does nothing further.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.util.Util;

public final class ShareContentHandler extends Handler {
    private YtCore core;

    public ShareContentHandler(YtCore ytCore) {
        this.core = ytCore;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // The dialog is dismissed before the switch, so it closes for every code, including
        // ignored ones.
        Util.dismissDialog();
        switch (msg.what) {
            case 0:
                // For codes 0 and 3, msg.obj must be a ShareData or null, or the cast throws
                // ClassCastException.
                ShareData shareData = (ShareData) msg.obj;
                YtCore.dispatchShare(this.core, YtCore.getActivity(this.core), YtCore.getPlatform(this.core), YtCore.getListener(this.core), shareData);
                return;
            // Codes 1 and 4 show the fail string looked up by resource name.
            case 1:
                Toast.makeText(YtCore.appContext, YtCore.res.getString(YtCore.res.getIdentifier("yt_getsharecontent_fail", "string", YtCore.packName)), Toast.LENGTH_SHORT).show();
                return;
            case 2:
            default:
                return;
            case 3:
                ShareData shareData2 = (ShareData) msg.obj;
                YtCore.dispatchShare(this.core, YtCore.getActivity(this.core), YtCore.getPlatform(this.core), YtCore.getListener(this.core), shareData2);
                return;
            case 4:
                Toast.makeText(YtCore.appContext, YtCore.res.getString(YtCore.res.getIdentifier("yt_getsharecontent_fail", "string", YtCore.packName)), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
