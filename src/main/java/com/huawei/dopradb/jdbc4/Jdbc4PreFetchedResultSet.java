/*
 * Supplies the JDBC 4 methods for a read-only result set whose rows are already in memory. The
 * rows, the owning statement and the column metadata go unchanged to
 * AbstractJdbcPreFetchedResultSet, which keeps the cursor and the typed getters. What remains here
 * falls into three groups: each update method throws DON_T_SUPPORT_ROW_UPDATE; row ids, NClob,
 * SQLXML and national character streams throw their own messages; and getNString reads through
 * getString. Every method is final, so a subclass cannot make one of them start updating rows or
 * return row ids.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcPreFetchedResultSet;
import com.huawei.dopradb.jdbc.AbstractJdbcPreFetchedResultSetMetaData;
import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraErrorMessage;

import java.io.Reader;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.util.Vector;

/**
 * JDBC 4 result set over rows already fetched into memory, such as the database metadata
 * listings. Read only: the JDBC 4 methods answer as Jdbc4ResultSet answers them.
 */
public class Jdbc4PreFetchedResultSet extends AbstractJdbcPreFetchedResultSet implements ResultSet {

    /**
     * @param rows the rows, each a vector of its column values
     * @param stmt the statement that read them; its connection is checked on each next()
     * @param metaData the metadata of the columns
     */
    public Jdbc4PreFetchedResultSet(Vector<Vector<DopraColumn>> rows, Statement stmt,
            AbstractJdbcPreFetchedResultSetMetaData metaData) {
        // The base class takes ownership of the row vectors as given, and reads come from them
        // directly, so a caller must not change them after construction.
        super(rows, stmt, metaData);
    }

    @Override
    public final RowId getRowId(int columnIndex) throws SQLException {
        // Values are taken from the fetched rows and carry no row id, so both getRowId overloads
        // throw instead of returning null.
        throw new SQLException(DopraErrorMessage.ERR_GET_ROW_ID_METHOD);
    }

    @Override
    public final RowId getRowId(String columnLabel) throws SQLException {
        throw new SQLException(DopraErrorMessage.ERR_GET_ROW_ID_METHOD);
    }

    /**
     * Always reports cursors held over commit, as Jdbc4ResultSet does.
     */
    @Override
    public final int getHoldability() throws SQLException {
        // Rows sit in memory and no cursor is open on the engine, so a commit leaves nothing to
        // close.
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    /**
     * Always false, as Jdbc4ResultSet answers.
     */
    @Override
    public final boolean isClosed() throws SQLException {
        return false;
    }

    @Override
    public final NClob getNClob(int columnIndex) throws SQLException {
        // Both overloads throw, so a caller that wants large text must use getString.
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_NCLOB_DATATYPE);
    }

    @Override
    public final NClob getNClob(String columnLabel) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_NCLOB_DATATYPE);
    }

    @Override
    public final SQLXML getSQLXML(int columnIndex) throws SQLException {
        // XML is not mapped to any column type here; both overloads throw.
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_SQLXML);
    }

    @Override
    public final SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_SQLXML);
    }

    /**
     * Reads the column's value as getString does.
     */
    @Override
    public final String getNString(int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    @Override
    public final String getNString(String columnLabel) throws SQLException {
        // The label is resolved to a column index in the same way getString(String) resolves it,
        // so the same label rules apply here.
        return getString(columnLabel);
    }

    @Override
    public final Reader getNCharacterStream(int columnIndex) throws SQLException {
        // No national character reader is offered; a caller can wrap getNString in a StringReader.
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_NCHARACTER_STREAM_);
    }

    @Override
    public final Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_NCHARACTER_STREAM_);
    }

    @Override
    public final void updateNString(int columnIndex, String nString) throws SQLException {
        // The message names row updates for every update method here, including those that only
        // set a value, because the set cannot be changed at all.
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNString(String columnLabel, String nString) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateRowId(int columnIndex, RowId x) throws SQLException {
        // Row ids cannot be read, so they also cannot be written.
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    @Override
    public final void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_ROW_UPDATE);
    }

    /**
     * Returns null rather than throwing for any requested class, as Jdbc4ResultSet does.
     */
    @Override
    public final <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }

    @Override
    public final boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Always false, which matches unwrap returning null for every class.
        return false;
    }
}
