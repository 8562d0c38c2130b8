package cn.pelrito.ytcore.data;

/**
 * The platforms' keys of this app, read by YtCore.init from res/raw/youtui_sdk.xml: attribute A of
 * element E goes to the field named E (first letter small) + "_" + A, e.g. <QQ AppId=""/> to
 * qQ_AppId.
 */
public class KeyInfo {
	public static String youTui_AppKey;
	public static String qQ_AppId;
	public static String qZone_AppId;
	public static String tencentWeibo_AppKey;
	public static String tencentWeibo_RedirectUrl;
	public static String sinaWeibo_AppKey;
	public static String sinaWeibo_RedirectUrl;
	public static String renren_AppId;
	public static String renren_ApiKey;
	public static String renren_SecretKey;
}
