// Stand-in for Umeng analytics' internal u.aly.dn: a failure of the stream under a protocol.
package u.aly;

public class dn extends cf {
	public dn(String message) {
		super(message);
	}
}
