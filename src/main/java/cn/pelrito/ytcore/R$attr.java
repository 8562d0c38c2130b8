package cn.pelrito.ytcore;

/**
 * Declares no fields, so no attribute id can be read through this class.
 */
public         final class R$attr {}
