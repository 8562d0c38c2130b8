// Stand-in for Umeng analytics' internal u.aly.ba: the "ImageSize" struct (a height, b width).
package u.aly;

public class ba implements bz {
	private static final StructHeader STRUCT = new StructHeader("ImageSize");
	private static final ct HEIGHT = new ct((byte) 8, (short) 1);
	private static final ct WIDTH = new ct((byte) 8, (short) 2);

	public int a;
	public int b;
	private boolean heightSet;
	private boolean widthSet;

	public void a(boolean set) {
		heightSet = set;
	}

	public void b(boolean set) {
		widthSet = set;
	}

	public boolean e() {
		return heightSet;
	}

	public boolean i() {
		return widthSet;
	}

	public void j() {
	}

	public static StructHeader k() {
		return STRUCT;
	}

	public static ct l() {
		return HEIGHT;
	}

	public static ct m() {
		return WIDTH;
	}
}
