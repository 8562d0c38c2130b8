/*
 * Int constants naming the share popup's fade-in and fade-out animations, each in a normal and a
 * fast form.
 */
package cn.pelrito.youtui;

public final class R$anim {
    public static final int yt_sharepopup_fade_in=0x7f040020;
    public static final int yt_sharepopup_fade_in_fast=0x7f040021;
    public static final int yt_sharepopup_fade_out=0x7f040022;
    public static final int yt_sharepopup_fade_out_fast=0x7f040023;
}
