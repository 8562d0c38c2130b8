/*
 * Handles popup messages using the static YTBasePopupWindow state. what 0 refreshes the popup.
 * what 1 refreshes it and shows a share-success toast. what 2 shows the toast alone. The
 * constructor argument is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.pelrito.youtui_template.YTBasePopupWindow;
import cn.pelrito.youtui_template.YtToast;

public final class SharePopupHandler extends Handler {
    public SharePopupHandler(YTBasePopupWindow yTBasePopupWindow) {
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A refresh needs both a live instance and hasAct; without them the message is
                // dropped silently.
                if (YTBasePopupWindow.instance != null && YTBasePopupWindow.hasAct) {
                    YTBasePopupWindow.instance.refresh();
                    return;
                }
                return;
            case 1:
                if (YTBasePopupWindow.hasAct && YTBasePopupWindow.instance != null) {
                    YTBasePopupWindow.instance.refresh();
                }
                // obj must be an Integer here. A value of 5 gives "分享成功,积分+5" (share succeeded,
                // points +5), while 0 gives the plain text.
                if (((Integer) message.obj).intValue() != 0) {
                    YtToast.showS(YTBasePopupWindow.act, "分享成功,积分+" + message.obj);
                    return;
                } else {
                    YtToast.showS(YTBasePopupWindow.act, "分享成功");
                    return;
                }
            case 2:
                YtToast.showS(YTBasePopupWindow.act, "分享成功");
                return;
            default:
                return;
        }
    }
}
