/*
 * Runs on its own thread to fetch app info from a remote endpoint with a form POST. It sends the
 * card number, IMEI and app key read from shared static fields, and stores the returned download
 * URL in YtCore. Any encoding, protocol, I/O or JSON failure sets that URL to null instead.
 */
package unnamed;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.data.KeyInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoFetcher extends Thread {
	public final void run() {
		BasicHttpParams httpParameters = new BasicHttpParams();
		// Only the connection timeout is set here: 10000 ms, that is 10 seconds.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost("https://api.example/activity/getAppInfo");
		List<NameValuePair> nvpsparams = new ArrayList<NameValuePair>();
		nvpsparams.add(new BasicNameValuePair("cardNum", YtCore.cardNum));
		nvpsparams.add(new BasicNameValuePair("imei", YtCore.imei));
		nvpsparams.add(new BasicNameValuePair("appId", KeyInfo.youTui_AppKey));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvpsparams, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			String readhttpresult = EntityUtils.toString(response.getEntity());
			JSONObject json = new JSONObject(readhttpresult);
			// The URL is read from the "downloadURLAD" key of the nested "object" field. A missing
			// key or a body that is not JSON raises JSONException, which leads to the null branch.
			JSONObject object = json.getJSONObject("object");
			YtCore.setDownloadUrl(object.getString("downloadURLAD"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			
			YtCore.setDownloadUrl(null);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			YtCore.setDownloadUrl(null);
		} catch (IOException e) {
			e.printStackTrace();
			YtCore.setDownloadUrl(null);
		} catch (JSONException e) {
			e.printStackTrace();
			YtCore.setDownloadUrl(null);
		}
	}
}
