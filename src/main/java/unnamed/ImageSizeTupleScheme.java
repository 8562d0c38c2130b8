/*
 * Moves ba.a and ba.b back to back, with no ids or presence bits, so both sides must keep the
 * a-then-b order.
 */
package unnamed;

import u.aly.ba;
import u.aly.bz;
import u.aly.cy;
import u.aly.de;
import u.aly.dj;
import u.aly.dn;

public final class ImageSizeTupleScheme extends dj {
    private ImageSizeTupleScheme() {
    }

    ImageSizeTupleScheme(byte b) {
        this();
    }

    @Override // u.aly.dj
    public final void b(cy protocol, bz struct) throws dn {
        ba imageSize = (ba) struct;
        // The cast requires the protocol to be a de; any other cy throws ClassCastException here.
        de tupleProtocol = (de) protocol;
        imageSize.a = tupleProtocol.w();
        imageSize.a(true);
        imageSize.b = tupleProtocol.w();
        imageSize.b(true);
    }

    @Override // u.aly.dj
    public final void a(cy protocol, bz struct) {
        ba imageSize = (ba) struct;
        de tupleProtocol = (de) protocol;
        tupleProtocol.a(imageSize.a);
        tupleProtocol.a(imageSize.b);
    }
}
