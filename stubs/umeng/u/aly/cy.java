// Stand-in for Umeng analytics' internal u.aly.cy: the protocol that structs are read from and written to.
package u.aly;

public abstract class cy {
	// reads: struct begin, field header, field end, struct end, i32, i64, string
	public abstract void j();

	public abstract ct l();

	public abstract void m();

	public abstract void k();

	public abstract int w();

	public abstract long x();

	public abstract String z();

	// writes: struct begin, field header, string, i32, i64, field end, field stop, struct end
	public abstract void a(StructHeader struct);

	public abstract void a(ct field);

	public abstract void a(String value);

	public abstract void a(int value);

	public abstract void a(long value);

	public abstract void c();

	public abstract void d();

	public abstract void b();
}
