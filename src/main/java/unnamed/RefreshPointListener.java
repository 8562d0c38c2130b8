/*
 * Turns point results into messages on the static YTBasePopupWindow.mHandler. Failure sends what
 * 2. Success sends what 1 with the count boxed as an Integer, the form that SharePopupHandler's
 * case 1 casts back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.pelrito.point.YtPointListener;
import cn.pelrito.youtui_template.YTBasePopupWindow;

public final class RefreshPointListener extends YtPointListener {
    @Override // cn.pelrito.point.YtPointListener
    public final void onFail() {
        Handler handler;
        handler = YTBasePopupWindow.mHandler;
        handler.sendEmptyMessage(2);
    }

    @Override // cn.pelrito.point.YtPointListener
    public final void onSuccess(int i) {
        Handler handler;
        Handler handler2;
        handler = YTBasePopupWindow.mHandler;
        // The success message is dropped when mHandler is null.
        if (handler != null) {
            handler2 = YTBasePopupWindow.mHandler;
            handler2.sendMessage(Message.obtain(YTBasePopupWindow.mHandler, 1, Integer.valueOf(i)));
        }
    }
}
