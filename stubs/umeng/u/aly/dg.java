// Stand-in for Umeng analytics' internal u.aly.dg: a scheme that writes (a) and reads (b) one struct.
package u.aly;

public interface dg {
	void a(cy protocol, bz struct) throws cf;

	void b(cy protocol, bz struct) throws cf;
}
