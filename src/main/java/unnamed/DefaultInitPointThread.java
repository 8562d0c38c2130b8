/*
 * Calls YtPoint.init on its own thread with the stored activity, the KeyInfo app key and a null
 * channel, where InitPointThread passes a channel instead.
 */
package unnamed;

import android.app.Activity;

import cn.pelrito.point.YtPoint;
import cn.pelrito.ytcore.data.KeyInfo;

public final class DefaultInitPointThread extends Thread {
    private final Activity activity;

    public DefaultInitPointThread(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        YtPoint.init(this.activity, KeyInfo.youTui_AppKey, null);
    }
}
