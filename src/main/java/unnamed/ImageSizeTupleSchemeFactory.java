/*
 * Each b() call returns a new ImageSizeTupleScheme, reaching its package-private constructor; the
 * byte argument is ignored.
 */
package unnamed;

import u.aly.dg;
import u.aly.dh;

public final class ImageSizeTupleSchemeFactory implements dh {
    private ImageSizeTupleSchemeFactory() {
    }

    public ImageSizeTupleSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new ImageSizeTupleScheme((byte) 0);
    }
}
