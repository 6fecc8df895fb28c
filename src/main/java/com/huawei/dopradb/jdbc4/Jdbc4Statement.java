/*
 * Creates plain statements whose results come back as Jdbc4ResultSet through the createResultSet
 * override, with the remaining behaviour in AbstractJdbcStatement. finalize sends a statement
 * nobody closed through close.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcConnection;
import com.huawei.dopradb.jdbc.AbstractJdbcStatement;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Jdbc4Statement extends AbstractJdbcStatement {

    public Jdbc4Statement(DopraServer server, AbstractJdbcConnection connection) throws SQLException {
        super(server, connection);
    }

    @Override
    protected void finalize() throws Throwable {
        close();
    }

    @Override
    public ResultSet createResultSet(DopraServer server,
                                     AbstractJdbcStatement stmt)
            throws SQLException {
        return new Jdbc4ResultSet(server, stmt);
    }

    /**
     * Throws for true and false alike; isPoolable always answers false.
     */
    @Override
    public final void setPoolable(boolean poolable) throws SQLException {
        throw new SQLException("No Support pool in statement!");
    }

    /**
     * A handle equal to DopraUtil.INVALID_HANDLE means closed. An SQLException from getStmt is
     * also taken to mean closed, so this check answers true instead of passing that error on.
     */
    @Override
    public final boolean isClosed() throws SQLException {

        try {
            if (DopraUtil.INVALID_HANDLE == getStmt()) {
                return true;
            }
        } catch (SQLException e) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPoolable() throws SQLException {
        return false;
    }

    /**
     * Throws for every class, which matches isWrapperFor, since it never reports a wrapper.
     */
    @Override
    public final Object unwrap(Class objClass) throws SQLException {
        throw new SQLException("No Support unwrap in Statement!");
    }

    @Override
    public final boolean isWrapperFor(Class objClass) throws SQLException {
        return false;
    }
}
