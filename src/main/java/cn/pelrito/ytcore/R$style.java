package cn.pelrito.ytcore;

public         final class R$style {
    /**
     * Like the string ids, these are non-final and can be reassigned at run time.
     */
    public static int AppBaseTheme=2130903040;
    public static int AppTheme=2130903041;
}
