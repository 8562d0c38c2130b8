package cn.pelrito.youtui_template;

/**
 * Named only by code that nothing reaches (see PopupEnableRunnable, TemplateEnableRunnable,
 * unnamed.ViewHolder); the share popup here is YTBasePopupWindow's list.
 */
public class WhiteViewPagerTemplate {
}
