/*
 * Reads and writes a bb struct through a cy protocol using tagged fields. Id 1 fills bb.a (type
 * code 8), id 2 fills bb.b (code 11), and id 3 fills bb.c with a nested at (code 12). Reading
 * stops at a header whose b is 0 and then requires only the first field. Writing always emits
 * bb.a, and adds bb.b or bb.c only when that field is non-null and flagged by i() or l(). Both
 * sides call response.m(): after reading, and before writing.
 */
package unnamed;

import u.aly.at;
import u.aly.bb;
import u.aly.bz;
import u.aly.cf;
import u.aly.ct;
import u.aly.cy;
import u.aly.cz;
import u.aly.db;
import u.aly.di;

public final class ResponseStandardScheme extends di {
    private ResponseStandardScheme() {
    }

    ResponseStandardScheme(byte b) {
        this();
    }

    @Override // u.aly.di
    public final void b(cy protocol, bz struct) throws cf {
        bb response = (bb) struct;
        protocol.j();
        while (true) {
            ct field = protocol.l();
            if (field.b == 0) {
                break;
            }
            switch (field.c) {
                case 1:
                    // A type code that does not match its id sends the field to db.a, the same
                    // path an unknown id takes.
                    if (field.b != 8) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        response.a = protocol.w();
                        response.a(true);
                        break;
                    }
                case 2:
                    if (field.b != 11) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        response.b = protocol.z();
                        response.b(true);
                        break;
                    }
                case 3:
                    if (field.b != 12) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        // A new at is built for each id 3 header and reads itself through a(), so
                        // a repeated id 3 replaces the earlier value.
                        response.c = new at();
                        response.c.a(protocol);
                        response.c(true);
                        break;
                    }
                default:
                    db.a(protocol, field.b);
                    break;
            }
            protocol.m();
        }
        protocol.k();
        // Only id 1 is mandatory; ids 2 and 3 may be absent, and their fields then keep their
        // prior values.
        if (!response.e()) {
            throw new cz("Required field 'resp_code' was not found in serialized data! Struct: " + toString());
        }
        response.m();
    }

    @Override // u.aly.di
    public final void a(cy protocol, bz struct) throws cz {
        bb response = (bb) struct;
        response.m();
        protocol.a(bb.n());
        protocol.a(bb.o());
        protocol.a(response.a);
        protocol.c();
        // Both a non-null value and a true i() are needed, so a set b with i() false is not
        // written.
        if (response.b != null && response.i()) {
            protocol.a(bb.p());
            protocol.a(response.b);
            protocol.c();
        }
        if (response.c != null && response.l()) {
            protocol.a(bb.q());
            response.c.b(protocol);
            protocol.c();
        }
        protocol.d();
        protocol.b();
    }
}
