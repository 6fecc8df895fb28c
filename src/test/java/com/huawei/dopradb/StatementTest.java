/*
 * Tests statement execution end to end on a database file per test. The tests cover update counts,
 * the execute and getResultSet and getUpdateCount sequence, engine error messages, reading every
 * column type by index, by label and through getObject, prepared setters and null binding,
 * placeholder and parameter index rules, and batches, which work in client mode and are refused in
 * embedded mode. ALL_TYPES gives the tests that read and write values one column for each type.
 * The last test shows rows written in embedded mode can be read in client mode from the same file.
 */
package com.huawei.dopradb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

public class StatementTest extends DbTestCase {

	/**
	 * One column for each value type the driver maps; only i is not null, and bin is the only
	 * binary column.
	 */
	private static final String ALL_TYPES = "create table v (i integer not null, l bigint, d double, b boolean,"
			+ " n decimal(10,2), ts timestamp, s varchar(20), c char(5), bin blob)";

	@Test
	public void executeUpdateReturnsRowCounts() throws Exception {
		Statement st = connect(EMBEDDED).createStatement();
		// DDL changes no rows, so executeUpdate returns 0.
		assertEquals(0, st.executeUpdate("create table t (id integer, name varchar(10))"));
		assertEquals(1, st.executeUpdate("insert into t values (1, 'a')"));
		assertEquals(1, st.executeUpdate("insert into t values (2, 'b')"));
		// The update touches both rows inserted before, so the count is 2.
		assertEquals(2, st.executeUpdate("update t set name = 'c'"));
		assertEquals(1, st.executeUpdate("delete from t where id = 1"));
	}

	@Test
	public void executeGivesResultSetOrUpdateCount() throws Exception {
		Statement st = connect(EMBEDDED).createStatement();
		st.executeUpdate("create table t (id integer)");
		st.executeUpdate("insert into t values (1)");
		st.executeUpdate("insert into t values (2)");
		assertFalse(st.execute("update t set id = id + 10"));
		assertNull(st.getResultSet());
		// The update count is given once; a second call returns -1, meaning there are no more
		// results.
		assertEquals(2, st.getUpdateCount());
		assertEquals(-1, st.getUpdateCount());
		assertTrue(st.execute("select id from t order by id"));
		ResultSet rs = st.getResultSet();
		assertTrue(rs.next());
		// The label ID finds the column written as id, so labels match regardless of case; 1 + 10
		// gives 11 as the first row in id order.
		assertEquals(11, rs.getInt("ID"));
		// After a query there is no update count, so -1.
		assertEquals(-1, st.getUpdateCount());
	}

	@Test
	public void badSqlGivesEngineMessage() throws Exception {
		Statement st = connect(CLIENT).createStatement();
		// Errors carry the engine's own text, such as the missing table name or a syntax error.
		assertFails("no such table: missing", () -> st.executeUpdate("insert into missing values (1)"));
		assertFails("syntax error", () -> st.executeQuery("selec 1"));
	}

	@Test
	public void queryReadsEachTypeByIndexAndName() throws Exception {
		Statement st = connect(EMBEDDED).createStatement();
		st.executeUpdate(ALL_TYPES);
		st.executeUpdate("insert into v values (7, 9000000000, 2.5, 1, 12.5, '2024-05-06 12:08:09.123', 'text',"
				+ " 'ch', x'0102')");
		ResultSet rs = st.executeQuery("select * from v");
		// A getter before the first next throws, naming the cursor position.
		assertFails("Cursor is positioned before the records", () -> rs.getString(1));
		assertTrue(rs.next());
		assertEquals(7, rs.getInt(1));
		assertEquals(7, rs.getInt("i"));
		assertEquals(9000000000L, rs.getLong(2));
		// Label L finds column l, the same case rule as above.
		assertEquals(9000000000L, rs.getLong("L"));
		assertEquals(2.5, rs.getDouble(3), 0);
		assertEquals(2.5, rs.getDouble("d"), 0);
		assertTrue(rs.getBoolean(4));
		assertTrue(rs.getBoolean("b"));
		assertEquals(new BigDecimal("12.5"), rs.getBigDecimal(5));
		assertEquals(new BigDecimal("12.5"), rs.getBigDecimal("n"));
		assertEquals(Timestamp.valueOf("2024-05-06 12:08:09.123"), rs.getTimestamp(6));
		assertEquals(Timestamp.valueOf("2024-05-06 12:08:09.123"), rs.getTimestamp("ts"));
		// getDate by index keeps the full time, with its .123 milliseconds.
		assertEquals(Timestamp.valueOf("2024-05-06 12:08:09.123").getTime(), rs.getDate(6).getTime());
		// getDate by label gives the time without the milliseconds, 12:08:09.
		assertEquals(Timestamp.valueOf("2024-05-06 12:08:09").getTime(), rs.getDate("ts").getTime());
		assertEquals("text", rs.getString(7));
		assertEquals("ch", rs.getString("c"));
		assertArrayEquals(new byte[] { 1, 2 }, rs.getBytes(9));
		assertArrayEquals(new byte[] { 1, 2 }, rs.getBytes("bin"));

		assertEquals(Integer.valueOf(7), rs.getObject(1));
		assertEquals(Long.valueOf(9000000000L), rs.getObject("l"));
		assertEquals(Double.valueOf(2.5), rs.getObject(3));
		assertEquals(Boolean.TRUE, rs.getObject(4));
		assertEquals(new BigDecimal("12.5"), rs.getObject(5));
		// getObject on the timestamp column gives a Date, and without the milliseconds.
		assertEquals(new Date(Timestamp.valueOf("2024-05-06 12:08:09").getTime()), rs.getObject(6));
		assertEquals("text", rs.getObject(7));
		assertEquals("ch", rs.getObject(8));
		assertArrayEquals(new byte[] { 1, 2 }, (byte[]) rs.getObject(9));

		assertFalse(rs.next());
		// next keeps returning false after the end.
		assertFalse(rs.next());
		// Reading after the end throws with a message different from the one before the first row.
		assertFails("No more records available", () -> rs.getInt(1));

		// Date-only text in a timestamp column reads back as that date at midnight.
		st.executeUpdate("update v set ts = '2024-02-29'");
		ResultSet dates = st.executeQuery("select ts from v");
		assertTrue(dates.next());
		assertEquals(Date.valueOf("2024-02-29"), dates.getDate(1));
	}

