/*
 * Gives the driver a CallableStatement that behaves as a prepared statement. The constructor hands
 * the SQL to the parent, and executing and binding by position are left to the parent. Registering
 * outputs, wasNull and every typed getter, by index or by name, throw an SQLException with the
 * out-parameter message, so none of them touches the native bridge. Setters that take a parameter
 * name throw with the named-parameter message instead. No state is kept here, so no call order
 * applies beyond the parent's own.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * CallableStatement over a native statement handle. It runs its SQL and binds its "?" parameters
 * as a prepared statement does; the engine has no out parameters and no named parameters, so the
 * methods for them refuse with an SQLException.
 */
public abstract class AbstractJdbcCallableStatement extends AbstractJdbcPrepareStatement implements
		CallableStatement {

	/**
	 * Prepares the SQL text as a prepared statement does.
	 * 
	 * @param server the native bridge of the connection
	 * @param connection the connection that owns the statement
	 * @param sql the SQL text, with "?" placeholders
	 * @throws SQLException if the statement can't be allocated or prepared
	 */
	public AbstractJdbcCallableStatement(DopraServer server, AbstractJdbcConnection connection, String sql)
			throws SQLException {
		// Only forwards to the parent constructor; this class adds no fields, so a failure during
		// the prepare leaves nothing of its own to clean up.
		super(server, connection, sql);
	}

	/*
	 * Out parameters: registering them and reading them back.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		// Refuses before the index or type is looked at, so an out-of-range index or an unknown
		// java.sql.Types code gets this same out-parameter error rather than a range error.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public boolean wasNull() throws SQLException {
		// Throws instead of returning false, because with no out parameter ever registered there
		// is no last read value for it to describe.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Array getArray(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Array getArray(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		// The scale argument is never read; the call fails exactly as the one-argument form does.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Blob getBlob(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Blob getBlob(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public boolean getBoolean(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public boolean getBoolean(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public byte getByte(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public byte getByte(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public byte[] getBytes(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public byte[] getBytes(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Clob getClob(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Clob getClob(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Date getDate(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		// The Calendar is ignored, so no time-zone conversion is attempted before the failure.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Date getDate(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public double getDouble(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public double getDouble(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public float getFloat(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public float getFloat(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public int getInt(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public int getInt(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public long getLong(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public long getLong(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Object getObject(int parameterIndex) throws SQLException {
		// A caller that only probes for a value still gets an exception, never null.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		// Fails before the Class argument is used, so a null type raises the SQLException rather
		// than a NullPointerException.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Object getObject(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Ref getRef(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Ref getRef(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public short getShort(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public short getShort(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public String getString(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public String getString(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Time getTime(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Time getTime(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public URL getURL(int parameterIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_OUT_PARAMETER);
	}

	/*
	 * Parameters set by name.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		// Named setters carry a different message from the out-parameter refusals, so a caller can
		// tell which unsupported feature it hit; values must be bound by their int position
		// through the parent's setters instead.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		// The stream is neither read nor closed here; the caller keeps ownership of it after the
		// exception.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setDate(String parameterName, Date x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setInt(String parameterName, int x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setNull(String parameterName, int sqlType) throws SQLException {
		// The SQL type code is not checked; the name alone makes the call fail.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setObject(String parameterName, Object x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setString(String parameterName, String x) throws SQLException {
		// Java picks this overload from the static type of the first argument, so a position
		// written as the String "1" lands here and fails, while the int 1 reaches the parent's
		// setString.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setTime(String parameterName, Time x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		// As with the other Calendar forms, the Calendar is never consulted before the refusal.
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}

	@Override
	public void setURL(String parameterName, URL x) throws SQLException {
		throw new SQLException(DopraErrorMessage.NO_SUPPORT_NAMED_PARAMETER);
	}
}
