// Stand-in for Umeng analytics' internal u.aly.ct: a field header (type code b, field id c).
package u.aly;

public class ct {
	public final byte b;
	public final short c;

	public ct(byte type, short id) {
		this.b = type;
		this.c = id;
	}
}
