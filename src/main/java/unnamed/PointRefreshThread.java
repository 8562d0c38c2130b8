/*
 * Calls YtPoint.refresh on a background thread. The popup passed in is ignored, and the static
 * YTBasePopupWindow.act is read when run() executes, not at construction.
 */
package unnamed;

import cn.pelrito.point.YtPoint;
import cn.pelrito.youtui_template.YTBasePopupWindow;
import cn.pelrito.ytcore.data.KeyInfo;

public final class PointRefreshThread extends Thread {
    public PointRefreshThread(YTBasePopupWindow yTBasePopupWindow) {
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        YtPoint.refresh(YTBasePopupWindow.act, KeyInfo.youTui_AppKey);
    }
}
