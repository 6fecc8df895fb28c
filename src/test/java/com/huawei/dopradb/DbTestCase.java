package com.huawei.dopradb;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests: each test has its own database file, opened through DriverManager as an
 * application opens it.
 */
public abstract class DbTestCase {
	/**
	 * These are the mode part of the URL, jdbc:dopradb:<mode>:<path>.
	 */
	protected static final String EMBEDDED = "embedded";
	protected static final String CLIENT = "client";

	/**
	 * A new folder per test, removed afterwards, so tables never leak from one test into another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected String url(String mode) {
		// For example jdbc:dopradb:client:/tmp/junit1/test.db; both modes in one test open the
		// same file.
		return "jdbc:dopradb:" + mode + ":" + new File(folder.getRoot(), "test.db").getAbsolutePath();
	}

	protected Connection connect(String mode) throws SQLException {
		return DriverManager.getConnection(url(mode), "user", "password");
	}

	protected static int count(Connection conn, String table) throws SQLException {
		// table is pasted into the SQL, so a caller may pass "t where ..." to count with a
		// condition.
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from " + table);
		rs.next();
		return rs.getInt(1);
	}

	protected interface SqlCall {
		void run() throws Exception;
	}

	/** Asserts that the call throws an SQLException whose message contains the text. */
	protected static void assertFails(String text, SqlCall call) throws Exception {
		// fail throws AssertionError, not SQLException, so it is not swallowed by the catch below.
		try {
			call.run();
			fail("expected an SQLException with: " + text);
		} catch (SQLException e) {
			// Matches by substring, so the expected text need not be the whole message.
			assertTrue(e.getMessage(), e.getMessage().contains(text));
		}
	}
}
