/*
 * Every b() call returns a new ImageSizeStandardScheme, whose byte-taking constructor is
 * package-private; the byte passed here is ignored.
 */
package unnamed;

import u.aly.dg;
import u.aly.dh;

public final class ImageSizeStandardSchemeFactory implements dh {
    private ImageSizeStandardSchemeFactory() {
    }

    public ImageSizeStandardSchemeFactory(byte b) {
        this();
    }

    @Override // u.aly.dh
    public final dg b() {
        return new ImageSizeStandardScheme((byte) 0);
    }
}
