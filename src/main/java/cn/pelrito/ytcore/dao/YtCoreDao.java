package cn.pelrito.ytcore.dao;

import cn.pelrito.ytcore.data.KeyInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * The youtui server's calls, beside AppInfoFetcher's getAppInfo on the same host. Each blocks, so
 * callers run it on their own thread.
 */
public class YtCoreDao {

	/** The link statistics of this app: {"object":{"statisticsType":int,"linkUrl":String}}, or null. */
	public static String getLinkType() {
		return post("getLinkType", "appId", KeyInfo.youTui_AppKey);
	}

	/** POSTs the name/value pairs to the server's action; the reply's body, or null on any failure. */
	public static String post(String action, String... namesAndValues) {
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost("https://api.example/activity/" + action);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			if (namesAndValues[i + 1] != null) {
				params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
			}
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			String body = EntityUtils.toString(response.getEntity());
			return response.getStatusLine().getStatusCode() == 200 ? body : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
