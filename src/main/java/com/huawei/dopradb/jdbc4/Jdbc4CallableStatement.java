/*
 * Callable statement for the JDBC 4 layer, built by Jdbc4Connection.prepareCall after the
 * connection handle is validated; the superclass holds the statement handle and parameter state.
 * It chooses Jdbc4ResultSet as the result type and reports open or closed from the inherited
 * statement handle. Of the JDBC 4 additions, setNString by index delegates to setString, and the
 * index-based stream, LOB, RowId and SQLXML setters throw SQLException. The name-based setters
 * declared here have empty bodies, and the getters for RowId, NClob, SQLXML, NString and character
 * streams return null. Pooling and unwrapping are reported as absent.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcCallableStatement;
import com.huawei.dopradb.jdbc.AbstractJdbcConnection;
import com.huawei.dopradb.jdbc.AbstractJdbcPrepareStatement;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

public class Jdbc4CallableStatement extends AbstractJdbcCallableStatement implements CallableStatement {

	/**
	 * Takes the owning connection and the SQL text and leaves all setup to the superclass, so a
	 * failure there propagates as SQLException before any object reaches prepareCall's caller.
	 */
	public Jdbc4CallableStatement(DopraServer server,
			AbstractJdbcConnection connection, String sql)
			throws SQLException {
		super(server, connection, sql);
	}

	/**
	 * Factory override used in place of the superclass choice, so result sets made through this
	 * statement are Jdbc4ResultSet objects over the given statement and server.
	 */
	@Override
	public ResultSet createResultSet(DopraServer server, AbstractJdbcPrepareStatement s) throws SQLException {
		return new Jdbc4ResultSet(server, s);
	}
	
	/**
	 * Binds the value as a string parameter, as setString does.
	 */
	@Override
	public final void setNString(int parameterIndex, String x) throws SQLException {
		((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
		// A null is bound as an SQL NULL. The length passed is the char count from
		// String.length(), not a byte count in the target encoding.
		checkForInvalidIndex(parameterIndex);
		// Bound as setString binds, so execute finds the value with the other bound parameters.
		setString(parameterIndex, x);
	}
	
	/**
	 * Like every name-based setter in this class, the body is empty: the name is not looked up,
	 * and the value is neither stored nor checked.
	 */
	@Override
	public void setNString(String parameterName, String value) throws SQLException {

	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {

	}

	@Override
	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {

	}

	@Override
	public void setClob(String parameterName, Reader reader, long length) throws SQLException {

	}

	/**
	 * Output values of these JDBC 4 types are not read here; this and the matching getters below
	 * return null, which a caller cannot tell apart from an SQL NULL result.
	 */
	@Override
	public final RowId getRowId(int parameterIndex) throws SQLException {
		return null;
	}

	@Override
	public final RowId getRowId(String parameterName) throws SQLException {
		return null;
	}

	@Override
	public void setNClob(String parameterName, NClob value) throws SQLException {

	}

	/**
	 * Index and name forms behave alike, returning null without checking that the parameter exists
	 * or that the statement is open.
	 */
	@Override
	public final NClob getNClob(int parameterIndex) throws SQLException {
		return null;
	}

	/**
	 * Index-based LOB and stream setters throw rather than ignore the value, so a caller learns at
	 * bind time that nothing was bound; the Reader is not read or closed and stays the caller's to
	 * close.
	 */
	@Override
	public final void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("No support set NClob parameter in PrepareStatement! ");
	}

	@Override
	public final NClob getNClob(String parameterName) throws SQLException {
		return null;
	}

	@Override
	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {

	}

	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {

	}

	@Override
	public final SQLXML getSQLXML(int parameterIndex) throws SQLException {
		return null;
	}

	@Override
	public final SQLXML getSQLXML(String parameterName) throws SQLException {
		return null;
	}

	/**
	 * Returns null even when setNString bound a value at this index, since nothing here reads
	 * bound or output state.
	 */
	@Override
	public final String getNString(int parameterIndex) throws SQLException {
		return null;
	}

	@Override
	public final String getNString(String parameterName) throws SQLException {
		return null;
	}

	@Override
	public final Reader getNCharacterStream(int parameterIndex) throws SQLException {
		return null;
	}

	@Override
	public final Reader getNCharacterStream(String parameterName) throws SQLException {
		return null;
	}

	@Override
	public final Reader getCharacterStream(int parameterIndex) throws SQLException {
		return null;
	}

	@Override
	public final Reader getCharacterStream(String parameterName) throws SQLException {
		return null;
	}

	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException {
		
	}

	@Override
	public void setClob(String parameterName, Clob x) throws SQLException {
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {

	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {

	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {

	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {

	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {

	}

	@Override
	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {

	}

	@Override
	public void setClob(String parameterName, Reader reader) throws SQLException {
	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {

	}

	@Override
	public void setNClob(String parameterName, Reader reader) throws SQLException {

	}
	
	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException {

	}

	/**
	 * The length argument is never inspected, so any value, including a negative one, yields the
	 * same unsupported-operation exception.
	 */
	@Override
	public final void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		throw new SQLException("No support set NCharacterStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new SQLException("No support set NClob in PrepareStatement! ");
	}

	@Override
	public final void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("No support set Clob parameter in PrepareStatement! ");		
	}

	@Override
	public final void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {		
		throw new SQLException("No support set Blob parameter in PrepareStatement! ");		
	}

	@Override
	public final void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("No support set NClob parameter in PrepareStatement! ");		
	}

	/**
	 * RowId binding by index is refused; the method is final, so a subclass cannot add support by
	 * overriding it.
	 */
	@Override
	public final void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new SQLException("No support set RowId in PrepareStatement! ");		
	}

	@Override
	public final void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		throw new SQLException("No support set SQLXML in PrepareStatement! ");		
	}

	@Override
	public final void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("No support set AsciiStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("No support set BinaryStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("No support set CharacterStream parameter in PrepareStatement! ");		
	}

	/**
	 * The no-length stream variants fail with the same messages as the length variants, so
	 * switching between overloads does not change the error a caller sees.
	 */
	@Override
	public final void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		throw new SQLException("No support set AsciiStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		throw new SQLException("No support set BinaryStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("No support set CharacterStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		throw new SQLException("No support set NCharacterStream parameter in PrepareStatement! ");		
	}

	@Override
	public final void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("No support set Clob parameter in PrepareStatement! ");		
	}

	@Override
	public final void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		throw new SQLException("No support set Blob parameter in PrepareStatement! ");		
	}

	/**
	 * Open or closed comes only from the statement handle inherited from the superclass: when it
	 * equals DopraUtil.INVALID_HANDLE the statement counts as closed, and any other value counts
	 * as open.
	 */
	@Override
	public final boolean isClosed() throws SQLException {
		if(stmt == DopraUtil.INVALID_HANDLE)
			return true;
		return false;
	}

	/**
	 * Any pooling request, even setPoolable(false), throws, while isPoolable reports false.
	 */
	@Override
	public final void setPoolable(boolean poolable) throws SQLException {
		throw new SQLException("No support pool in PrepareStatement! ");		
	}

	@Override
	public final boolean isPoolable() throws SQLException {
		return false;
	}

	/**
	 * Reports no wrapped interfaces for any argument, so callers that check this first never reach
	 * unwrap, which throws.
	 */
	@Override
	public final boolean isWrapperFor(Class iface) throws SQLException {
		return false;
	}

	@Override
	public final Object unwrap(Class iface) throws SQLException {
		throw new SQLException("No support unwrap in PrepareStatement! ");
	}
}
