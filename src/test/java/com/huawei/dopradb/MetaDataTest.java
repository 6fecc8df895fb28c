/*
 * Tests database metadata and result set metadata. connectWithTables creates three tables (item,
 * item_log, other) on an embedded connection for most tests. The getTables, getColumns,
 * getCatalogs and getSchemas results are in-memory result sets, and the checks cover their cursor
 * state, column labels and pattern filters. The last test checks the types and nullability
 * reported for SELECT lists, including star over two tables, expressions and joins.
 */
package com.huawei.dopradb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;

import org.junit.Test;

public class MetaDataTest extends DbTestCase {

	private Connection connectWithTables() throws Exception {
		Connection conn = connect(EMBEDDED);
		Statement st = conn.createStatement();
		st.executeUpdate("create table item (id integer not null, name varchar(20))");
		st.executeUpdate("create table item_log (at timestamp, amount double)");
		st.executeUpdate("create table other (flag boolean)");
		return conn;
	}

	@Test
	public void namesDriverUrlAndUser() throws Exception {
		Connection conn = connect(CLIENT);
		DatabaseMetaData md = conn.getMetaData();
		// Only the major and minor parts of the version string, 2 and 3, come back as numbers.
		assertEquals("2.3.3.42 SS", md.getDriverVersion());
		assertEquals(2, md.getDriverMajorVersion());
		assertEquals(3, md.getDriverMinorVersion());
		assertFalse(md.getDriverName().isEmpty());
		assertEquals(url(CLIENT), md.getURL());
		assertEquals("user", md.getUserName());
		assertTrue(md.supportsBatchUpdates());
		// Batch updates are reported only in client mode, which matches StatementTest, where
		// embedded addBatch is refused.
		assertFalse(connect(EMBEDDED).getMetaData().supportsBatchUpdates());
	}

	@Test
	public void getTablesListsTablesAndNarrowsByPattern() throws Exception {
		DatabaseMetaData md = connectWithTables().getMetaData();
		ResultSet rs = md.getTables(null, null, null, null);
		// Before the first next the cursor is on no row, so isFirst is false.
		assertFalse(rs.isFirst());
		// Table names come back in upper case, in this order.
		for (String table : new String[] { "ITEM", "ITEM_LOG", "OTHER" }) {
			assertTrue(rs.next());
			assertEquals("ITEM".equals(table), rs.isFirst());
			// REMARKS reads as 0 through getInt and as null through getTimestamp.
			assertEquals(0, rs.getInt("REMARKS"));
			assertNull(rs.getTimestamp("REMARKS"));
			assertEquals(table, rs.getString("TABLE_NAME"));
			assertEquals("TABLE", rs.getString("TABLE_TYPE"));
			assertEquals("default_catalog", rs.getString("TABLE_CAT"));
		}
		// After the last row, isAfterLast stays false until a next call has returned false.
		assertFalse(rs.isAfterLast());
		assertFalse(rs.next());
		assertTrue(rs.isAfterLast());

		// The lower-case pattern matches upper-case names, and % matches any rest, so ITEM and
		// ITEM_LOG match but OTHER does not.
		rs = md.getTables(null, null, "item%", new String[] { "TABLE" });
		assertTrue(rs.next());
		assertEquals("ITEM", rs.getString(3));
		assertTrue(rs.next());
		assertEquals("ITEM_LOG", rs.getString(3));
		assertFalse(rs.next());
		// Asking for VIEW leaves no rows, and on an empty result isAfterLast stays false even
		// after next returns false.
		ResultSet none = md.getTables(null, null, "item", new String[] { "VIEW" });
		assertFalse(none.next());
		assertFalse(none.isAfterLast());
	}

	@Test
	public void getColumnsDescribesEachColumn() throws Exception {
		DatabaseMetaData md = connectWithTables().getMetaData();
		ResultSet rs = md.getColumns(null, null, "ITEM", null);
		assertTrue(rs.next());
		assertEquals("ID", rs.getString("COLUMN_NAME"));
		assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
		// getByte and getInt give the same value for DATA_TYPE, 4 for Types.INTEGER.
		assertEquals(Types.INTEGER, rs.getByte("DATA_TYPE"));
		assertEquals(DatabaseMetaData.columnNoNulls, rs.getInt("NULLABLE"));
		// The not null constraint shows up both as columnNoNulls and as the text "NO".
		assertEquals("NO", rs.getObject("IS_NULLABLE"));
		assertEquals(1, rs.getInt("ORDINAL_POSITION"));
		assertEquals("NO", rs.getString("IS_AUTOINCREMENT"));
		assertTrue(rs.next());
		assertEquals("NAME", rs.getString("COLUMN_NAME"));
		assertEquals(Types.VARCHAR, rs.getInt("DATA_TYPE"));
		assertEquals("varchar", rs.getString("TYPE_NAME"));
		assertEquals(20, rs.getInt("COLUMN_SIZE"));
		assertEquals(DatabaseMetaData.columnNullable, rs.getInt("NULLABLE"));
		assertEquals(2, rs.getInt("ORDINAL_POSITION"));
		// getObject gives the octet length as a number equal to the declared size, 20.
		assertEquals(20, rs.getObject("CHAR_OCTET_LENGTH"));
		// Reads every column of the row by index, so any getter that throws on a metadata column
		// fails the test.
		for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
			rs.getObject(i);
		}
		assertFalse(rs.next());
		// The listing ends with IS_AUTOINCREMENT.
		assertEquals("IS_AUTOINCREMENT", rs.getMetaData().getColumnName(rs.getMetaData().getColumnCount()));

