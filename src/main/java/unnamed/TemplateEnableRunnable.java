/*
 * Each run() sets the stored AdapterView enabled. The WhiteViewPagerTemplate argument is accepted
 * but not kept, so this object holds only the view.
 */
package unnamed;

import android.widget.AdapterView;

import cn.pelrito.youtui_template.WhiteViewPagerTemplate;

public final class TemplateEnableRunnable implements Runnable {
    private final AdapterView view;

    public TemplateEnableRunnable(WhiteViewPagerTemplate whiteViewPagerTemplate, AdapterView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setEnabled(true);
    }
}
