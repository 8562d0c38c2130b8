/*
 * Each b() call builds a new EventTupleScheme; the byte argument only selects this public
 * constructor.
 */
package unnamed;

import u.aly.dg;
import u.aly.dh;

public final class EventTupleSchemeFactory implements dh {
    private EventTupleSchemeFactory() {
    }

    public EventTupleSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new EventTupleScheme((byte) 0);
    }
}
