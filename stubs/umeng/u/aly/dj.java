// Stand-in for Umeng analytics' internal u.aly.dj: base of the tuple schemes, which write fields untagged.
package u.aly;

public abstract class dj implements dg {
}