	@Test
	public void preparedSettersBindAndReadBack() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate(ALL_TYPES);
		PreparedStatement ps = conn.prepareStatement("insert into v values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
		ps.setInt(1, 7);
		ps.setLong(2, 9000000000L);
		// Math.PI must come back exactly, hence the delta of 0.
		ps.setDouble(3, Math.PI);
		ps.setBoolean(4, false);
		ps.setBigDecimal(5, new BigDecimal("12.5"));
		ps.setTimestamp(6, Timestamp.valueOf("2024-05-06 07:08:09.123"));
		// The quote inside the value must be kept, not treated as the end of an SQL string.
		ps.setString(7, "it's");
		ps.setNull(8, Types.CHAR);
		ps.setBytes(9, new byte[] { 3, 4 });
		assertEquals(1, ps.executeUpdate());
		// Only parameters 1, 6 and 9 are set again; the rest keep their values from the first
		// insert, so row 8 shares them.
		ps.setInt(1, 8);
		ps.setDate(6, Date.valueOf("2024-05-07"));
		// setByte into the blob column stores 7, and getByte reads 7 back by index and by label.
		ps.setByte(9, (byte) 7);
		assertEquals(1, ps.executeUpdate());

		PreparedStatement query = conn.prepareStatement("select * from v where i = ?");
		query.setInt(1, 7);
		ResultSet rs = query.executeQuery();
		assertTrue(rs.next());
		assertEquals(9000000000L, rs.getLong(2));
		assertEquals(Math.PI, rs.getDouble(3), 0);
		assertFalse(rs.getBoolean(4));
		assertEquals(new BigDecimal("12.5"), rs.getBigDecimal(5));
		assertEquals(Timestamp.valueOf("2024-05-06 07:08:09.123"), rs.getTimestamp(6));
		assertEquals("it's", rs.getString(7));
		// An SQL null read as int gives 0, so wasNull is the only way to tell it apart from a
		// stored 0.
		assertEquals(0, rs.getInt(8));
		assertTrue(rs.wasNull());
		// The scaled getBigDecimal gives null for an SQL null.
		assertNull(rs.getBigDecimal(8, 2));
		assertArrayEquals(new byte[] { 3, 4 }, rs.getBytes(9));
		// wasNull describes only the most recent read, so reading the non-null bin clears it.
		assertFalse(rs.wasNull());
		assertNull(rs.getString("c"));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());

