/*
 * Reads and writes a ba struct through a cy protocol. b() walks field headers until one has a b of
 * 0, filling ba.a from id 1 and ba.b from id 2, each with type code 8. It then requires both
 * fields. a() always writes both fields in id order. Each direction calls imageSize.j(): after
 * reading, and before writing.
 */
package unnamed;

import u.aly.ba;
import u.aly.bz;
import u.aly.cf;
import u.aly.ct;
import u.aly.cy;
import u.aly.cz;
import u.aly.db;
import u.aly.di;

public final class ImageSizeStandardScheme extends di {
    private ImageSizeStandardScheme() {
    }

    ImageSizeStandardScheme(byte b) {
        this();
    }

    @Override // u.aly.di
    public final void b(cy protocol, bz struct) throws cf {
        ba imageSize = (ba) struct;
        protocol.j();
        while (true) {
            ct field = protocol.l();
            if (field.b == 0) {
                break;
            }
            switch (field.c) {
                case 1:
                    // A wrong type code goes to db.a, just like an unknown id, so the field stays
                    // unassigned and the check after the loop fails.
                    if (field.b != 8) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        imageSize.a = protocol.w();
                        imageSize.a(true);
                        break;
                    }
                case 2:
                    if (field.b != 8) {
                        db.a(protocol, field.b);
                        break;
                    } else {
                        imageSize.b = protocol.w();
                        imageSize.b(true);
                        break;
                    }
                default:
                    db.a(protocol, field.b);
                    break;
            }
            protocol.m();
        }
        protocol.k();
        // e() is tested before i(), so when both are absent the message names 'height'; only with
        // e() true and i() false does it name 'width'.
        if (imageSize.e()) {
            if (imageSize.i()) {
                imageSize.j();
                return;
            }
            throw new cz("Required field 'width' was not found in serialized data! Struct: " + toString());
        }
        throw new cz("Required field 'height' was not found in serialized data! Struct: " + toString());
    }

    @Override // u.aly.di
    public final void a(cy protocol, bz struct) {
        // Unlike the event writer, neither field is guarded by a presence or null test here.
        ba imageSize = (ba) struct;
        imageSize.j();
        protocol.a(ba.k());
        protocol.a(ba.l());
        protocol.a(imageSize.a);
        protocol.c();
        protocol.a(ba.m());
        protocol.a(imageSize.b);
        protocol.c();
        protocol.d();
        protocol.b();
    }
}
