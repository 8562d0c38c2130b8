/*
 * Int constants naming color resources: a blue, a black, seven colors prefixed yt_cap_ and a
 * QR-code blue. They hold resource identifiers, not color values, so they go to a resource lookup
 * rather than straight to a paint.
 */
package cn.pelrito.youtui;

public final class R$color {
    public static final int yt_blue=0x7f060000;
    public static final int yt_black=0x7f060001;
    public static final int yt_cap_red=0x7f060002;
    public static final int yt_cap_blue=0x7f060003;
    public static final int yt_cap_blue_green=0x7f060004;
    public static final int yt_cap_gray=0x7f060005;
    public static final int yt_cap_green=0x7f060006;
    public static final int yt_cap_orange=0x7f060007;
    public static final int yt_cap_yellow=0x7f060008;
    public static final int yt_qrcode_blue=0x7f060009;
}
