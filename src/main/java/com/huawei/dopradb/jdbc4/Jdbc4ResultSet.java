/*
 * Reads the rows of a query result through the JDBC 4 interface, on top of AbstractJdbcResultSet,
 * which owns the statement handle, the current column index and the reusable column buffer col.
 * getNString by index fetches straight from the server through DB_SqlColumnValGet into col, while
 * the label form goes through the inherited getValue. getMetaData wraps the same statement handle
 * in Jdbc4ResultSetMetaData. Every update method declared here throws SQLException, as do the
 * RowId, NClob, SQLXML and national-stream getters.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcPrepareStatement;
import com.huawei.dopradb.jdbc.AbstractJdbcResultSet;
import com.huawei.dopradb.jdbc.AbstractJdbcStatement;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

public class Jdbc4ResultSet extends AbstractJdbcResultSet implements ResultSet {
    /**
     * Takes the result of a plain Statement; the next constructor takes a prepared statement, and
     * both hand everything to the base class.
     */
    public Jdbc4ResultSet(DopraServer server, AbstractJdbcStatement statement)
            throws SQLException {
        super(server, statement);
    }

    public Jdbc4ResultSet(DopraServer server, AbstractJdbcPrepareStatement statement) throws SQLException {
        super(server, statement);
    }

    /**
     * The connection handle is checked first, so a closed connection fails before any metadata
     * object exists. Each call builds a new Jdbc4ResultSetMetaData from the current statement
     * handle and this result set.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        validateConnectionHandleForResultSet();
        return new Jdbc4ResultSetMetaData(getStmt(), this);
    }


    /**
     * Both getRowId forms throw whatever the column or cursor position, even before any row has
     * been fetched.
     */
    @Override
    public final RowId getRowId(int columnIndex) throws SQLException {
        throw new SQLException("Don't Support getRowId method! ");
    }

    @Override
    public final RowId getRowId(String columnLabel) throws SQLException {
        throw new SQLException("Don't Support getRowId method! ");
    }

    /**
     * Every update method declared from here on throws the same row-update error without looking
     * at its arguments, so no change ever reaches the current row or the server.
     */
    @Override
    public final void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateRowId(String columnLabel, RowId x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    /**
     * Returns HOLD_CURSORS_OVER_COMMIT as a fixed constant, without consulting the statement that
     * produced this result set.
     */
    @Override
    public final int getHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public final boolean isClosed() throws SQLException{
        return false;
    }
    @Override
    public final void updateNString(int columnIndex, String nString)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNString(String columnLabel, String nString)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(int columnIndex, NClob nClob)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(String columnLabel, NClob nClob)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    /**
     * getNClob and getSQLXML, in both the index and the label form, throw a datatype error instead
     * of reading the column, so values of these types are never returned here.
     */
    @Override
    public final NClob getNClob(int i) throws SQLException {
        throw new SQLException("Don't Support NClob datatype ! ");
    }

    @Override
    public final NClob getNClob(String string) throws SQLException {
        throw new SQLException("Don't Support NClob datatype ! ");
    }

    @Override
    public final SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new SQLException("Don't Support SQLXML datatype ! ");
    }

    @Override
    public final SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new SQLException("Don't Support SQLXML datatype ! ");
    }

    /**
     * updateSQLXML fails with the row-update message, not the SQLXML datatype message that
     * getSQLXML uses.
     */
    @Override
    public final void updateSQLXML(int columnIndex, SQLXML xmlObject)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateSQLXML(String columnLabel, SQLXML xmlObject)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    /**
     * Checks first that a row is current, then turns the 1-based JDBC column into the 0-based
     * value stored in the shared index field: column 1 becomes 0 and column 3 becomes 2. The
     * native call fills col, whose value is cast to String. Any status other than SQL_SUCCESS
     * returns null instead of throwing. The true argument matches the flag that getNString(String)
     * passes to getValue.
     */
    @Override
    public final String getNString(int columnIndex) throws SQLException {
        checkIfRecordFetchedOrNoMoreRecords();
        // No range check happens here, so column 0 becomes index -1 and is passed to the server
        // unchanged.
        index = columnIndex - 1;
        // 0 means the native call succeeded
        if (server.DB_SqlColumnValGet(getStmt(), index, col, true,
                getEncoding()) == DopraUtil.SQL_SUCCESS)
            return (String) col.getValueData();
        else
            return null;
    }

    /**
     * Applies the same current-row check, then resolves the label through the inherited getValue,
     * passing true just as the index form passes true to DB_SqlColumnValGet.
     */
    @Override
    public final String getNString(String columnLabel) throws SQLException {
        checkIfRecordFetchedOrNoMoreRecords();
        return getValue(columnLabel, true);
    }

    /**
     * getNCharacterStream throws in both forms, so national character data comes back here only as
     * a whole String from getNString.
     */
    @Override
    public final Reader getNCharacterStream(int i) throws SQLException {
        throw new SQLException("Don't Support getNCharacterStream method! ");
    }

    @Override
    public final Reader getNCharacterStream(String string) throws SQLException {
        throw new SQLException("Don't Support getNCharacterStream method! ");
    }

    /**
     * The length-taking update overloads for streams and LOBs follow; none of them reads the
     * length, since each throws before using any argument.
     */
    @Override
    public final void updateNCharacterStream(int columnIndex, Reader x,
                                             long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNCharacterStream(String columnLabel, Reader reader,
                                             long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateAsciiStream(int columnIndex, InputStream x,
                                        long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBinaryStream(int columnIndex, InputStream x,
                                         long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateCharacterStream(int columnIndex, Reader x,
                                            long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateAsciiStream(String columnLabel, InputStream x,
                                        long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBinaryStream(String columnLabel, InputStream x,
                                         long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateCharacterStream(String columnLabel, Reader reader,
                                            long length) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBlob(int columnIndex, InputStream x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBlob(String columnLabel, InputStream x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateClob(int columnIndex, Reader x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateClob(String columnLabel, Reader x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(int columnIndex, Reader x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(String columnLabel, Reader x, long length)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    /**
     * The overloads without a length behave the same way, so leaving out the length does not
     * change the error.
     */
    @Override
    public final void updateNCharacterStream(int columnIndex, Reader x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNCharacterStream(String columnLabel, Reader reader)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateAsciiStream(int columnIndex, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBinaryStream(int columnIndex, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateCharacterStream(int columnIndex, Reader x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateAsciiStream(String columnLabel, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBinaryStream(String columnLabel, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateCharacterStream(String columnLabel, Reader reader)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBlob(int columnIndex, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateBlob(String columnLabel, InputStream x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateClob(String columnLabel, Reader x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final void updateNClob(String columnLabel, Reader x)
            throws SQLException {
        throw new SQLException("Don't Support row Update! ");
    }

    @Override
    public final Object unwrap(Class iface) throws SQLException {
        return null;

    }

    /**
     * Reports false for every class, so a caller that consults it before unwrap never asks unwrap
     * for an interface.
     */
    @Override
    public final boolean isWrapperFor(Class iface) throws SQLException {
        return false;

    }
}
