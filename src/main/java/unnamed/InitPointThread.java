/*
 * Runs YtPoint.init off the caller's thread with the activity, the KeyInfo app key and the channel
 * given at construction; a null channel gives the same call DefaultInitPointThread makes.
 */
package unnamed;

import android.app.Activity;

import cn.pelrito.point.YtPoint;
import cn.pelrito.ytcore.data.KeyInfo;

public final class InitPointThread extends Thread {
    private final Activity activity;
    private final String channel;

    public InitPointThread(Activity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        YtPoint.init(this.activity, KeyInfo.youTui_AppKey, this.channel);
    }
}
