// Stand-in for Umeng analytics' internal u.aly.de: the compact protocol of the tuple schemes (adds bit sets).
package u.aly;

import java.util.BitSet;

public abstract class de extends cy {
	public abstract BitSet b(int size);

	public abstract void a(BitSet bits, int size);
}
