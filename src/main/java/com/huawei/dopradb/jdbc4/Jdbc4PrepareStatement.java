/*
 * Binds parameters for a server-side prepared statement and builds JDBC 4 result sets for it, on
 * top of AbstractJdbcPrepareStatement, which holds the statement handle stmt. setNString reuses
 * the ordinary string binding path. Every stream, LOB, RowId and SQLXML setter declared here
 * throws SQLException without touching any state, so such values can only be bound through the
 * inherited setters. isClosed reads the shared handle, and finalize sends a garbage-collected
 * statement through close.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcConnection;
import com.huawei.dopradb.jdbc.AbstractJdbcPrepareStatement;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

public class Jdbc4PrepareStatement extends AbstractJdbcPrepareStatement {
    /**
     * The server, connection and SQL text go straight to the base constructor, which can throw
     * SQLException as declared.
     */
    public Jdbc4PrepareStatement(DopraServer server, Connection connection, String sql) throws SQLException {
        super(server, connection, sql);
    }


    /**
     * Checks the connection handle first, then the index, so a closed connection is reported
     * before a bad index. A null x binds an SQL NULL, as setString does.
     */
    @Override
    public final void setNString(int parameterIndex, String x) throws SQLException {
        ((AbstractJdbcConnection) getConnection()).validateConnectionHandle();

        // Checked before the bind so a bad index fails here.
        checkForInvalidIndex(parameterIndex);

        // Bound as setString binds, so execute finds the value with the other bound parameters.
        setString(parameterIndex, x);

    }

    /**
     * Calls close when the collector finalizes a statement nobody closed; when or whether that
     * happens is up to the JVM, so callers still need to close explicitly.
     */
    @Override
    protected void finalize() throws Throwable {
        close();
    }

    /**
     * Returns a Jdbc4ResultSet built from this statement, using the constructor that takes an
     * AbstractJdbcPrepareStatement.
     */
    @Override
    public ResultSet createResultSet(DopraServer server,
                                     AbstractJdbcPrepareStatement statement)
            throws SQLException {
        return new Jdbc4ResultSet(server, statement);
    }


    /**
     * Closed means the inherited stmt handle equals DopraUtil.INVALID_HANDLE; any other handle
     * value counts as open, and the server is not contacted.
     */
    @Override
    public final boolean isClosed() throws SQLException {
        if (stmt == DopraUtil.INVALID_HANDLE) {
            return true;
        }
        return false;
    }
    /**
     * Throws for every argument, false included, so pooling can never be switched on; isPoolable
     * below matches this by always answering false.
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
     * This setter and every setter below it, up to unwrap, throw at once without checking the
     * connection handle or the index. Unlike setNString, they never report a closed connection or
     * a bad index.
     */
    @Override
    public final void setNCharacterStream(int parameterIndex, Reader value,
                                          long length) throws SQLException {
        throw new SQLException("No support set NCharacterStream parameter in PrepareStatement! ");
    }

    /**
     * Both NClob forms and the Reader forms further down are rejected too, so national-character
     * LOB data cannot be bound through this class.
     */
    @Override
    public final void setNClob(int parameterIndex, NClob value) throws SQLException {
        throw new SQLException("No support set NClob in PrepareStatement! ");
    }

    @Override
    public final void setClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        throw new SQLException("No support set Clob parameter in PrepareStatement! ");
    }

    @Override
    public final void setBlob(int parameterIndex, InputStream inputStream, long length)
            throws SQLException {
        throw new SQLException("No support set Blob parameter in PrepareStatement! ");
    }

    @Override
    public final void setNClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        throw new SQLException("No support set NClob parameter in PrepareStatement! ");
    }

    @Override
    public final void setRowId(int parameterIndex, RowId x) throws SQLException {
        throw new SQLException("No support set RowId in PrepareStatement! ");
    }

    @Override
    public final void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException("No support set SQLXML in PrepareStatement! ");
    }

    @Override
    public final void setAsciiStream(int parameterIndex, InputStream x,
                                     long length) throws SQLException {
        throw new SQLException("No support set AsciiStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setBinaryStream(int parameterIndex, InputStream x,
                                      long length) throws SQLException {
        throw new SQLException("No support set BinaryStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setCharacterStream(int parameterIndex, Reader reader,
                                         long length) throws SQLException {
        throw new SQLException("No support set CharacterStream parameter in PrepareStatement! ");
    }

    /**
     * The overloads without a length fail just as their length-taking forms do, so choosing one
     * overload over another never changes the outcome.
     */
    @Override
    public final void setAsciiStream(int parameterIndex, InputStream x)
            throws SQLException {
        throw new SQLException("No support set AsciiStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setBinaryStream(int parameterIndex, InputStream x)
            throws SQLException {
        throw new SQLException("No support set BinaryStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setCharacterStream(int parameterIndex, Reader reader)
            throws SQLException {
        throw new SQLException("No support set CharacterStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setNCharacterStream(int parameterIndex, Reader value)
            throws SQLException {
        throw new SQLException("No support set NCharacterStream parameter in PrepareStatement! ");
    }

    @Override
    public final void setClob(int parameterIndex, Reader reader)
            throws SQLException {
        throw new SQLException("No support set Clob parameter in PrepareStatement! ");
    }

    @Override
    public final void setBlob(int parameterIndex, InputStream inputStream)
            throws SQLException {
        throw new SQLException("No support set Blob parameter in PrepareStatement! ");
    }

    @Override
    public final void setNClob(int parameterIndex, Reader reader)
            throws SQLException {
        throw new SQLException("No support set NClob parameter in PrepareStatement! ");
    }

    /**
     * Throws for every interface, while isWrapperFor below returns false for all of them, so a
     * caller that asks isWrapperFor first never reaches this exception.
     */
    @Override
    public final Object unwrap(Class iface) throws SQLException {
        throw new SQLException("No support unwrap in PrepareStatement! ");
    }

    @Override
    public final boolean isWrapperFor(Class iface) throws SQLException {
        return false;
    }
}
