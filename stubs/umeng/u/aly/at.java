// Stand-in for Umeng analytics' internal u.aly.at: a struct nested in "Response"; it keeps no fields, so it
// reads past whatever fields it is sent and writes none.
package u.aly;

public class at implements bz {
	private static final StructHeader STRUCT = new StructHeader("at");

	public void a(cy protocol) throws cf {
		protocol.j();
		for (ct field = protocol.l(); field.b != 0; field = protocol.l()) {
			db.a(protocol, field.b);
			protocol.m();
		}
		protocol.k();
	}

	public void b(cy protocol) {
		protocol.a(STRUCT);
		protocol.d();
		protocol.b();
	}
}
