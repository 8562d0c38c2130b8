package cn.pelrito.ytcore;

public         final class R {}
