/*
 * Hands out a new EventStandardScheme on each b() call, because the scheme's byte constructor is
 * package-private; the byte argument is ignored.
 */
package unnamed;

import u.aly.dg;
import u.aly.dh;

public final class EventStandardSchemeFactory implements dh {
    private EventStandardSchemeFactory() {
    }

    public EventStandardSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new EventStandardScheme((byte) 0);
    }
}
