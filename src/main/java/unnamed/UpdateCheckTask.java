package unnamed;

import android.os.AsyncTask;

import app.update.d;
import app.update.e;
import app.update.f;

public final class UpdateCheckTask extends AsyncTask {
    private d checker;
    private d.a listener;
    private e request;

    public UpdateCheckTask(d updateChecker, e updateParams, d.a updateCallback) {
        this.checker = updateChecker;
        this.request = updateParams;
        this.listener = updateCallback;
    }

    /**
     * checker.a must return an f.a or null, or this cast throws. A null listener skips the
     * callback.
     */
    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        f.a updateStatus = (f.a) obj;
        if (this.listener != null) {
            this.listener.a(updateStatus);
        }
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return this.checker.a(this.request);
    }

    /**
     * This runs on the UI thread before doInBackground. The no-argument a() is the start signal.
     */
    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        if (this.listener != null) {
            this.listener.a();
        }
    }
}
