package app.update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to an update check: {"update":true} when a newer version is there.
 */
public class UpdateCheckResponse {

	public enum Status {
		YES, NO, FAIL
	}

	public Status status;

	public UpdateCheckResponse(JSONObject json) throws JSONException {
		status = json.getBoolean("update") ? Status.YES : Status.NO;
	}
}
