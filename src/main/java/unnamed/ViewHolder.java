/*
 * Holds one ImageView and two TextViews as public fields that start null and are filled by the
 * caller; the adapter and byte arguments are ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrito.youtui_template.WhiteViewPagerAdapter;

public final class ViewHolder {
    public ImageView image;
    public TextView primaryText;
    public TextView secondaryText;

    private ViewHolder(WhiteViewPagerAdapter whiteViewPagerAdapter) {
    }

    public ViewHolder(WhiteViewPagerAdapter whiteViewPagerAdapter, byte b) {
        this(whiteViewPagerAdapter);
    }
}
