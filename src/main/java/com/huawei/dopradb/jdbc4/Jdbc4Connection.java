/*
 * Connection for the JDBC 4 layer that builds the Jdbc4 statement, prepared statement, callable
 * statement and metadata objects, each sharing this connection's server object. Statement
 * factories and client-info methods call validateConnectionHandle first, so a closed connection
 * fails before anything is built or changed. Client info lives only in a local Properties object,
 * and NClob and SQLXML creation and unwrapping are refused.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcConnection;
import com.huawei.dopradb.util.DopraServer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.util.Properties;

public class Jdbc4Connection extends AbstractJdbcConnection implements
		Connection {

	/**
	 * Held by reference: setClientInfo(Properties) replaces it and getClientInfo() returns it, so
	 * a caller's later changes to either object show up here.
	 */
	private Properties clientProperties = new Properties();

	public Jdbc4Connection(String url, String user, long dbHandle,
			String password, DopraServer server) throws SQLException {
		super(url, user, dbHandle, password, server);
	}

	@Override
	public final Statement createStatement() throws SQLException {
		validateConnectionHandle();
		return new Jdbc4Statement(server, this);
	}

	@Override
	public final PreparedStatement prepareStatement(String sql)
			throws SQLException {
		validateConnectionHandle();
		return new Jdbc4PrepareStatement(server, this, sql);
	}

	@Override
	public final CallableStatement prepareCall(String sql)
			throws SQLException {
		validateConnectionHandle();
		return new Jdbc4CallableStatement(server, this, sql);
	}

	/**
	 * Unlike the statement factories, metadata is built without validating the handle.
	 */
	@Override
	public final DatabaseMetaData getMetaData() throws SQLException {
		return new Jdbc4DatabaseMetaData(this);
	}

	@Override
	public final NClob createNClob() throws SQLException {
		throw new SQLException("No support NClob! ");
	}

	@Override
	public final SQLXML createSQLXML() throws SQLException {
		throw new SQLException("No support SQLXML! ");
	}

	@Override
	public final void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		try {
			validateConnectionHandle();
		} catch (SQLException e) {
			// The SQLException from validation is replaced by a bare SQLClientInfoException, the
			// only checked type this signature allows, so its message and cause are lost.
			throw new SQLClientInfoException();
		}
		clientProperties.setProperty(name, value);
	}

	@Override
	public final void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		try {
			validateConnectionHandle();
		} catch (SQLException e) {
			throw new SQLClientInfoException();
		}
		clientProperties = properties;
	}

	@Override
	public final String getClientInfo(String name) throws SQLException {
		validateConnectionHandle();
		String retValue = null;

		// A null name, or a null Properties object set through setClientInfo(Properties), makes
		// the lookup throw inside this try; the catch turns either case into a null result.
		try {
			retValue = clientProperties.getProperty(name);
		} catch (Exception e) {
			retValue = null;
		}

		return (retValue);
	}

	@Override
	public final Properties getClientInfo() throws SQLException {
		validateConnectionHandle();
		return (clientProperties);
	}

	@Override
	public final Object unwrap(Class iface) throws SQLException {
		throw new SQLException("No support unwrap! ");
	}

	@Override
	public final boolean isWrapperFor(Class iface) throws SQLException {
		return false;
	}

	/**
	 * When the garbage collector finalizes an unreachable connection, close is called on it.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
	}
}
