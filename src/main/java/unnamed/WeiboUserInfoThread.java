/*
 * Fetches the Sina Weibo user profile on a background thread, using the token and uid stored on
 * the activity of the WeiboLoginListener. The raw response body is posted unparsed to the
 * activity's handler as message 0. A protocol or IO failure posts an empty message 1 instead and
 * prints the stack trace.
 */
package unnamed;

import android.os.Message;

import cn.pelrito.ytcore.login.AuthActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class WeiboUserInfoThread extends Thread {

	private WeiboLoginListener authListener;

	WeiboUserInfoThread(WeiboLoginListener authListener) {
		super();
		this.authListener = authListener;
	}

	@Override
	public final void run() {
		HttpClient httpClient = new DefaultHttpClient();
		String req = "https://api.weibo.com/2/users/show.json";
		// The token and uid are read when the thread runs, so they are whatever
		// WeiboLoginListener.onComplete stored before starting it.
		req += "?access_token="
				+ AuthActivity.getOauth2AccessToken(authListener.activity)
						.getToken();
		req += "&uid="
				+ AuthActivity.getOauth2AccessToken(authListener.activity)
						.getUid();

		HttpGet httpGet = new HttpGet(req);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			String result = EntityUtils.toString(entity);

			// The body is sent as a String, and the handler receiving message 0 does any parsing.
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = result;
			AuthActivity.getHandler(authListener.activity).sendMessage(msg);

		} catch (ClientProtocolException e) {
			AuthActivity.getHandler(authListener.activity).sendEmptyMessage(1);
			e.printStackTrace();
		} catch (IOException e) {
			AuthActivity.getHandler(authListener.activity).sendEmptyMessage(1);
			e.printStackTrace();
		}
	}

}
