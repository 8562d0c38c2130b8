// Stand-in for the struct header that Umeng analytics' internal structs hand to u.aly.cy when written.
package u.aly;

public class StructHeader {
	public final String name;

	public StructHeader(String name) {
		this.name = name;
	}
}
