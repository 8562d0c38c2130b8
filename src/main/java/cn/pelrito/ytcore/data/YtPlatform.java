package cn.pelrito.ytcore.data;

/**
 * The platforms the share popup offers, in its order, each with its name in ListPopupAdapter and
 * ShareList.
 */
public enum YtPlatform {
	PLATFORM_WECHAT("Wechat"),
	PLATFORM_WECHATMOMENTS("WechatMoments"),
	PLATFORM_QQ("QQ"),
	PLATFORM_QZONE("QZone"),
	PLATFORM_SINAWEIBO("SinaWeibo"),
	PLATFORM_TENCENTWEIBO("TencentWeibo"),
	PLATFORM_RENN("Renren");

	public final String listName;

	YtPlatform(String listName) {
		this.listName = listName;
	}
}
