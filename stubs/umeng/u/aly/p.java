// Stand-in for Umeng analytics' internal u.aly.p: one analytics record that the store keeps.
package u.aly;

public class p {
}
