package com.huawei.dopradb.ds;

import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * ConnectionPoolDataSource with the properties of {@link JdbcSimpleDataSource}. Each
 * PooledConnection it makes holds one new physical connection.
 */
public class JdbcConnectionPoolDataSource extends JdbcSimpleDataSource implements
		ConnectionPoolDataSource {

	private static final long serialVersionUID = 1L;

	/**
	 * Opens a pooled connection with the configured user and password.
	 */
	@Override
	public PooledConnection getPooledConnection() throws SQLException {
		// A null user or password is left out of the driver properties, and the driver then
		// refuses the connect.
		return getPooledConnection(getUser(), getPassword());
	}

	/**
	 * Opens a pooled connection with the given user and password.
	 */
	@Override
	public PooledConnection getPooledConnection(String username, String pwd) throws SQLException {
		// Every call opens a new physical connection, which the returned pooled connection owns
		// and closes in its close().
		return new JdbcPooledConnection(connect(username, pwd));
	}
}
