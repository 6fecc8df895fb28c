package com.huawei.dopradb.ds;

import com.huawei.dopradb.Driver;
import com.huawei.dopradb.util.DopraErrorMessage;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * DataSource that opens a new connection through the driver on each call. The URL is one of the
 * driver's forms, <code>jdbc:dopradb:embedded:&lt;name&gt;</code> or
 * <code>jdbc:dopradb:client:&lt;name&gt;</code>.
 */
public class JdbcSimpleDataSource implements DataSource, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A null or foreign URL makes connect throw SQL_CONN_FAILED, because the driver returns null
	 * for it.
	 */
	private String url;

	private String user;

	private String password;

	private int loginTimeout;

	/**
	 * A PrintWriter is not serializable, so the log writer is null after deserialization.
	 */
	private transient PrintWriter logWriter;

	/**
	 * @return the database URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the database URL
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the user name used by {@link #getConnection()}
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user name used by {@link #getConnection()}
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the password used by {@link #getConnection()}
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password used by {@link #getConnection()}
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Opens a connection with the configured user and password.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// The fields are read at call time, so a setter call affects only later connections.
		return getConnection(user, password);
	}

	/**
	 * Opens a connection with the given user and password.
	 */
	@Override
	public Connection getConnection(String username, String pwd) throws SQLException {
		return connect(username, pwd);
	}

	/**
	 * Opens a physical connection through the driver. Subclasses that override
	 * getConnection use this to reach the driver.
	 * @param username the user name, or null to leave it out
	 * @param pwd the password, or null to leave it out
	 * @return the new connection
	 * @throws SQLException if the driver does not take the URL, refuses or the connect fails
	 */
	protected final Connection connect(String username, String pwd) throws SQLException {
		Properties props = new Properties();
		// A null user or password is left out; the driver then refuses the connect with its own
		// null-user or null-password error.
		if (null != username) {
			props.setProperty("user", username);
		}
		if (null != pwd) {
			props.setProperty("password", pwd);
		}
		// Only a positive timeout is passed on. With 0, the driver falls back to DriverManager's
		// login timeout.
		if (loginTimeout > 0) {
			props.setProperty(Driver.LOGIN_TIMEOUT, String.valueOf(loginTimeout));
		}
		// The driver is called directly, not through DriverManager, so another registered driver
		// is never tried for this URL.
		Connection conn = new Driver().connect(url, props);
		// The driver returns null only when it does not accept the URL.
		if (null == conn) {
			throw new SQLException(DopraErrorMessage.SQL_CONN_FAILED + ": " + url);
		}
		return conn;
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		this.logWriter = out;
	}

	/**
	 * @param seconds the login timeout; 0 leaves it to the driver's default
	 * @throws SQLException if seconds is negative
	 */
	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		// 0 is allowed and means no timeout of this data source's own.
		if (seconds < 0) {
			// For example, -5 gives a message ending in "-5".
			throw new SQLException(DopraErrorMessage.ERR_INVALID_TIMEOUT_VALUE + seconds);
		}
		this.loginTimeout = seconds;
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException(DopraErrorMessage.DRIVER_EXCEPTION);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_UNWRAP);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
}
