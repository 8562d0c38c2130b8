package cn.pelrito.youtui_template;

import android.content.Context;

import java.util.Arrays;

/**
 * Each platform's logo and title in the popup, by its name there. QQ has no title string: its
 * name is its title.
 */
public class ShareList {

	private static final String[] NAMES = { "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "TencentWeibo", "Renren" };
	private static final String[] LOGOS = { "yt_wxact", "yt_pyqact", "yt_qqact", "yt_qqkjact", "yt_xinlangact", "yt_tengxunact", "yt_renrenact" };
	private static final String[] TITLES = { "yt_wechat", "yt_wechatmoments", null, "yt_qzone", "yt_sinaweibo", "yt_tencentweibo", "yt_renn" };

	public static int getLogo(String platform, Context context) {
		return context.getResources().getIdentifier(LOGOS[index(platform)], "drawable", context.getPackageName());
	}

	public static CharSequence getTitle(String platform, Context context) {
		String title = TITLES[index(platform)];
		return title == null ? platform : context.getResources().getString(
				context.getResources().getIdentifier(title, "string", context.getPackageName()));
	}

	private static int index(String platform) {
		return Arrays.asList(NAMES).indexOf(platform);
	}
}
