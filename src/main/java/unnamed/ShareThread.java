package unnamed;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.data.ShareData;

/**
 * Runs YtCore.prepareShareData(core, shareData) on this thread instead of the caller's thread.
 */
public final class ShareThread extends Thread {
    private YtCore core;
    private final ShareData shareData;

    public ShareThread(YtCore ytCore, ShareData shareData) {
        this.core = ytCore;
        this.shareData = shareData;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        YtCore.prepareShareData(this.core, this.shareData);
    }
}
