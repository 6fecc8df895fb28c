/*
 * Fixed result set over catalog or schema names, driven by the superclass; the string passed to
 * the constructor is kept in the inherited str field and used only to label error messages. Every
 * JDBC 4 read or update method declared here throws SQLException, except getHoldability, isClosed,
 * isWrapperFor and the two updateSQLXML methods. isClosed reports the inherited isClose flag, and
 * Jdbc4DbSchemas extends this class to supply a single row value.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractDbCatalogs;

import java.io.InputStream;
import java.io.Reader;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

public class Jdbc4DbCatalogs extends AbstractDbCatalogs implements
		ResultSet {

	/**
	 * The label is stored by the superclass; for example, new Jdbc4DbCatalogs("catalog") makes
	 * getRowId(1) fail with "not support in the db catalog!".
	 */
	public Jdbc4DbCatalogs(String str) {
		super(str);
	}

	/**
	 * No column lookup or row check runs before the throw, so any index, even 0 or one past the
	 * last column, gets the same message rather than an index error.
	 */
	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	/**
	 * Updates are refused rather than ignored, so a caller never believes a row change took effect
	 * on this fixed result.
	 */
	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateRowId(String columnLabel, RowId x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public int getHoldability() throws SQLException {
		return 0;
	}

	/**
	 * Reflects the inherited isClose flag directly; the unsupported methods here do not check it,
	 * so they throw the same message after close.
	 */
	@Override
	public boolean isClosed() throws SQLException {
		return isClose;
	}

	@Override
	public void updateNString(int columnIndex, String nString)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNString(String columnLabel, String nString)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	/**
	 * As with the other update methods, the column index or label is not validated before the
	 * throw.
	 */
	@Override
	public void updateNClob(int columnIndex, NClob nClob)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNClob(String columnLabel, NClob nClob)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	/**
	 * NClob reads fail by index and by name alike; the column name is not matched against the
	 * result's columns.
	 */
	@Override
	public NClob getNClob(int i) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public NClob getNClob(String colName) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	/**
	 * Unlike the other update methods, both SQLXML updates have empty bodies and return without an
	 * exception.
	 */
	@Override
	public void updateSQLXML(int columnIndex, SQLXML xmlObject)
			throws SQLException {
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML xmlObject)
			throws SQLException {
	}

	/**
	 * No fallback to getString happens here, so a caller that needs the name value must use
	 * getString instead.
	 */
	@Override
	public String getNString(int columnIndex) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public Reader getNCharacterStream(int columnIndex)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public Reader getNCharacterStream(String columnLabel)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	/**
	 * Length arguments are ignored, so a negative or overflowing length gives the same exception
	 * as a valid one.
	 */
	@Override
	public void updateNCharacterStream(int columnIndex, Reader x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	/**
	 * The stream passed in is neither read nor closed; it stays owned by the caller, who must
	 * close it.
	 */
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream,
			long length) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	/**
	 * The no-length overloads fail with the same message as the length forms, so choosing either
	 * overload changes nothing for the caller.
	 */
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	@Override
	public void updateClob(int columnIndex, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateClob(String columnLabel, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader)
			throws SQLException {
		throw new SQLException("not support in the db "+str+"!");

	}

	/**
	 * Throws for any interface, including ResultSet itself, while isWrapperFor answers false, so
	 * callers that check first never call this.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("not support in the db "+str+"!");
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
}
