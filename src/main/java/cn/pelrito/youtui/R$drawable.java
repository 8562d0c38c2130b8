/*
 * Int constants naming the drawable resources of the share UI: platform icons ending in act,
 * color-choice swatches, guide dots, and the screen-capture editor's tool icons. Each is a static
 * final int set from a constant expression, so its value is copied into every class that reads it
 * when that class is compiled. Changing a value here therefore means recompiling its users.
 */
package cn.pelrito.youtui;

public final class R$drawable {
    public static final int yt_btn_style_alert_dialog_cancel_normal=0x7f02013a;
    public static final int yt_button=0x7f02013b;
    /**
     * Seven swatches whose name suffixes match the seven yt_cap_ colors in R$color.
     */
    public static final int yt_colorchoose_blue=0x7f02013c;
    public static final int yt_colorchoose_blue_green=0x7f02013d;
    public static final int yt_colorchoose_gray=0x7f02013e;
    public static final int yt_colorchoose_green=0x7f02013f;
    public static final int yt_colorchoose_orange=0x7f020140;
    public static final int yt_colorchoose_red=0x7f020141;
    public static final int yt_colorchoose_yellow=0x7f020142;
    public static final int yt_demo=0x7f020143;
    public static final int yt_erweimaact=0x7f020144;
    public static final int yt_guide_dot_black=0x7f020145;
    public static final int yt_guide_dot_white=0x7f020146;
    public static final int yt_left_arrow=0x7f020147;
    public static final int yt_lianjieact=0x7f020148;
    public static final int yt_list_item_unselected_color_border=0x7f020149;
    public static final int yt_list_newmessage=0x7f02014a;
    public static final int yt_loadfail=0x7f02014b;
    public static final int yt_mailact=0x7f02014c;
    public static final int yt_messact=0x7f02014d;
    public static final int yt_more=0x7f02014e;
    public static final int yt_pyqact=0x7f02014f;
    public static final int yt_qqact=0x7f020150;
    public static final int yt_qqkjact=0x7f020151;
    public static final int yt_reddot=0x7f020152;
    public static final int yt_renrenact=0x7f020153;
    public static final int yt_screencap_cancel=0x7f020154;
    /**
     * Tool icons come as _off and _on pairs, for the two circle sizes, the pencil and the
     * rectangle.
     */
    public static final int yt_screencap_circle_middle_off=0x7f020155;
    public static final int yt_screencap_circle_middle_on=0x7f020156;
    public static final int yt_screencap_circle_small_off=0x7f020157;
    public static final int yt_screencap_circle_small_on=0x7f020158;
    public static final int yt_screencap_pencil_off=0x7f020159;
    public static final int yt_screencap_pencil_on=0x7f02015a;
    public static final int yt_screencap_rectangle_off=0x7f02015b;
    public static final int yt_screencap_rectangle_on=0x7f02015c;
    /**
     * Shares its name with R$id.yt_screencap_save but is a separate constant with its own value;
     * the class, not the field name, decides which resource is meant.
     */
    public static final int yt_screencap_save=0x7f02015d;
    public static final int yt_sendbutton=0x7f02015e;
    public static final int yt_side=0x7f02015f;
    public static final int yt_tengxunact=0x7f020160;
    public static final int yt_wxact=0x7f020161;
    public static final int yt_xinlangact=0x7f020162;
}
