/*
 * When a() runs, passes the stored manager to k.a and calls b() on the returned object.
 */
package unnamed;

import com.umeng.analytics.e;

import u.aly.k;

public final class ReleaseTask extends e {
    private k manager;

    public ReleaseTask(k manager) {
        this.manager = manager;
    }

    @Override // com.umeng.analytics.e
    public final void a() {
        k.a(this.manager).b();
    }
}
