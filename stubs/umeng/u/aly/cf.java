// Stand-in for Umeng analytics' internal u.aly.cf: the exception its (de)serialisation declares.
package u.aly;

public class cf extends Exception {
	public cf(String message) {
		super(message);
	}
}
