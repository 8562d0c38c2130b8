/*
 * Pairs a database connection with a use count, which starts at one when the holder is created.
 */
package unnamed;

import com.j256.ormlite.support.DatabaseConnection;

public final class ConnectionHolder {
	public final DatabaseConnection connection;
	public int refCount;

	public ConnectionHolder(DatabaseConnection connection) {
		this.connection = connection;
		this.refCount = 1;
	}
}
