/*
 * Checks the connection life cycle against a database file in the test's temporary folder. The
 * tests cover double close and use after close, commit and rollback seen from a second connection,
 * a client info round trip, and an insert through prepareCall.
 */
package com.huawei.dopradb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class ConnectionTest extends DbTestCase {

	@Test
	public void closedConnectionRefusesStatements() throws Exception {
		Connection conn = connect(EMBEDDED);
		Statement st = conn.createStatement();
		st.executeUpdate("create table t (id integer)");
		assertTrue(conn.isValid(0));
		conn.close();
		// A second close on a closed connection must not throw.
		conn.close();
		assertTrue(conn.isClosed());
		assertFails("The connection is invalid", conn::createStatement);
		// A statement made before the close also fails afterwards, so statements check their
		// connection on each call.
		assertFails("The connection is invalid", () -> st.executeQuery("select id from t"));
	}

	@Test
	public void commitKeepsAndRollbackDropsRows() throws Exception {
		Connection conn = connect(EMBEDDED);
		Connection other = connect(CLIENT);
		Statement st = conn.createStatement();
		st.executeUpdate("create table t (id integer)");
		// Commit is refused while auto-commit is on, and the message names the reason.
		assertFails("AUTO COMMIT is ON", conn::commit);

		conn.setAutoCommit(false);
		st.executeUpdate("insert into t values (1)");
		// The client connection reads the same file, so a count of 0 there shows the rolled-back
		// row 1 was never written.
		conn.rollback();
		assertEquals(0, count(other, "t"));
		st.executeUpdate("insert into t values (2)");
		// Row 2 is not yet committed, so the other connection still counts 0.
		assertEquals(0, count(other, "t"));
		conn.commit();
		assertEquals(1, count(other, "t"));
		st.executeUpdate("insert into t values (3)");
		// Turning auto-commit back on commits the pending row 3, so the count grows from 1 to 2
		// without an explicit commit.
		conn.setAutoCommit(true);
		assertEquals(2, count(other, "t"));
	}

	@Test
	public void clientInfoIsReadBack() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.setClientInfo("ApplicationName", "tests");
		assertEquals("tests", conn.getClientInfo("ApplicationName"));
		assertEquals("tests", conn.getClientInfo().getProperty("ApplicationName"));
	}

	@Test
	public void prepareCallInsertsRow() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate("create table t (name varchar(10), note varchar(10))");
		CallableStatement cs = conn.prepareCall("insert into t values (?, ?)");
		cs.setString(1, "a");
		cs.setNString(2, "b");
		assertEquals(1, cs.executeUpdate());
		// 12 is java.sql.Types.VARCHAR; out parameters are refused whatever the type.
		assertFails("No support out parameter in CallableStatement!", () -> cs.registerOutParameter(1, 12));
		ResultSet rs = conn.createStatement().executeQuery("select name, note from t");
		assertTrue(rs.next());
		assertEquals("a", rs.getString(1));
		assertEquals("b", rs.getString(2));
		assertFalse(rs.next());
	}
}
