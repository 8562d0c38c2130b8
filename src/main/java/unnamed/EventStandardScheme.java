/*
 * Reads and writes an ay struct field by field through a cy protocol. b() loops over field
 * headers, filling ay.a from id 1 and ay.b from id 2. a() writes them back in the same id order.
 * Each method calls event.j(): after reading, and before writing. Reading throws cz when i()
 * reports the second field absent after the loop.
 */
package unnamed;

import u.aly.ay;
import u.aly.bz;
import u.aly.cf;
import u.aly.ct;
import u.aly.cy;
import u.aly.cz;
import u.aly.db;
import u.aly.di;

public final class EventStandardScheme extends di {
    private EventStandardScheme() {
    }

    EventStandardScheme(byte b) {
        this();
    }

    @Override // u.aly.di
    public final void b(cy protocol, bz struct) throws cf {
        ay event = (ay) struct;
        protocol.j();
        while (true) {
            ct field = protocol.l();
            // A header whose b is 0 ends the loop; any other header carries the field id in c and
            // its type code in b.
            if (field.b == 0) {
                break;
            }
            switch (field.c) {
                case 1:
                    // An id whose type code does not match (11 for id 1, 10 for id 2) goes to
                    // db.a, as an unknown id does, so the field is not assigned and its setter
                    // flag is not called.
                    if (field.b != 11) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        event.a = protocol.z();
                        event.a(true);
                        break;
                    }
                case 2:
                    if (field.b != 10) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        event.b = protocol.x();
                        event.b(true);
                        break;
                    }
                default:
                    db.a(protocol, field.b);
                    break;
            }
            // m() runs after every header, including those handed to db.a.
            protocol.m();
        }
        protocol.k();
        // Only the second field is required; id 1 may be absent, and ay.a then keeps whatever it
        // held before.
        if (!event.i()) {
            throw new cz("Required field 'duration' was not found in serialized data! Struct: " + toString());
        }
        event.j();
    }

    @Override // u.aly.di
    public final void a(cy protocol, bz struct) throws cz {
        ay event = (ay) struct;
        event.j();
        protocol.a(ay.k());
        // A null event.a is left out of the output entirely, while event.b is always written.
        if (event.a != null) {
            protocol.a(ay.l());
            protocol.a(event.a);
            protocol.c();
        }
        protocol.a(ay.m());
        protocol.a(event.b);
        protocol.c();
        protocol.d();
        protocol.b();
    }
}
