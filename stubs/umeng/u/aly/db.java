// Stand-in for Umeng analytics' internal u.aly.db: skips a field that a scheme does not take.
package u.aly;

public class db {
	public static void a(cy protocol, byte type) throws cf {
		switch (type) {
			case 8:
				protocol.w();
				break;
			case 10:
				protocol.x();
				break;
			case 11:
				protocol.z();
				break;
			case 12:
				protocol.j();
				for (ct field = protocol.l(); field.b != 0; field = protocol.l()) {
					a(protocol, field.b);
					protocol.m();
				}
				protocol.k();
				break;
			default:
				throw new cz("Cannot skip a field of type " + type);
		}
	}
}
