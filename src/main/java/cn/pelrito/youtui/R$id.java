/*
 * Int constants identifying views inside the library's layouts, grouped by screen. The groups
 * cover a dialog web view, a main screen, the screen-capture editor, a share-edit screen, a user
 * screen and a point web page. They also cover the list, QR-code, black and white-pager popups and
 * their grid and list items. Values are not declared in ascending order, and textView1 lies far
 * from the rest. Treat each value as an opaque key, not as an offset into a run.
 */
package cn.pelrito.youtui;

public final class R$id {
    /**
     * Views of the dialog activity: a web view and its cancel button.
     */
    public static final int dialogactivity_webview=0x7f0a0126;
    public static final int dialogactivity_cancel_bt=0x7f0a0127;
    public static final int frameLayout1=0x7f0a0128;
    public static final int list_bt=0x7f0a0129;
    public static final int main_point_tv1=0x7f0a012a;
    /**
     * Spelled mian_ unlike its main_ neighbours, and code must use it exactly as written.
     */
    public static final int mian_login_linear=0x7f0a012b;
    public static final int main_sina_imageview=0x7f0a012c;
    public static final int main_qq_imageview=0x7f0a012d;
    public static final int main_tencentwb_imageview=0x7f0a012e;
    public static final int main_item_framelayout=0x7f0a012f;
    public static final int main_test_bt=0x7f0a0130;
    public static final int main_sinashare_imageview=0x7f0a0131;
    public static final int main_point_tv=0x7f0a0132;
    public static final int frameLayout2=0x7f0a0133;
    public static final int main_whiteviewpager_bt=0x7f0a0136;
    public static final int main_addpoint_bt=0x7f0a0137;
    public static final int main_givepoint_bt=0x7f0a0138;
    public static final int popup_bt=0x7f0a0134;
    public static final int main_point_tv2=0x7f0a0135;
    /**
     * Screen-capture editor: a header with a back area and a share button, then a bottom bar. The
     * paint-width, color, rectangle and line tools each have a container, a text and an image id.
     * Clear and save have only a container and a text. The rectangle and line containers use the
     * yt_screen_ prefix, not yt_screencap_.
     */
    public static final int yt_screencap_back_linelay=0x7f0a013a;
    public static final int yt_screencap_header_layout=0x7f0a0139;
    public static final int yt_screencap_share_bt=0x7f0a013b;
    public static final int yt_screencap_bottom_layout=0x7f0a013c;
    public static final int yt_screencap_choose_paintwidth=0x7f0a013d;
    public static final int yt_screencap_choose_paintwidth_text=0x7f0a013e;
    public static final int yt_screencap_choose_paintwidth_image=0x7f0a013f;
    public static final int yt_screencap_choose_color=0x7f0a0140;
    public static final int yt_screencap_choose_color_text=0x7f0a0141;
    public static final int yt_screencap_choose_color_image=0x7f0a0142;
    public static final int yt_screen_drawrect=0x7f0a0143;
    public static final int yt_screencap_drawrect_text=0x7f0a0144;
    public static final int yt_screencap_drawrect_image=0x7f0a0145;
    public static final int yt_screen_drawline=0x7f0a0146;
    public static final int yt_screencap_drawline_text=0x7f0a0147;
    public static final int yt_screencap_drawline_image=0x7f0a0148;
    public static final int yt_screencap_clear=0x7f0a0149;
    public static final int yt_screencap_clear_text=0x7f0a014a;
    public static final int yt_screencap_save=0x7f0a014b;
    public static final int yt_screencap_save_text=0x7f0a014c;
    public static final int yt_screencap_image=0x7f0a014d;
    /**
     * Share-edit screen: back area, title, share button, text input, share title and image. The
     * image id is spelled shareeidt_ and must be referenced that way.
     */
    public static final int shareedit_back_linelay=0x7f0a014e;
    public static final int shareedit_title_linelay=0x7f0a0151;
    public static final int shareedit_share_bt=0x7f0a0150;
    public static final int shareedit_title_text=0x7f0a014f;
    public static final int shareedit_sharetext_edit=0x7f0a0152;
    public static final int shareedit_sharetitle_text=0x7f0a0153;
    public static final int shareeidt_shareimage_image=0x7f0a0154;
    public static final int textView1=0x7f0a0042;
    /**
     * User screen ids: one image and four numbered text slots.
     */
    public static final int user_image=0x7f0a0155;
    public static final int user_text1=0x7f0a0156;
    public static final int user_text2=0x7f0a0157;
    public static final int user_text3=0x7f0a0158;
    public static final int user_text4=0x7f0a0159;
    /**
     * Pager grid item: logo text and image, a frame container and a point label.
     */
    public static final int logo_textview=0x7f0a015a;
    public static final int pagergrid_item_framelayout=0x7f0a015b;
    public static final int logo_imageview=0x7f0a015c;
    public static final int griditem_point_tv=0x7f0a015d;
    public static final int pointweb_back_linelay=0x7f0a015e;
    public static final int pointweb_title_text=0x7f0a015f;
    public static final int pointweb_webview=0x7f0a0160;
    /**
     * List popup: a platform-selection header, screen-capture text, the share list, a divider line
     * and a point area with a button.
     */
    public static final int sharelist_selectplatform_layout=0x7f0a0161;
    public static final int sharelist_selectplatform_text=0x7f0a0162;
    public static final int yt_listpopup_screencap_text=0x7f0a0163;
    public static final int sharelist_share_list=0x7f0a0165;
    public static final int popup_list_line=0x7f0a0164;
    public static final int sharelist_point_linelay=0x7f0a0166;
    public static final int sharelist_knowaction_btn=0x7f0a0167;
    public static final int popup_whiteviewpager_header_layout=0x7f0a0168;
    public static final int popup_whiteviewpager_line=0x7f0a0169;
    public static final int popup_qrcode_scan=0x7f0a016a;
    public static final int popup_qrcode_image=0x7f0a016b;
    public static final int popup_qrcode_cancel_bt=0x7f0a016c;
    public static final int yt_blackpopup_header_layout=0x7f0a016d;
    public static final int yt_blackpopup_screencap_text=0x7f0a016e;
    /**
     * Share popup pager indicator with two dot images, zero and one. cancel_bt carries no screen
     * prefix.
     */
    public static final int sharepopup_indicator_linelay=0x7f0a016f;
    public static final int sharepopup_zero_iv=0x7f0a0171;
    public static final int sharepopup_one_iv=0x7f0a0172;
    public static final int cancel_bt=0x7f0a0170;
    public static final int yt_whiteviewpager_screencap_text=0x7f0a0175;
    public static final int share_viewpager=0x7f0a0173;
    public static final int popup_whiteviewpager_share_text=0x7f0a0174;
    /**
     * White-pager popup: indicator area, cancel button, two indicator dots and the pager itself.
     */
    public static final int popup_whiteviewpage_indicator_linelay=0x7f0a0176;
    public static final int popup_whiteviewpage_cancel_bt=0x7f0a0177;
    public static final int popup_whiteviewpage_zero_iv=0x7f0a0178;
    public static final int popup_whiteviewpage_one_iv=0x7f0a0179;
    public static final int popup_whiteviewpage_viewpager=0x7f0a017a;
    public static final int sharepager_grid=0x7f0a017b;
    /**
     * Row ids of the share list item. ListPopupAdapter looks these up by name through
     * getIdentifier, not through these constants. Renaming a field here does not affect it, but
     * renaming the resource would.
     */
    public static final int sharelistitem_logo_image=0x7f0a017c;
    public static final int sharelistitem_platform_text=0x7f0a017d;
    public static final int sharelistitem_point_text=0x7f0a017e;
    /**
     * Grid item of the white-pager popup, with the same four roles as the pagergrid item ids
     * above.
     */
    public static final int whitepagergrid_logo_textview=0x7f0a017f;
    public static final int whitepagergrid_item_framelayout=0x7f0a0180;
    public static final int whitepagergrid_logo_imageview=0x7f0a0181;
    public static final int whitepagergrid_point_tv=0x7f0a0182;
}
