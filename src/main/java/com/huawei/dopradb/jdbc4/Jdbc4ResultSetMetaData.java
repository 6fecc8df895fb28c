/*
 * Adds the JDBC 4 wrapper queries to AbstractJdbcResultSetMetaData, which gets the native
 * statement handle and the owning result set; Jdbc4ResultSet.getMetaData builds a new instance on
 * each call.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcResultSet;
import com.huawei.dopradb.jdbc.AbstractJdbcResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class Jdbc4ResultSetMetaData extends AbstractJdbcResultSetMetaData
        implements ResultSetMetaData {

    public Jdbc4ResultSetMetaData(long stmt, AbstractJdbcResultSet jrs) {
        super(stmt, jrs);
    }

    @Override
    public final Object unwrap(Class iface) throws SQLException {
        return null;
    }

    @Override
    public final boolean isWrapperFor(Class iface) throws SQLException {
        return false;
    }
}
