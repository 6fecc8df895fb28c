package com.huawei.dopradb.ds;

import com.huawei.dopradb.util.DBSQLState;
import com.huawei.dopradb.util.DopraErrorMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * PooledConnection over one physical connection. {@link #getConnection()} hands out a logical
 * handle whose close() rolls back an open transaction, turns auto-commit back on, tells the
 * listeners and leaves the physical connection open; every other call on the handle goes to the
 * physical connection.
 */
public class JdbcPooledConnection implements PooledConnection {

	private final Connection physical;

	/**
	 * Copy-on-write lets a listener add or remove listeners while connectionClosed is being
	 * delivered, without breaking that loop.
	 */
	private final List<ConnectionEventListener> listeners =
			new CopyOnWriteArrayList<ConnectionEventListener>();

	/**
	 * Only the newest handle works; getConnection marks the previous one closed.
	 */
	private Handle current;

	/**
	 * Read and written only under this object's lock.
	 */
	private boolean closed;

	/**
	 * @param physical the physical connection, closed by {@link #close()}
	 */
	public JdbcPooledConnection(Connection physical) {
		this.physical = physical;
	}

	/**
	 * Hands out a new logical handle; an earlier handle still open is closed without telling
	 * the listeners.
	 * @throws SQLException if this pooled connection is closed
	 */
	@Override
	public synchronized Connection getConnection() throws SQLException {
		if (closed) {
			throw invalid();
		}
		if (null != current) {
			// Marking the flag directly skips the rollback and the event that the handle's own
			// close() would send.
			current.closed = true;
		}
		current = new Handle();
		// The proxy implements only Connection, so it cannot be cast to the driver's own
		// connection class.
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class<?>[] {Connection.class}, current);
	}

	/**
	 * Closes the physical connection and any open handle.
	 */
	@Override
	public synchronized void close() throws SQLException {
		closed = true;
		if (null != current) {
			current.closed = true;
		}
		// The flags are set first, so this object and its handle stay closed even if
		// physical.close() throws.
		physical.close();
	}

	@Override
	public void addConnectionEventListener(ConnectionEventListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeConnectionEventListener(ConnectionEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Does nothing: no statement events are sent.
	 */
	@Override
	public void addStatementEventListener(StatementEventListener listener) {
	}

	/**
	 * Does nothing: no statement events are sent.
	 */
	@Override
	public void removeStatementEventListener(StatementEventListener listener) {
	}

	private static SQLException invalid() {
		return new SQLException(DopraErrorMessage.ERR_CONN_INVALID,
				DBSQLState.CONNECTION_DOES_NOT_EXIST.getState());
	}

	/**
	 * The logical handle: close() and isClosed() are its own, everything else is forwarded.
	 */
	private final class Handle implements InvocationHandler {

		/**
		 * Volatile because invoke runs without the outer lock, while getConnection and close set
		 * this flag under it.
		 */
		private volatile boolean closed;

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if ("close".equals(name)) {
				// A second close does nothing, so listeners hear of each handle at most once.
				if (!closed) {
					closed = true;
					// The next borrower gets the physical connection with no open transaction and
					// auto-commit on. The flag is already set, so if one of these calls throws,
					// the handle stays closed and no event is sent.
					if (!physical.getAutoCommit()) {
						physical.rollback();
						physical.setAutoCommit(true);
					}
					ConnectionEvent event = new ConnectionEvent(JdbcPooledConnection.this);
					for (ConnectionEventListener listener : listeners) {
						listener.connectionClosed(event);
					}
				}
				return null;
			}
			if ("isClosed".equals(name)) {
				return closed;
			}
			if ("equals".equals(name)) {
				// Handles compare by identity, so two handles over the same physical connection
				// are never equal.
				return proxy == args[0];
			}
			if ("hashCode".equals(name)) {
				return System.identityHashCode(proxy);
			}
			if ("toString".equals(name)) {
				return "Pooled handle of " + physical;
			}
			// On a closed handle, isValid answers false; every other forwarded call throws.
			if (closed) {
				if ("isValid".equals(name)) {
					return false;
				}
				throw invalid();
			}
			try {
				// args is null for methods that take no arguments, and Method.invoke accepts that.
				return method.invoke(physical, args);
			} catch (InvocationTargetException e) {
				// Rethrows the physical connection's own exception, such as its SQLException,
				// rather than the reflection wrapper.
				throw e.getCause();
			}
		}
	}
}
