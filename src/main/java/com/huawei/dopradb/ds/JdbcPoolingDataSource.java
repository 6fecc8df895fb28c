package com.huawei.dopradb.ds;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

/**
 * DataSource that pools its connections. {@link #getConnection()} takes an idle pooled
 * connection or opens a new one; closing the connection it returned puts the pooled connection
 * back, with its physical connection still open. The pool has no size limit and is not kept
 * when the data source is serialized.
 */
public class JdbcPoolingDataSource extends JdbcConnectionPoolDataSource implements DataSource,
		ConnectionEventListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily by idle(), because a deserialized instance starts with null here.
	 */
	private transient Deque<PooledConnection> idle;

	/**
	 * Hands out a pooled connection with the configured user and password.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// takeIdle holds the lock, so two callers never get the same idle pooled connection.
		// Opening a new one happens outside the lock.
		PooledConnection pooled = takeIdle();
		if (null == pooled) {
			pooled = getPooledConnection();
			// This registration is what brings the pooled connection back to the pool when its
			// handle is closed.
			pooled.addConnectionEventListener(this);
		}
		return pooled.getConnection();
	}

	/**
	 * Opens an unpooled connection with the given user and password, as
	 * {@link JdbcSimpleDataSource} does.
	 */
	@Override
	public Connection getConnection(String username, String pwd) throws SQLException {
		// These connections never enter the pool.
		return super.getConnection(username, pwd);
	}

	/**
	 * Puts the pooled connection whose handle was closed back in the idle pool.
	 */
	@Override
	public synchronized void connectionClosed(ConnectionEvent event) {
		// push and poll both work at the head, so the most recently returned pooled connection is
		// reused first.
		idle().push((PooledConnection) event.getSource());
	}

	/**
	 * Leaves the failed pooled connection out of the pool and closes it.
	 */
	@Override
	public void connectionErrorOccurred(ConnectionEvent event) {
		try {
			((PooledConnection) event.getSource()).close();
		} catch (SQLException e) {
			// It is unusable either way; the error the listener was told of is the one that counts.
		}
	}

	private synchronized PooledConnection takeIdle() {
		return idle().poll();
	}

	/**
	 * Callers must hold this object's lock; connectionClosed and takeIdle both do.
	 */
	private Deque<PooledConnection> idle() {
		if (null == idle) {
			idle = new ArrayDeque<PooledConnection>();
		}
		return idle;
	}
}
