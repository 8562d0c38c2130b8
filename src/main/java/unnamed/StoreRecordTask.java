/*
 * When a() runs, passes the stored manager to k.a and calls a(payload) on the returned object,
 * handing over the payload given at construction.
 */
package unnamed;

import com.umeng.analytics.e;

import u.aly.k;
import u.aly.p;

public final class StoreRecordTask extends e {
    private k manager;
    private p payload;

    public StoreRecordTask(k manager, p payload) {
        this.manager = manager;
        this.payload = payload;
    }

    @Override // com.umeng.analytics.e
    public final void a() {
        k.a(this.manager).a(this.payload);
    }
}
