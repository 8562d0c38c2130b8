/*
 * Moves a bb struct in compact form through a de protocol. bb.a always goes first. A two-bit
 * BitSet follows, telling which optional fields come next. Then bb.b and bb.c follow in bit order.
 * With no field ids, reader and writer must keep the same order and bit count.
 */
package unnamed;

import java.util.BitSet;

import u.aly.at;
import u.aly.bb;
import u.aly.bz;
import u.aly.cf;
import u.aly.cy;
import u.aly.cz;
import u.aly.de;
import u.aly.dj;

public final class ResponseTupleScheme extends dj {
    private ResponseTupleScheme() {
    }

    ResponseTupleScheme(byte b) {
        this();
    }

    @Override // u.aly.dj
    public final void b(cy protocol, bz struct) throws cf {
        bb response = (bb) struct;
        de tupleProtocol = (de) protocol;
        response.a = tupleProtocol.w();
        response.a(true);
        // Bit 0 marks bb.b and bit 1 marks bb.c; for example, a set holding only bit 1 skips b and
        // reads a new at into c.
        BitSet bitSet = tupleProtocol.b(2);
        if (bitSet.get(0)) {
            response.b = tupleProtocol.z();
            response.b(true);
        }
        if (bitSet.get(1)) {
            response.c = new at();
            response.c.a(tupleProtocol);
            response.c(true);
        }
    }

    @Override // u.aly.dj
    public final void a(cy protocol, bz struct) throws cz {
        bb response = (bb) struct;
        de tupleProtocol = (de) protocol;
        tupleProtocol.a(response.a);
        BitSet bitSet = new BitSet();
        // Presence comes from i() and l() alone, and the same two tests choose what is written
        // below, which keeps the bits and the payload in step.
        if (response.i()) {
            bitSet.set(0);
        }
        if (response.l()) {
            bitSet.set(1);
        }
        tupleProtocol.a(bitSet, 2);
        if (response.i()) {
            tupleProtocol.a(response.b);
        }
        if (response.l()) {
            response.c.b(tupleProtocol);
        }
    }
}
