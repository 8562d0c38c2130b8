// Stand-in for Umeng analytics' internal u.aly.cz: a malformed or incomplete serialised struct.
package u.aly;

public class cz extends cf {
	public cz(String message) {
		super(message);
	}
}
