/*
 * Moves ay.a then ay.b with no headers or ids, so reader and writer must keep this exact order.
 * The protocol is cast to de, and any other cy throws ClassCastException.
 */
package unnamed;

import u.aly.ay;
import u.aly.bz;
import u.aly.cf;
import u.aly.cy;
import u.aly.de;
import u.aly.dj;

public final class EventTupleScheme extends dj {
    private EventTupleScheme() {
    }

    EventTupleScheme(byte b) {
        this();
    }

    @Override // u.aly.dj
    public final void b(cy protocol, bz struct) throws cf {
        ay event = (ay) struct;
        de tupleProtocol = (de) protocol;
        // Both fields are read unconditionally, since this form carries no presence bits.
        event.a = tupleProtocol.z();
        event.a(true);
        event.b = tupleProtocol.x();
        event.b(true);
    }

    @Override // u.aly.dj
    public final void a(cy protocol, bz struct) {
        ay event = (ay) struct;
        de tupleProtocol = (de) protocol;
        tupleProtocol.a(event.a);
        tupleProtocol.a(event.b);
    }
}
