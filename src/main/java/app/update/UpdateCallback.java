package app.update;

/**
 * Hears an update check that UpdateChecker.checkUpdate runs in the background; both calls come on the UI thread.
 */
public interface UpdateCallback {

	// before the check is sent
	void onUpdateStart();

	void onUpdateStatus(UpdateCheckResponse.Status status);
}