		// Both table and column patterns apply, so only AMOUNT in ITEM_LOG matches am%.
		rs = md.getColumns(null, null, "item%", "am%");
		assertTrue(rs.next());
		assertEquals("ITEM_LOG", rs.getString("TABLE_NAME"));
		assertEquals("AMOUNT", rs.getString("COLUMN_NAME"));
		assertFalse(rs.next());
	}

	@Test
	public void catalogsAndSchemasHaveOneRow() throws Exception {
		DatabaseMetaData md = connect(EMBEDDED).getMetaData();
		ResultSet catalogs = md.getCatalogs();
		// A getter before next throws "no more row data", just as it does after the last row.
		assertFails("no more row data", () -> catalogs.getString(1));
		assertTrue(catalogs.next());
		assertEquals("default_catalog", catalogs.getString(1));
		// The catalog column is found by the label catalogName.
		assertEquals(1, catalogs.findColumn("catalogName"));
		assertFalse(catalogs.next());
		assertFails("no more row data", () -> catalogs.getString(1));
		// getInt on the text catalog column throws instead of converting.
		assertFails("not support in the db catalog!", () -> catalogs.getInt(1));

		ResultSet schemas = md.getSchemas();
		assertTrue(schemas.next());
		assertEquals("default_schema", schemas.getString("schemaName"));
		assertFalse(schemas.next());
	}

	@Test
	public void queryMetaDataGivesTypesAndNullability() throws Exception {
		Connection conn = connectWithTables();
		ResultSet rs = conn.createStatement().executeQuery("select id, name from item");
		ResultSetMetaData md = rs.getMetaData();
		assertEquals(2, md.getColumnCount());
		// Query metadata keeps the column name as written in the query, here lower-case id, unlike
		// the upper-case names of the listings.
		assertEquals("id", md.getColumnName(1));
		assertEquals(Types.INTEGER, md.getColumnType(1));
		assertEquals("integer", md.getColumnTypeName(1));
		assertEquals(Types.VARCHAR, md.getColumnType(2));
		assertEquals("varchar", md.getColumnTypeName(2));
		assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
		assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
		// An expression has no table column to take a constraint from, so its nullability is
		// unknown.
		assertEquals(ResultSetMetaData.columnNullableUnknown,
				conn.createStatement().executeQuery("select id + 1 as x from item").getMetaData().isNullable(1));

		// Star over two tables expands to their four columns in table order; column 3, at
		// timestamp, is reported as Types.DATE.
		md = conn.prepareStatement("select * from item, item_log").executeQuery().getMetaData();
		assertEquals(4, md.getColumnCount());
		assertEquals(Types.INTEGER, md.getColumnType(1));
		assertEquals(Types.DATE, md.getColumnType(3));
		assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
		assertEquals(ResultSetMetaData.columnNullable, md.isNullable(4));
		// With the table order swapped, column 1 is other.flag (nullable) and column 2 is item.id
		// (not null).
		md = conn.createStatement().executeQuery("select * from other, item").getMetaData();
		assertEquals(ResultSetMetaData.columnNullable, md.isNullable(1));
		assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(2));
		// A column read through a join is reported as unknown, although item.id is declared not
		// null.
		assertEquals(ResultSetMetaData.columnNullableUnknown, conn.createStatement()
				.executeQuery("select item.id from item join other on 1 = 1").getMetaData().isNullable(1));

		PreparedStatement ps = conn.prepareStatement("select id from item");
		assertTrue(ps.execute());
		// Metadata from a result set reached through execute and getResultSet gives the same
		// nullability as through executeQuery.
		assertEquals(ResultSetMetaData.columnNoNulls, ps.getResultSet().getMetaData().isNullable(1));
	}
}
