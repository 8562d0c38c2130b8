/*
 * Checks for updates either synchronously, through the inherited request sender, or
 * asynchronously, through a task that reports its result to a callback.
 */
package app.update;

import unnamed.UpdateCheckTask;

public class UpdateChecker extends UpdateTaskBase {
    public UpdateCheckResponse.Status getUpdateStatus(final UpdateParams params) {
        UpdateCheckResponse response = sendRequest(params, UpdateCheckResponse.class);
        // A null response is turned into FAIL instead of being dereferenced.
        return response == null ? UpdateCheckResponse.Status.FAIL : response.status;
    }

    public void checkUpdate(final UpdateParams params, final UpdateCallback callback) {
        try {
            new UpdateCheckTask(this, params, callback).execute();
        } catch (Exception e) {
            // If starting the task throws, the callback still gets FAIL, so the caller always
            // receives a status.
            Logger.error(TAG,  "", e);
            if (callback != null)
                callback.onUpdateStatus(UpdateCheckResponse.Status.FAIL);
        }
    }

    private static final String TAG = UpdateChecker.class.getName();
}
