package com.huawei.dopradb;

import com.huawei.dopradb.jdbc.DbVersion;
import com.huawei.dopradb.jdbc4.Jdbc4Connection;
import com.huawei.dopradb.util.DopraConfig;
import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver. It registers itself with DriverManager when the class loads and opens
 * connections for the URLs <code>jdbc:dopradb:embedded:&lt;name&gt;</code> (embedded engine) and
 * <code>jdbc:dopradb:client:&lt;name&gt;</code> (client library), where the name is the database to
 * connect to.
 */
public class Driver implements java.sql.Driver {

	private static final String EMBEDDED_PREFIX = "jdbc:dopradb:embedded:";

	private static final String CLIENT_PREFIX = "jdbc:dopradb:client:";

	/**
	 * The property that gives the login timeout in seconds; without it DriverManager's is used.
	 */
	public static final String LOGIN_TIMEOUT = "loginTimeout";

	private static boolean engineStarted = false;

	static {
		try {
			// Registering when the class loads is what lets DriverManager find this driver once
			// the class has been loaded.
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			// A failed registration fails class initialisation, so the driver is never usable
			// while unregistered.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Opens a connection.
	 * @param url the database URL
	 * @param info "user" and "password", and optionally {@link #LOGIN_TIMEOUT}
	 * @return the connection, or null for a URL of another driver
	 * @throws SQLException if the user or password is null or the connect fails
	 */
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null, not throwing, lets DriverManager go on to the next registered driver.
		if (!acceptsURL(url)) {
			return null;
		}
		String user = info.getProperty("user");
		String password = info.getProperty("password");
		if (null == user) {
			throw new SQLException(DopraErrorMessage.ERR_USER_NAMENULL);
		}
		if (null == password) {
			throw new SQLException(DopraErrorMessage.ERR_PASSWORD_NULL);
		}
		// Any URL that passed acceptsURL and is not embedded is a client URL. The name is what
		// follows the prefix: "jdbc:dopradb:embedded:target/example.db" gives "target/example.db".
		boolean embedded = url.startsWith(EMBEDDED_PREFIX);
		String name = url.substring((embedded ? EMBEDDED_PREFIX : CLIENT_PREFIX).length());
		// The value is in seconds. A non-numeric value makes Long.parseLong throw
		// NumberFormatException, not SQLException.
		String timeout = info.getProperty(LOGIN_TIMEOUT, String.valueOf(DriverManager.getLoginTimeout()));

		DopraServer server = new DopraServer(embedded);
		if (embedded) {
			// The engine must be initialised before the first embedded connect; client connections
			// skip this step.
			startEngine(server);
		}
		// Whatever the connect call puts here is added to the failure message.
		StringBuffer ecode = new StringBuffer();
		long handle = server.DB_SqlConnect(user, password, name, ecode, Long.parseLong(timeout));
		if (DopraUtil.INVALID_HANDLE == handle) {
			throw new SQLException(DopraErrorMessage.SQL_CONN_FAILED + ": " + ecode);
		}
		return new Jdbc4Connection(url, user, handle, password, server);
	}

	/**
	 * Starts the embedded engine once per JVM. An application that started it first with its own
	 * DopraConfig keeps its settings: the engine ignores the later call.
	 */
	private static synchronized void startEngine(DopraServer server) {
		// The flag is set only after DB_SqlSysInit returns, so if it throws, the next embedded
		// connect tries again.
		if (!engineStarted) {
			server.DB_SqlSysInit(new DopraConfig());
			engineStarted = true;
		}
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// A null URL gives false rather than an exception, so connect also returns null for it.
		return null != url && (url.startsWith(EMBEDDED_PREFIX) || url.startsWith(CLIENT_PREFIX));
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		throw new SQLException(DopraErrorMessage.DRIVER_EXCEPTION);
	}

	@Override
	public int getMajorVersion() {
		return DbVersion.getMajorVersion();
	}

	@Override
	public int getMinorVersion() {
		return DbVersion.getMinorVersion();
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException(DopraErrorMessage.DRIVER_EXCEPTION);
	}
}