		query.setInt(1, 8);
		rs = query.executeQuery();
		assertTrue(rs.next());
		assertEquals(Date.valueOf("2024-05-07"), rs.getDate(6));
		assertEquals(7, rs.getByte(9));
		assertEquals(7, rs.getByte("bin"));
	}

	@Test
	public void nullSettersBindSqlNull() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate("create table t (id integer, a varchar(10), b varchar(10))");
		PreparedStatement ps = conn.prepareStatement("insert into t values (?, ?, ?)");
		ps.setInt(1, 1);
		// setNString with null and setNull with a type name both bind SQL null.
		ps.setNString(2, null);
		ps.setNull(3, Types.VARCHAR, "VARCHAR");
		assertEquals(1, ps.executeUpdate());
		// The where clause rides in the table name that count appends to its query.
		assertEquals(1, count(conn, "t where a is null and b is null"));
	}

	@Test
	public void numbersAndBytesReadTheStoredValue() throws Exception {
		Statement st = connect(EMBEDDED).createStatement();
		st.executeUpdate("create table t (b integer, n decimal(20,0), s varchar(10))");
		st.executeUpdate("insert into t values (12, 1234567890123456789, 'ab')");
		ResultSet rs = st.executeQuery("select * from t");
		assertTrue(rs.next());
		// getByte on an integer column reads 12.
		assertEquals(12, rs.getByte(1));
		assertEquals(12, rs.getByte("b"));
		// This 19-digit value needs more precision than a double has, so only an exact decimal
		// read gives it back unchanged.
		BigDecimal n = new BigDecimal("1234567890123456789");
		assertEquals(n, rs.getBigDecimal(2));
		assertEquals(n, rs.getBigDecimal("n"));
		assertEquals(n, rs.getObject(2));
		// getBytes on a text column gives the text encoded as UTF-8.
		assertArrayEquals("ab".getBytes("UTF-8"), rs.getBytes("s"));
	}

	@Test
	public void unboundPlaceholderIsRefusedAndQuotedMarkIsText() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate("create table t (id integer, note varchar(10))");
		// The ? inside quotes is text, so the statement has one placeholder and index 2 is
		// refused.
		PreparedStatement ps = conn.prepareStatement("insert into t values (?, 'what?')");
		assertFails("Invalid parameter index", () -> ps.setInt(2, 1));
		ps.setInt(1, 1);
		assertEquals(1, ps.executeUpdate());
		// clearParameters leaves placeholder 1 unbound, so the next run is refused before it
		// reaches the engine.
		ps.clearParameters();
		assertFails("No value bound for placeholder position : 1", () -> ps.executeUpdate());
		// Passing null SQL to a prepared statement throws with its own message.
		assertFails("The query string is NULL", () -> ps.executeUpdate(null));
		ResultSet rs = conn.createStatement().executeQuery("select note from t");
		assertTrue(rs.next());
		assertEquals("what?", rs.getString(1));
	}

	@Test
	public void batchInsertsRowsInClientMode() throws Exception {
		Connection conn = connect(CLIENT);
		conn.createStatement().executeUpdate("create table t (id integer primary key, name varchar(10))");
		PreparedStatement ps = conn.prepareStatement("insert into t values (?, ?)");
		ps.setInt(1, 1);
		ps.setString(2, "a");
		ps.addBatch();
		ps.setInt(1, 2);
		ps.setString(2, "b");
		ps.addBatch();
		// Once a batch has been added, executeUpdate is refused and executeBatch must be used.
		assertFails("Use executeBatch as batch is already added.", ps::executeUpdate);
		// Each batch entry inserts one row, so the counts are 1 and 1.
		assertArrayEquals(new int[] { 1, 1 }, ps.executeBatch());
		assertEquals(2, count(conn, "t"));

		// No parameters; each entry's subquery sees the row inserted by the entry before it, so
		// the two entries get ids 3 and 4 and the primary key holds.
		PreparedStatement next = conn.prepareStatement("insert into t values ((select max(id) + 1 from t), 'x')");
		next.addBatch();
		next.addBatch();
		assertArrayEquals(new int[] { 1, 1 }, next.executeBatch());
		assertEquals(4, count(conn, "t"));
	}

	@Test
	public void failingBatchRowKeepsEarlierCounts() throws Exception {
		Connection conn = connect(CLIENT);
		conn.createStatement().executeUpdate("create table t (id integer primary key)");
		PreparedStatement ps = conn.prepareStatement("insert into t values (?)");
		// The second id 1 duplicates the first, so the batch stops at entry 2.
		for (int id : new int[] { 1, 1, 2 }) {
			ps.setInt(1, id);
			ps.addBatch();
		}
		try {
			ps.executeBatch();
			fail("the duplicate key must stop the batch");
		} catch (BatchUpdateException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("UNIQUE constraint failed"));
			// The update counts hold only entries that succeeded, here just the first; entry 3
			// never runs.
			assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());
		}
		// The first row stays in the table after the failure.
		assertEquals(1, count(conn, "t"));
	}

	@Test
	public void batchIsRefusedInEmbeddedMode() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate("create table t (id integer)");
		PreparedStatement ps = conn.prepareStatement("insert into t values (?)");
		ps.setInt(1, 1);
		// addBatch is refused in embedded mode even with every parameter bound.
		assertFails("Add Batch not supported in embedded!", ps::addBatch);
	}

	@Test
	public void rowsStayInTheDatabaseFile() throws Exception {
		Connection conn = connect(EMBEDDED);
		conn.createStatement().executeUpdate("create table t (id integer)");
		conn.createStatement().executeUpdate("insert into t values (1)");
		conn.close();
		// A client-mode connection on the same file sees the row after the embedded connection has
		// closed.
		assertEquals(1, count(connect(CLIENT), "t"));
	}
}
