/*
 * Int constants naming the library's layouts: five activities, popups in list, QR-code, pager and
 * white-pager forms, plus grid, list-row, pager and web-view layouts. ListPopupAdapter finds
 * yt_sharelist_item by name rather than through this constant.
 */
package cn.pelrito.youtui;

public final class R$layout {
    public static final int yt_activity_dialog=0x7f03003c;
    public static final int yt_activity_main=0x7f03003d;
    public static final int yt_activity_screencapedit=0x7f03003e;
    public static final int yt_activity_shareedit=0x7f03003f;
    public static final int yt_activity_uesr=0x7f030040;
    public static final int yt_pagergrid_item=0x7f030041;
    public static final int yt_point_webview=0x7f030042;
    public static final int yt_popup_list=0x7f030043;
    public static final int yt_popup_qrcode=0x7f030044;
    public static final int yt_popup_viewpager=0x7f030045;
    public static final int yt_popup_whiteviewpager=0x7f030046;
    public static final int yt_share_pager=0x7f030047;
    public static final int yt_sharelist_item=0x7f030048;
    public static final int yt_whiteviewpager_grid_item=0x7f030049;
}
