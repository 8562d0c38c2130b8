/*
 * Int constants naming a dialog theme and the share popup animation style, in a normal and a fast
 * form.
 */
package cn.pelrito.youtui;

public final class R$style {
    
    public static final int YtDialogTheme=0x7f080000;
    public static final int YtSharePopupAnim=0x7f080001;
    public static final int YtSharePopupAnimFast=0x7f080002;
}
