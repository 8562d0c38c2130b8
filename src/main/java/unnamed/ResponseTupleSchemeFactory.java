package unnamed;

import u.aly.dg;
import u.aly.dh;

/**
 * Each b() call returns a new ResponseTupleScheme. The byte is ignored.
 */
public final class ResponseTupleSchemeFactory implements dh {
    private ResponseTupleSchemeFactory() {
    }

    public ResponseTupleSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new ResponseTupleScheme((byte) 0);
    }
}
