/*
 * Each b() call returns a new ResponseStandardScheme through its package-private constructor; the
 * byte argument is ignored.
 */
package unnamed;

import u.aly.dg;
import u.aly.dh;

public final class ResponseStandardSchemeFactory implements dh {
    private ResponseStandardSchemeFactory() {
    }

    public ResponseStandardSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new ResponseStandardScheme((byte) 0);
    }
}
