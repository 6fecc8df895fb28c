/*
 * Column metadata for prefetched rows, built by the superclass from the given
 * PrefetchedColumnMetaData vector; it reports no wrapped interfaces, and unwrap returns null for
 * any type.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcPreFetchedResultSetMetaData;
import com.huawei.dopradb.jdbc.PrefetchedColumnMetaData;

import java.sql.SQLException;
import java.util.Vector;

public class Jdbc4PreFetchedResultSetMetaData extends AbstractJdbcPreFetchedResultSetMetaData {

	public Jdbc4PreFetchedResultSetMetaData(Vector<PrefetchedColumnMetaData> data) {
		super(data);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

}
