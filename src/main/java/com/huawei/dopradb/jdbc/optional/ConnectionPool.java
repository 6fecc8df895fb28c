package com.huawei.dopradb.jdbc.optional;

import com.huawei.dopradb.ds.JdbcConnectionPoolDataSource;

/**
 * This is similar to the PooledConnection class document where it
 * serves as a factory for separate connections. The class represents a
 * database connection pool.
 */
public class ConnectionPool extends JdbcConnectionPoolDataSource {
	/**
	 * A fixed serial version keeps serialized instances readable across builds that leave the
	 * fields unchanged.
	 */
	private static final long serialVersionUID = 1L;

}
