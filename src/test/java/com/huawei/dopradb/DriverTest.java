/*
 * Tests the driver through DriverManager and directly: connecting in embedded and client mode,
 * refusing null credentials, passing the engine's reason when a file cannot be opened, and
 * accepting only its own URLs.
 */
package com.huawei.dopradb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.Test;

public class DriverTest extends DbTestCase {

	@Test
	public void connectsInEachModeAndRunsStatements() throws Exception {
		// Both modes open the same test.db, so each mode uses its own table name to avoid creating
		// a table twice.
		for (String mode : new String[] { EMBEDDED, CLIENT }) {
			Connection conn = connect(mode);
			conn.createStatement().executeUpdate("create table t_" + mode + " (id integer)");
			assertEquals(1, conn.createStatement().executeUpdate("insert into t_" + mode + " values (1)"));
			assertEquals(1, count(conn, "t_" + mode));
			conn.close();
		}
	}

	@Test
	public void refusesNullUserOrPassword() throws Exception {
		assertFails("UserName cannot be null", () -> DriverManager.getConnection(url(EMBEDDED), null, "password"));
		assertFails("Password cannot be null", () -> DriverManager.getConnection(url(CLIENT), "user", null));
	}

	@Test
	public void failedConnectGivesEngineReason() throws Exception {
		// The folders in this path do not exist, so the engine cannot create the file.
		String missing = new File(folder.getRoot(), "no/such/folder/x.db").getAbsolutePath();
		assertFails("SQL Connection failed: unable to open database file",
				() -> DriverManager.getConnection("jdbc:dopradb:embedded:" + missing, "user", "password"));
	}

	@Test
	public void answersOnlyItsOwnUrls() throws Exception {
		Driver driver = new Driver();
		assertTrue(driver.acceptsURL(url(CLIENT)));
		assertFalse(driver.acceptsURL("jdbc:other:test.db"));
		Properties info = new Properties();
		info.setProperty("user", "user");
		info.setProperty("password", "password");
		// For a URL of another driver, connect returns null instead of throwing, as JDBC requires,
		// so DriverManager can try its other drivers.
		assertNull(driver.connect("jdbc:other:test.db", info));
	}
}
