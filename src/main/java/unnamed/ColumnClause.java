/*
 * A query clause tied to one column, which writes its operator and its value into SQL text and can
 * add argument holders to the select-argument list.
 */
package unnamed;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.query.Clause;

import java.sql.SQLException;
import java.util.List;

public interface ColumnClause extends Clause {

	public abstract String getColumnName();

	public abstract void appendOperation(StringBuilder sb);

	/**
	 * Writes the value into the SQL text and may add entries to selectArgList.
	 */
	public abstract void appendValue(DatabaseType databaseType, StringBuilder sb,
			List<ArgumentHolder> selectArgList) throws SQLException;
}
