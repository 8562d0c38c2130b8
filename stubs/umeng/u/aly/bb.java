// Stand-in for Umeng analytics' internal u.aly.bb: the "Response" struct (a resp_code, b, c an at).
package u.aly;

public class bb implements bz {
	private static final StructHeader STRUCT = new StructHeader("Response");
	private static final ct RESP_CODE = new ct((byte) 8, (short) 1);
	private static final ct FIELD_B = new ct((byte) 11, (short) 2);
	private static final ct FIELD_C = new ct((byte) 12, (short) 3);

	public int a;
	public String b;
	public at c;
	private boolean respCodeSet;

	public void a(boolean set) {
		respCodeSet = set;
	}

	public void b(boolean set) {
		if (!set) {
			b = null;
		}
	}

	public void c(boolean set) {
		if (!set) {
			c = null;
		}
	}

	public boolean e() {
		return respCodeSet;
	}

	public boolean i() {
		return b != null;
	}

	public boolean l() {
		return c != null;
	}

	public void m() {
	}

	public static StructHeader n() {
		return STRUCT;
	}

	public static ct o() {
		return RESP_CODE;
	}

	public static ct p() {
		return FIELD_B;
	}

	public static ct q() {
		return FIELD_C;
	}
}
