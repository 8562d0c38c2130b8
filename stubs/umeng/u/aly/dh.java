// Stand-in for Umeng analytics' internal u.aly.dh: a factory of schemes.
package u.aly;

public interface dh {
	dg b();
}
