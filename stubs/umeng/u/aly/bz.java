// Stand-in for Umeng analytics' internal u.aly.bz: the struct type its (de)serialisation schemes take.
package u.aly;

public interface bz {
}
