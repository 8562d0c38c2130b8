package unnamed;

import android.os.AsyncTask;

import app.update.UpdateCallback;
import app.update.UpdateChecker;
import app.update.UpdateParams;
import app.update.UpdateCheckResponse;

public final class UpdateCheckTask extends AsyncTask {
    private UpdateChecker checker;
    private UpdateCallback listener;
    private UpdateParams request;

    public UpdateCheckTask(UpdateChecker updateChecker, UpdateParams updateParams, UpdateCallback updateCallback) {
        this.checker = updateChecker;
        this.request = updateParams;
        this.listener = updateCallback;
    }

    /**
     * getUpdateStatus must return a Status or null, or this cast throws. A null listener skips the
     * callback.
     */
    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        UpdateCheckResponse.Status updateStatus = (UpdateCheckResponse.Status) obj;
        if (this.listener != null) {
            this.listener.onUpdateStatus(updateStatus);
        }
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return this.checker.getUpdateStatus(this.request);
    }

    /**
     * This runs on the UI thread before doInBackground. onUpdateStart() is the start signal.
     */
    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        if (this.listener != null) {
            this.listener.onUpdateStart();
        }
    }
}
