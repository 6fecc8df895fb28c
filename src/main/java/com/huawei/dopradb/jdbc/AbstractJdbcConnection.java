package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DBSQLState;
import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Connection over one native connection handle of a {@link DopraServer}. The handle value
 * {@link DopraUtil#INVALID_HANDLE} means closed; statements check it through
 * {@link #validateConnectionHandle()} before each native call.
 */
public abstract class AbstractJdbcConnection implements Connection {

	/**
	 * The native bridge the handle belongs to; statements made by the connection use it too.
	 */
	protected DopraServer server;

	/**
	 * Holds the native handle from DB_SqlConnect, or DopraUtil.INVALID_HANDLE once the connection
	 * is closed. The field is private, so only the constructor and close assign it.
	 */
	private long conn;

	private final String url;

	private final String user;

	/**
	 * Starts true and is never read back from the engine. It records only what setAutoCommit last
	 * applied, and commit and rollback use it to decide whether to refuse.
	 */
	private boolean autoCommit = true;

	/**
	 * @param url the URL the connection was opened with
	 * @param user the user name
	 * @param dbHandle native connection handle from DB_SqlConnect
	 * @param password the password (checked by the engine at connect)
	 * @param server the native bridge that made the handle
	 * @throws SQLException if something wrong happen
	 */
	public AbstractJdbcConnection(String url, String user, long dbHandle, String password, DopraServer server)
			throws SQLException {
		this.url = url;
		this.user = user;
		this.conn = dbHandle;
		this.server = server;
	}

	/**
	 * @return the native connection handle, 0 once closed
	 */
	public long getConn() {
		return conn;
	}

	/**
	 * @return the encoding used for SQL text and values
	 */
	public String getEncoding() {
		return DopraUtil.DEFAULT_ENCODING;
	}

	/**
	 * @return the URL the connection was opened with
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return user;
	}

	/**
	 * Throws once the connection is closed.
	 * @throws SQLException if the handle is invalid
	 */
	public void validateConnectionHandle() throws SQLException {
		if (DopraUtil.INVALID_HANDLE == conn) {
			throw new SQLException(DopraErrorMessage.ERR_CONN_INVALID,
					DBSQLState.CONNECTION_DOES_NOT_EXIST.getState());
		}
	}

	/**
	 * Disconnects once; a later call does nothing. An open transaction is rolled back by the
	 * engine.
	 */
	@Override
	public void close() throws SQLException {
		// The handle is cleared only after the disconnect call. If that call throws, the handle is
		// kept and close can be tried again. Once it is cleared, a second close makes no native
		// call.
		if (DopraUtil.INVALID_HANDLE != conn) {
			server.DB_SqlDisconnect(conn);
			conn = DopraUtil.INVALID_HANDLE;
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return DopraUtil.INVALID_HANDLE == conn;
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		// The timeout is not used and the engine is not asked. true means only that close has not
		// run.
		return DopraUtil.INVALID_HANDLE != conn;
	}

	/**
	 * Switching auto-commit off opens a transaction; switching it back on commits it.
	 */
	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		validateConnectionHandle();
		// Setting the current value does nothing, so no commit and no extra BEGIN is sent.
		if (this.autoCommit == autoCommit) {
			return;
		}
		if (autoCommit) {
			// Turning auto-commit on ends the transaction that begin opened by committing it, not
			// by rolling it back.
			server.DB_SqlCommit(conn);
		} else {
			begin();
		}
		// The flag changes only after the engine call returns. If the commit or the BEGIN throws,
		// it keeps its old value.
		this.autoCommit = autoCommit;
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return autoCommit;
	}

	/**
	 * Commits the open transaction and opens the next one.
	 * @throws SQLException with auto-commit on
	 */
	@Override
	public void commit() throws SQLException {
		validateTransaction();
		// Commit runs before BEGIN, so a transaction is always open while auto-commit is off. If
		// the commit throws, no BEGIN is sent.
		server.DB_SqlCommit(conn);
		begin();
	}

	/**
	 * Rolls back the open transaction and opens the next one.
	 * @throws SQLException with auto-commit on
	 */
	@Override
	public void rollback() throws SQLException {
		validateTransaction();
		server.DB_SqlRollback(conn);
		begin();
	}

	private void validateTransaction() throws SQLException {
		// The handle is checked first, so a closed connection reports the connection error rather
		// than the auto-commit error.
		validateConnectionHandle();
		if (autoCommit) {
			throw new SQLException(DopraErrorMessage.ERR_AUTOCOMMIT_ON, DBSQLState.OBJECT_NOT_IN_STATE.getState());
		}
	}

	private void begin() throws SQLException {
		// Each BEGIN uses a statement of its own. It is closed in finally even when BEGIN fails,
		// so no statement is left open.
		Statement st = createStatement();
		try {
			st.executeUpdate("BEGIN");
		} finally {
			st.close();
		}
	}

	@Override
	public String getCatalog() throws SQLException {
		return DopraUtil.DEFAULT_CATALOG;
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_SET_CATALOG);
	}

	@Override
	public String getSchema() throws SQLException {
		return DopraUtil.DEFAULT_SCHEMA;
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_SET_SCHEMA);
	}

	@Override
	public void abort(Executor executor) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_ABORT);
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NETWORK_TIMEOUT);
	}

	/**
	 * @return 0: no network timeout
	 */
	@Override
	public int getNetworkTimeout() throws SQLException {
		return 0;
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NATIVE_S_Q_L);
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		throw new SQLException(DopraErrorMessage.CANN_T_SET_READ_ONLY);
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_TRANSACTION);
	}

	/**
	 * @return {@link Connection#TRANSACTION_SERIALIZABLE}, the only level
	 */
	@Override
	public int getTransactionIsolation() throws SQLException {
		// This is a fixed answer, and the metadata's getDefaultTransactionIsolation returns it.
		// setTransactionIsolation refuses any call, even one naming this same level.
		return Connection.TRANSACTION_SERIALIZABLE;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		// No warning is ever recorded, so this is always null and clearWarnings has nothing to
		// clear.
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_TYPE_MAP);
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_TYPE_MAP);
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_HOLDABILITY);
	}

	@Override
	public int getHoldability() throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_HOLDABILITY);
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_SAVEPOINT);
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_SAVEPOINT);
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_ROLLBACK_SAVEPOINT);
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_RELEASE_SAVEPOINT);
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new SQLException(DopraErrorMessage.CREATESTATEMENT_ERROR);
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new SQLException(DopraErrorMessage.CREATESTATEMENT_ERROR);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		throw new SQLException(DopraErrorMessage.PREPARE_ERROR);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		throw new SQLException(DopraErrorMessage.PREPARE_ERROR);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLException(DopraErrorMessage.PREPARE_ERROR);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLException(DopraErrorMessage.PREPARE_ERROR);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		throw new SQLException(DopraErrorMessage.PREPARE_ERROR);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_CALLABLE_STATEMENT);
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_CALLABLE_STATEMENT);
	}

	@Override
	public Clob createClob() throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_CLOB);
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_BLOB);
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_ARRAY);
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_STRUCT);
	}
}
