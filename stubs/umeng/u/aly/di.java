// Stand-in for Umeng analytics' internal u.aly.di: base of the schemes that tag each field.
package u.aly;

public abstract class di implements dg {
}
