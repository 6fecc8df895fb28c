/*
 * Tests the three data source kinds and a JNDI binding. SimpleDataSource opens a fresh connection
 * for each call. A PooledConnection from ConnectionPool reports each close of its logical handle
 * to listeners and keeps the physical connection open. PoolingDataSource hands the same physical
 * connection out again and resets it in between. The last test binds a data source in a
 * MiniJndiContext through InitialContext and reads it back by name.
 */
package com.huawei.dopradb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

import org.junit.Test;

import com.huawei.dopradb.jdbc.optional.ConnectionPool;
import com.huawei.dopradb.jdbc.optional.PoolingDataSource;
import com.huawei.dopradb.jdbc.optional.SimpleDataSource;
import com.huawei.dopradb.jndi.MiniJndiContextFactory;

public class DataSourceTest extends DbTestCase {

	/**
	 * Builds an embedded-mode data source on this test's database file with valid credentials, for
	 * reuse by two tests.
	 */
	private SimpleDataSource simple() {
		SimpleDataSource ds = new SimpleDataSource();
		ds.setUrl(url(EMBEDDED));
		ds.setUser("user");
		ds.setPassword("password");
		return ds;
	}

	@Test
	public void simpleDataSourceOpensConnections() throws Exception {
		SimpleDataSource ds = simple();
		ds.setLoginTimeout(3);
		Connection conn = ds.getConnection();
		conn.createStatement().executeUpdate("create table t (id integer)");
		assertEquals(0, count(conn, "t"));
		// A null password is refused before any connection is tried.
		assertFails("Password cannot be null", () -> ds.getConnection("user", null));
		// A negative login timeout is refused, and the message echoes the value given, here -1.
		assertFails("Invalid Connection timeout value set:-1", () -> ds.setLoginTimeout(-1));
	}

	@Test
	public void pooledConnectionTellsListenerAndKeepsPhysicalConnection() throws Exception {
		ConnectionPool pool = new ConnectionPool();
		pool.setUrl(url(CLIENT));
		pool.setUser("user");
		pool.setPassword("password");
		PooledConnection pooled = pool.getPooledConnection();
		final List<ConnectionEvent> closed = new ArrayList<ConnectionEvent>();
		pooled.addConnectionEventListener(new ConnectionEventListener() {
			// Gathers the close events so the test can count them and check their source.
			public void connectionClosed(ConnectionEvent event) {
				closed.add(event);
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
			}
		});
		Connection first = pooled.getConnection();
		// A temp table lives only in the session of one physical connection, so the insert on the
		// second handle succeeds only if that handle shares the same physical connection.
		first.createStatement().executeUpdate("create temp table t (id integer)");
		first.close();
		// Closing the handle fires one connectionClosed event, whose source is the pooled
		// connection, not the handle.
		assertEquals(1, closed.size());
		assertSame(pooled, closed.get(0).getSource());
		assertTrue(first.isClosed());
		assertFails("The connection is invalid", first::createStatement);

		Connection second = pooled.getConnection();
		assertEquals(1, second.createStatement().executeUpdate("insert into t values (1)"));
		// Closing the pooled connection closes the physical one, so the handle still open becomes
		// invalid too.
		pooled.close();
		assertFails("The connection is invalid", second::createStatement);
	}

	@Test
	public void poolingDataSourceHandsOutTheSamePhysicalConnection() throws Exception {
		PoolingDataSource ds = new PoolingDataSource();
		ds.setUrl(url(EMBEDDED));
		ds.setUser("user");
		ds.setPassword("password");
		Connection first = ds.getConnection();
		// Uses the same temp table check as above: seeing the row through the second handle proves
		// the physical connection was reused.
		first.createStatement().executeUpdate("create temp table t (id integer)");
		first.createStatement().executeUpdate("insert into t values (1)");
		first.close();
		Connection second = ds.getConnection();
		assertFalse(second.isClosed());
		assertEquals(1, count(second, "t"));
		// Leaves auto-commit off with an uncommitted insert, then gives the connection back.
		second.setAutoCommit(false);
		second.createStatement().executeUpdate("insert into t values (2)");
		second.close();
		Connection third = ds.getConnection();
		// The third handle has auto-commit on again, and its count of 1 shows that row 2 was not
		// kept when the second handle closed.
		assertTrue(third.getAutoCommit());
		assertEquals(1, count(third, "t"));
	}

	@Test
	public void jndiContextLooksUpBoundDataSource() throws Exception {
		Hashtable<String, String> env = new Hashtable<String, String>();
		// Makes InitialContext build its context through MiniJndiContextFactory.
		env.put(Context.INITIAL_CONTEXT_FACTORY, MiniJndiContextFactory.class.getName());
		Context ctx = new InitialContext(env);
		ctx.bind("jdbc/test", simple());
		Connection conn = ((DataSource) ctx.lookup("jdbc/test")).getConnection();
		conn.createStatement().executeUpdate("create table t (id integer)");
		try {
			ctx.lookup("jdbc/missing");
			fail("an unbound name must not be found");
		} catch (NameNotFoundException e) {
			// The message of the not-found exception is exactly the name looked up.
			assertEquals("jdbc/missing", e.getMessage());
		}
	}
}
