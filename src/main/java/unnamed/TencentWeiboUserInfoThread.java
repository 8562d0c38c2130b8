/*
 * Background thread that looks up the Tencent Weibo user after authorization. It builds a GET URL
 * from the activity's openid and access token, the app key, the device's local IP and fixed OAuth
 * parameters, then reads the JSON reply. When ret is 0, it posts the data object to the activity's
 * handler as message 6. A nonzero ret, a protocol or IO failure or malformed JSON calls onAuthFail
 * on the static listener when it is set.
 */
package unnamed;

import android.os.Message;

import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.login.AuthActivity;

import com.tencent.weibo.sdk.android.api.util.Util;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does the network lookup off the handler's thread; AuthHandler creates and starts it when message
 * 5 arrives.
 */
final class TencentWeiboUserInfoThread extends Thread {

	private AuthHandler handler;

	TencentWeiboUserInfoThread(AuthHandler handler) {
		super();
		this.handler = handler;
	}

	public final void run() {
		// 用openid和access_token获取腾讯微博用户信息
		String url = "https://open.t.qq.com/api/user/info?"
				+ "format=json&openid="
				+ AuthActivity.getOpenId(handler.activity)
				+ "&oauth_consumer_key=" + KeyInfo.tencentWeibo_AppKey
				+ "&access_token="
				+ AuthActivity.getAccessToken(handler.activity) + "&clientip="
				+ Util.getLocalIPAddress(handler.activity)
				+ "&oauth_version=2.a&scope=all";

		// A new client is built for each request and shut down after it.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();

			String json = EntityUtils.toString(entity);

			JSONObject jsonObject = new JSONObject(json);

			// Only a ret of 0 sends message 6 with the data object. Any other ret (an expired
			// token, an unknown user) calls onAuthFail, as a failed request does.
			if (Integer.valueOf(jsonObject.getString("ret")).intValue() == 0) {
				// getJSONObject throws JSONException when data is absent, and the catch below
				// turns that into onAuthFail.
				JSONObject data = jsonObject.getJSONObject("data");

				Message requestMsg = Message.obtain();
				requestMsg.what = 6;
				requestMsg.obj = data;
				AuthActivity.getHandler(handler.activity).sendMessage(
						requestMsg);
			} else if (AuthActivity.authListener != null) {
				AuthActivity.authListener.onAuthFail(handler.activity);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			if (AuthActivity.authListener != null) {
				AuthActivity.authListener.onAuthFail(handler.activity);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (AuthActivity.authListener != null) {
				AuthActivity.authListener.onAuthFail(handler.activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (AuthActivity.authListener != null) {
				AuthActivity.authListener.onAuthFail(handler.activity);
			}
		} finally {
			// Runs after success and after each caught failure, so the client's connections are
			// released either way.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
