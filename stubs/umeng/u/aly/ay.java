// Stand-in for Umeng analytics' internal u.aly.ay: the "Event" struct (a, b duration).
package u.aly;

public class ay implements bz {
	private static final StructHeader STRUCT = new StructHeader("Event");
	private static final ct FIELD_A = new ct((byte) 11, (short) 1);
	private static final ct DURATION = new ct((byte) 10, (short) 2);

	public String a;
	public long b;
	private boolean durationSet;

	public void a(boolean set) {
		if (!set) {
			a = null;
		}
	}

	public void b(boolean set) {
		durationSet = set;
	}

	public boolean i() {
		return durationSet;
	}

	public void j() {
	}

	public static StructHeader k() {
		return STRUCT;
	}

	public static ct l() {
		return FIELD_A;
	}

	public static ct m() {
		return DURATION;
	}
}
