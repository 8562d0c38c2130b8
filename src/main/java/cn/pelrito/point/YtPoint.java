package cn.pelrito.point;

import android.app.Activity;
import android.content.Context;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.dao.YtCoreDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points a share to each platform earns, as the youtui server gives them. Both calls block, so
 * they run on their own threads (DefaultInitPointThread, PointRefreshThread).
 */
public class YtPoint {

	/**
	 * Points per platform, indexed as ListPopupAdapter reads them (SinaWeibo 0, TencentWeibo 1,
	 * QZone 2, Wechat 3, Renren 4, QQ 5, ShortMessage 7, Email 8, WechatMoments 10). All 0 until the
	 * server answers.
	 */
	public static int[] pointArr = new int[11];

	public static void init(Activity activity, String appKey, String channel) {
		load(appKey, channel);
	}

	public static void refresh(Context context, String appKey) {
		load(appKey, null);
	}

	/** The reply is {"object":{"points":[...]}}; without one the points stay as they are. */
	private static void load(String appKey, String channel) {
		String reply = YtCoreDao.post("getPoints", "appId", appKey, "imei", YtCore.imei, "channel", channel);
		if (reply == null) {
			return;
		}
		try {
			JSONArray points = new JSONObject(reply).getJSONObject("object").getJSONArray("points");
			for (int i = 0; i < points.length() && i < pointArr.length; i++) {
				pointArr[i] = points.getInt(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
