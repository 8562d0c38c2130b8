/*
 * Int constants naming the library's text resources: platform titles, share-menu entries, and
 * messages about authorization, login, copying, loading and network state. Only the ids live here;
 * the text itself is read through the resource system.
 */
package cn.pelrito.youtui;

public final class R$string {
    public static final int yt_pointcharge=0x7f070002;
    public static final int yt_savecap=0x7f070001;
    public static final int yt_sharepic=0x7f070000;
    /**
     * Platform titles run from yt_wechat through yt_email; yt_more, yt_copylink and yt_screencap
     * name further menu entries.
     */
    public static final int yt_wechat=0x7f070005;
    public static final int yt_wechatmoments=0x7f070006;
    public static final int yt_sinaweibo=0x7f070007;
    public static final int yt_qzone=0x7f070008;
    public static final int yt_tencentweibo=0x7f070009;
    public static final int yt_renn=0x7f07000a;
    public static final int yt_shortmessage=0x7f07000b;
    public static final int yt_email=0x7f07000c;
    public static final int yt_more=0x7f07000d;
    public static final int yt_copylink=0x7f07000e;
    public static final int yt_screencap=0x7f07000f;
    public static final int yt_getsharecontent_fail=0x7f070010;
    public static final int yt_nowechatclient=0x7f070011;
    public static final int yt_cancel=0x7f070003;
    /**
     * Pair with yt_authsuccess, yt_authing and yt_reauth further down, which together cover the
     * authorization outcomes.
     */
    public static final int yt_authfailed=0x7f070012;
    public static final int yt_authcancel=0x7f070013;
    public static final int yt_noqqclient=0x7f070014;
    public static final int yt_norennclient=0x7f070015;
    public static final int yt_connecterror=0x7f070016;
    public static final int yt_nopic=0x7f070017;
    /**
     * A separate constant from yt_tencentweibo above, with its own value, so pick by the exact
     * name.
     */
    public static final int yt_teccentweibo=0x7f070018;
    public static final int yt_reauth=0x7f070019;
    public static final int yt_shareing=0x7f07001a;
    public static final int yt_description=0x7f07001b;
    public static final int yt_share=0x7f07001c;
    public static final int yt_man=0x7f07001d;
    public static final int yt_woman=0x7f07001e;
    public static final int yt_loading=0x7f07001f;
    public static final int yt_authsuccess=0x7f070020;
    public static final int yt_authing=0x7f070021;
    public static final int yt_reconnect=0x7f070022;
    public static final int yt_chooseemail=0x7f070023;
    public static final int yt_logincancel=0x7f070024;
    public static final int yt_loginsuccess=0x7f070025;
    public static final int yt_unknownfilesize=0x7f070026;
    public static final int yt_copysuccess=0x7f070027;
    public static final int yt_copyfail=0x7f070028;
    public static final int yt_qrcode=0x7f070029;
    public static final int yt_notargeturl=0x7f07002a;
    /**
     * Declared last, yet its value falls among the lowest here; declaration order tells nothing
     * about value order.
     */
    public static final int yt_nonetwork=0x7f070004;
}
