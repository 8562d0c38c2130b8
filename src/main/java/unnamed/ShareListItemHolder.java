package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrito.youtui_template.ListPopupAdapter;

/**
 * Plain holder for one share row's views. The adapter argument is not stored.
 */
public final class ShareListItemHolder {
    public ImageView logoImage;
    public TextView pointText;
    public TextView platformText;

    public ShareListItemHolder(ListPopupAdapter listPopupAdapter, byte b) {
    }
}
