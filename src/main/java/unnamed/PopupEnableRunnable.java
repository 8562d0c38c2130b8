/*
 * Re-enables the stored AdapterView each time run() is called; the ViewPagerPopup argument is
 * accepted but not kept.
 */
package unnamed;

import android.widget.AdapterView;

import cn.pelrito.youtui_template.ViewPagerPopup;

public final class PopupEnableRunnable implements Runnable {
    private final AdapterView view;

    public PopupEnableRunnable(ViewPagerPopup viewPagerPopup, AdapterView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setEnabled(true);
    }
}
