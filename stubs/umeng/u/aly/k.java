// Stand-in for Umeng analytics' internal u.aly.k: the record manager. Its store keeps records in memory
// and sends them nowhere; a flush (a()) or a release (b()) empties it.
package u.aly;

import java.util.ArrayList;
import java.util.List;

public class k {
	private final Store store = new Store();

	public static Store a(k manager) {
		return manager.store;
	}

	public static class Store {
		private final List<p> records = new ArrayList<p>();

		public synchronized void a(p record) {
			records.add(record);
		}

		public synchronized void a() {
			records.clear();
		}

		public synchronized void b() {
			records.clear();
		}
	}
}
