package app.update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An update check: POSTs {"versionCode":N}, the version the app runs, to url + "/update".
 */
public class UpdateParams extends ApiRequest {

	private int versionCode;

	public UpdateParams(String url, int versionCode) {
		super(url);
		this.versionCode = versionCode;
	}

	@Override
	public JSONObject buildJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("versionCode", versionCode);
		} catch (JSONException e) {
			// put only throws for a null name
		}
		return json;
	}

	@Override
	public String getPath() {
		return "/update";
	}
}
