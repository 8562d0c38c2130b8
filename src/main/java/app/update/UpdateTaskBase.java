package app.update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Sends an ApiRequest and builds the answer from the JSON the server replies.
 */
public abstract class UpdateTaskBase {

	/**
	 * Sends the request to its url + path (a POST carries buildJson()) and builds a T from the JSON reply
	 * through T's constructor taking a JSONObject. Any failure (no answer, an HTTP error, a reply that isn't
	 * the JSON T reads) is logged and gives null.
	 */
	protected <T> T sendRequest(ApiRequest request, Class<T> responseClass) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(request.getUrl() + request.getPath()).openConnection();
			conn.setRequestMethod(request.currentMethod());
			if (ApiRequest.postMethod.equals(request.currentMethod())) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(request.buildJson().toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			return responseClass.getConstructor(JSONObject.class).newInstance(json);
		} catch (Exception e) {
			Logger.error(TAG, "request to " + request.getUrl() + request.getPath() + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static final String TAG = UpdateTaskBase.class.getName();
}
