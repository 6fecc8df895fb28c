package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.BindDataCache;
import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Abstract PreparedStatement backed by a native statement handle of a
 * {@link DopraServer}. Subclasses supply the concrete ResultSet creation.
 */
public abstract class AbstractJdbcPrepareStatement implements PreparedStatement {

    protected DopraServer server = null;

    private AbstractJdbcConnection connection = null;

    private long conn;

    protected long stmt = 0; // statement handle

    private String sql = "";

    private int noOfPlacHolders = 0;

    private ResultSet rs = null; // ResultSet which should be returned.

    private int resultType = 0; // Which represents type of result

    private boolean isUpdateCount = false;

    private SimpleDateFormat formater = null;

    private int maxRow = 100;

    private BindDataCache bindDataCache = null;

    /**
     * creats an object of PreparedStatement for set DbConnection and necessary infomation.
     * 
     * @param server - dregistered in the driver  ,implements necessary method 
     * @param connection - interface implemented by AbstractJdbcConnection
     * @param sqlText - SQL String to specify the statement
     * 
     */

    public AbstractJdbcPrepareStatement(DopraServer server, Connection connection, String sqlText) throws SQLException {

        this.server = server;
        // The connection must be an AbstractJdbcConnection, or this cast throws a
        // ClassCastException.
        this.connection = (AbstractJdbcConnection)connection;
        this.conn = this.connection.getConn();
        // Allocate statement handle.
        this.stmt = this.server.DB_SqlStmtAlloc(this.conn);
        // A zero handle means the native allocation failed. Nothing has been allocated yet, so
        // there is nothing to free.
        if (DopraUtil.INVALID_HANDLE == this.stmt) {
            throw new SQLException("Statement Allocation failed");
        }

        // prepare SQL text
        this.sql = prepareSQLtext(sqlText);

        // Prepare statement.
        try {
            // This must run after prepareSQLtext, because that call sets noOfPlacHolders, and the
            // native prepare receives the count.
            this.server.DB_SqlStmtPrepare(this.stmt, this.sql, this.noOfPlacHolders, getEncoding());
        } catch (Exception e) {
            // free statementHandle on exception
            this.server.DB_SqlStmtFree(this.stmt);
            // The handle is set to zero after freeing it, so that getStmt and close treat it as
            // already released and never free it twice.
            this.stmt = DopraUtil.INVALID_HANDLE;
            throw new SQLException(e.getMessage());
        }

        // The bind cache is sized from the placeholder count that prepareSQLtext just computed. It
        // must be created after the SQL text is rewritten.
        this.bindDataCache = new BindDataCache(this.noOfPlacHolders);
    }

    /**
     * Implement necessary method for creating ResultSet.
     * 
     * @param server - dregistered in the driver  ,implements necessary method 
     * @param jdbcPreparedStatement - interface for JDBC PreparedStatement
     * 
     */
    public abstract ResultSet createResultSet(DopraServer server, AbstractJdbcPrepareStatement jdbcPreparedStatement)
            throws SQLException;

    /**
     * Prepares the statement with the passed SQL Query string.
     * 
     * @param queryString passes SQL Query in String format.
     * @throws SQLException when Connection is not open.
     */
    public final void prepareStatement(String queryString) throws SQLException {
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Re-preparing replaces both the SQL and the placeholder count. Any values bound earlier
        // are lost once the cache is rebuilt below.
        this.sql = prepareSQLtext(queryString);
        this.server.DB_SqlStmtPrepare(getStmt(), this.sql, this.noOfPlacHolders, getEncoding());

        // A new cache discards all pending values and batch rows from the previous SQL text.
        this.bindDataCache = new BindDataCache(this.noOfPlacHolders);
    }

    /**
     * Executes the SQL query by binding the value and returns a resultset.
     * 
     * @return resultset object which was returned after executing the query.
     * @throws SQLException if any error orccurs during query preparation or execution.
     */
    public final ResultSet executeQuery() throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // The batch check and the binding must both happen before execute, because execute uses
        // whatever values are bound on the handle.
        validateIsBatchInProgress();
        bindCurrentRow();
        // Mode 3 is the query mode. A negative result means no result set is created, and it is
        // reported as an error.
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE_QUERY);
        if (this.resultType >= 0) {
            this.rs = createResultSet(this.server, this);
        } else {
            throw new SQLException(DopraErrorMessage.ERR_QUERY_EXECUTION_FAILED);
        }

        // Set the field in result set.
        ((AbstractJdbcResultSet)this.rs).setFields(DopraUtil.getFieldsFromQuery(this.sql));
        return this.rs;
    }

    /**
     * Executes an INSERT, UPDATE, DELETE statements and return number of rows
     * affected.
     * 
     * @return the row count for SQL Data Manipulation Language(DML) statements
     *         or 0 for SQL statements that return nothing.
     * @throws SQLException if any error occurs during query execution.
     */
    public final int executeUpdate() throws SQLException {
        int rws;

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        validateIsBatchInProgress();
        bindCurrentRow();
        // Mode 2 is the update mode. The row count is read only when the result type is not
        // negative; otherwise the method reports 0.
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE_UPDATE);
        if (this.resultType >= 0) {
            rws = this.server.DB_SqlGetRowsAffected(getStmt());
        } else {
            rws = 0;
        }

        return rws;
    }

    /**
     * Sets NULL value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            NULL value has to be set.
     * @param sqlType specifies the type of NULL value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setNull(int parameterIndex, int sqlType) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Create sqlParam object and set it to cache
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil
                .getGmdbDataTypeId(sqlType), 0, 0, null);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets boolean value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            boolean value has to be set.
     * @param x specifies the boolean value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setBoolean(int parameterIndex, boolean x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Convert boolean to integer and create a string object
        String strObj = String.valueOf((x) ? 1 : 0);

        // Create sqlParam object and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_BOOL, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets Byte value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Byte value has to be set.
     * @param x specifies the Byte value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setByte(int parameterIndex, byte x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);
        // A byte is bound as a one-element byte array through setBytes, which repeats the
        // connection and index checks.
        byte[] byteObj = { x };
        setBytes(parameterIndex, byteObj);
    }

    /**
     * Sets Short value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Short value has to be set.
     * @param x specifies the Short value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setShort(int parameterIndex, short x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Convert short to String object
        String strObj = String.valueOf(x);

        // Create sqlParam object and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_SMALLINT, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);

    }

    /**
     * Sets Int value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Int value has to be set.
     * @param x specifies the Int value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setInt(int parameterIndex, int x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Convert int to string object
        String strObj = String.valueOf(x);

        // Create sqlParam object and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_INTEGER, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets Long value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Long value has to be set.
     * @param x specifies the Long value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setLong(int parameterIndex, long x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Convert long to string
        String strObj = String.valueOf(x);

        // create sqlParam object and set it.
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_BIGINT, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);

    }

    /**
     * Sets Float value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Float value has to be set.
     * @param x specifies the Float value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setFloat(int parameterIndex, float x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // Convert float to string object
        String strObj = String.valueOf(x);

        // create sqlParam obejct and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_FLOAT, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);

    }

    /**
     * Sets Double value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Double value has to be set.
     * @param x specifies the Double value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setDouble(int parameterIndex, double x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // convert double to string object
        String strObj = String.valueOf(x);

        // create sql paramobject and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_DOUBLE, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);

    }

    /**
     * Sets BigDecimal value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            BigDecimal value has to be set.
     * @param x specifies the BigDecimal value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // convert bigdecimal to string object
        String strObj = String.valueOf(x);

        // create sqlparam object and set it
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_DECIMAL, 0, strObj
                .length(), strObj);

        this.bindDataCache.setColumn(parameterIndex, param);

    }

    /**
     * Sets string value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            string value has to be set.
     * @param x specifies the string value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setString(int parameterIndex, String x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);
        // A null string is stored with size 0 and a null value.
        int size = 0;
        if(null != x) {
            // Size is the count of UTF-16 characters, not encoded bytes. For example, "héllo"
            // gives 5.
            size = x.length();
        }
        // Create sqlparam object and suppy value
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_VARCHAR, 0, size, x);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets byte array value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which byte
     *            array value has to be set.
     * @param x specifies the byte array value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final void setBytes(int parameterIndex, byte[] x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // create sqlparam object and set it.
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_BINARY, 0, null == x ? 0 : x.length, x);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets Date value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which Date
     *            value has to be set.
     * @param x specifies the Date value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */

    public void setDate(int parameterIndex, Date x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        String strObj = null;
        int size = 0;
        // One formatter is created lazily and shared by setDate and setTimestamp. SimpleDateFormat
        // is not thread-safe, so one statement should not be used by several threads at once.
        if (null == this.formater) {
            // This pattern always has millisecond precision. For example, midnight on a date
            // formats as "yyyy-MM-dd 00:00:00.000", which is 23 characters.
            this.formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
        // A null date is stored with a null value and size 0, while the type id is still recorded.
        if(null != x) {
            strObj = this.formater.format(x);
            size = strObj.length();
        }
        // create sqlparam object and set it.
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_DATE, 0, size, strObj);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets Time value for the specified parameter. <br>
     * The method is not supported.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Time value has to be set.
     * @param x specifies the Time value which has to be set.
     * @throws SQLException method is not supported.
     */
    public void setTime(int parameterIndex, Time x) throws SQLException {
        throw new SQLException("No support for setTime in Prepared Statement");
    }

    /**
     * Sets Timestamp value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            Timestamp value has to be set.
     * @param x specifies the Timestamp value which has to be set.
     * @throws SQLException if any error occurs during query execution.
     */
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        String strObj = null;
        int size = 0;
        // This is the same pattern as setDate. A Timestamp is formatted only to milliseconds, and
        // any finer nanoseconds are dropped.
        if (null == this.formater) {
            this.formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
        if(null != x) {
            strObj = this.formater.format(x);
            size = strObj.length();
        }
        // Timestamps use the same type id as dates, so both are bound as the same formatted text.
        DopraColumn param = new DopraColumn(String.valueOf(parameterIndex), DopraUtil.DB_SQL_T_TIMESTAMP, 0, size, strObj);

        this.bindDataCache.setColumn(parameterIndex, param);
    }

    /**
     * Sets <i>size</i> bytes long buffered input stream to the values to a
     * VARCHAR in SQL.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            input stream value has to be set.
     * @param x specifies the input stream value which has to be set.
     * @param size Input stream size.
     * @throws SQLException method is not implemented.
     */
    public final void setAsciiStream(int parameterIndex, InputStream x, int size) throws SQLException {
        throw new SQLException("No support set AsciiStream parameter in PrepareStatement! ");
    }

    /**
     * Sets <i>size</i> bytes long unicode text buffered input stream to the
     * values to a NVARCHAR in SQL.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            unicode input stream value has to be set.
     * @param x specifies the unicode input stream value which has to be set.
     * @param size Input stream size.
     * @throws SQLException method is not implemented.
     */
    public final void setUnicodeStream(int parameterIndex, InputStream x, int size) throws SQLException {
        throw new SQLException("No support set UnicodeStream parameter in PrepareStatement! ");
    }

    /**
     * Sets <i>size</i> bytes long binary text buffered input stream to the
     * values to a VARBINARY in SQL.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            binary input stream value has to be set.
     * @param x specifies the binary input stream value which has to be set.
     * @param size Input stream size.
     * @throws SQLException method is not implemented.
     */
    public final void setBinaryStream(int parameterIndex, InputStream x, int size) throws SQLException {
        throw new SQLException("No support set BinaryStream parameter in PrepareStatement! ");
    }

    /**
     * Clears all the parmeters which have been set earlier. This can be used
     * for using same statement repeatedly.
     * 
     * @throws SQLException if any error occurs during query execution.
     */
    public final void clearParameters() throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
        try {
            // The statement is prepared again with the same SQL so that the native side also drops
            // the parameters it has bound.
            this.server.DB_SqlStmtPrepare(getStmt(), this.sql, this.noOfPlacHolders, getEncoding());
        } catch (Exception e) {
            // close the prepared statement on exception
            close();
            throw new SQLException(e.getMessage());
        } finally {
            // This runs in finally, so the current row is reset even when the re-prepare fails and
            // the statement is closed.
            this.bindDataCache.resetCurrentRow();
        }
    }

    /**
     * Sets the Object value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies the value which has to be set.
     * @throws SQLException method is not implemented.
     */
    public final void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        throw new SQLException("No support set Object parameter in PrepareStatement! ");
    }

    /**
     * Sets the Object value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies the value which has to be set.
     * @throws SQLException method is not implemented.
     */
    public final void setObject(int parameterIndex, Object x) throws SQLException {
        throw new SQLException("No support set Object parameter in PrepareStatement! ");
    }

    /**
     * Executs the prepared statement with the currently bound values.
     * 
     * @return true if the execution produced a result set.
     * @throws SQLException if any error occurs during query execution.
     */
    public final boolean execute() throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        validateIsBatchInProgress();
        bindCurrentRow();

        // Mode 1 is the general execute mode. A result type of exactly 1 means a result set is
        // available.
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE);
        // Clearing this flag lets the next getUpdateCount read the affected-row count once.
        this.isUpdateCount = false;
        if (DopraUtil.SELECT_QUERY == this.resultType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws SQLException if rows have already been added to the batch.
     * 
     * @throws SQLException if rows have already been added to the batch.
     */
     private void validateIsBatchInProgress() throws SQLException {
         // Once addBatch has stored rows, the single-row execute paths are refused, so batched
         // rows cannot be silently ignored.
         if(this.bindDataCache.getRowsCount()>0){
             throw new SQLException("Use executeBatch as batch is already added.");
         }
     }
     
     /**
     * This method performs binding of current binds. this method should not be called if
     * any rows added with addBatch call .
     * 
     * @throws SQLException if error happens while binding.
     */
    private void bindCurrentRow() throws SQLException {
        // Every placeholder needs a value. The first empty slot stops execution before anything is
        // bound, and the error message reports the one-based position.
        DopraColumn[] currentRow = this.bindDataCache.getCurrentRow();
        int len = this.noOfPlacHolders;
        DopraColumn param = null;
        // bind paramters emt by emt
        for (int i = 0; i < len; i++) {
            param = currentRow[i];
            if (null == param) {
                throw new SQLException("Query execution failed. No value bound for placeholder position : "
                        + (i + 1));
            }
            // Native bind positions are one-based, while cache slots are zero-based, which is why
            // i + 1 is passed.
            this.server.DB_SqlStmtBind(getStmt(), i + 1, param.getValueData(), param.getDatatype(), param
                    .getValueSize(), getEncoding());
        }

    }

    /**
     * Adds a set of parameters to this PreparedStatement object's batch of
     * commands.
     * 
     * @throws SQLException method is not support for embedded. 
     */
    public final void addBatch() throws SQLException {
        // Batch calls are refused on an embedded server before the cache is touched.
        if(this.server.isEmbedded()){
            throw new SQLException("Add Batch not supported in embedded!");
        }
        this.bindDataCache.addBatch();
    }

    /**
     * Sets the reader for the parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param reader specifies reader data
     * @param length specifies the reader length
     * @throws SQLException method is not implemented.
     */
    public final void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        throw new SQLException("No support set CharacterStream parameter in PrepareStatement! ");
    }

    /**
     * Sets the Ref value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies reference value
     * @throws SQLException method is not implemented.
     */
    public final void setRef(int parameterIndex, Ref x) throws SQLException {
        throw new SQLException("No support set Reference parameter in PrepareStatement! ");
    }

    /**
     * Sets the Blob value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies the Blob data
     * @throws SQLException method is not implemented.
     */
    public final void setBlob(int parameterIndex, Blob x) throws SQLException {
        throw new SQLException("No support set Blob parameter in PrepareStatement! ");
    }

    /**
     * Sets the Clob value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies the Clob data
     * @throws SQLException method is not implemented.
     */
    public final void setClob(int parameterIndex, Clob x) throws SQLException {
        throw new SQLException("No support set Clob parameter in PrepareStatement! ");
    }

    /**
     * Sets the Array value for the specified parameter. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x specifies the Array data
     * @throws SQLException method is not implemented.
     */
    public final void setArray(int parameterIndex, Array x) throws SQLException {
        throw new SQLException("No support set Array parameter in PrepareStatement! ");
    }

    /**
     * Gets the ResultSetMetaData containing information about columns in
     * Result set.
     * 
     * @throws SQLException if any error occurs during query execution.
     * @return the returned ResultSetMetaData value. 
     */
    public final ResultSetMetaData getMetaData() throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        if ((DopraUtil.INVALID_HANDLE == this.stmt)) {
            throw new SQLException("Statement closed!");
        }

        // Metadata comes only from the last result set. Before any query has run it returns null.
        if (this.rs != null)
            return this.rs.getMetaData();
        else
            return null;
    }

    /**
     * This method sets the date value of the specified parameter to the date
     * value specified in the default calendars timezone. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x The parameter value
     * @param cal The Calendar Object.
     * @throws SQLException method is not implemented.
     */
    public final void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        throw new SQLException("No support for setDate with more arguments in Prepared Statement");
    }

    /**
     * This method sets the Time value of the specified parameter to the date
     * value specified in the default calendars timezone. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x The parameter value
     * @param cal The Calendar Object.
     * @throws SQLException method is not implemented.
     */
    public final void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        throw new SQLException("No support for setTime in Prepared Statement");
    }

    /**
     * This method sets the Timestamp value of the specified parameter to the
     * date value specified in the default calendars timezone. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x The parameter value
     * @param cal The Calendar Object.
     * @throws SQLException method is not implemented.
     */
    public final void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        throw new SQLException("No support for setTimestamp with more arguments in Prepared Statement");
    }

    /**
     * This method sets the type of the value of specified parameter and the
     * value to be null.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param sqlType The parameter type
     * @param typeName the Sql type name.
     * @throws SQLException if the type is not found.
     */
    public final void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {

        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        // Check for validity of Parameter Index
        checkForInvalidIndex(parameterIndex);

        // The type name is not needed: the null goes through the cache as setNull(int, int) binds it.
        setNull(parameterIndex, sqlType);
    }

    /**
     * Sets the specified parameter to the value of the java.net.URL object. <br>
     * The method is not implemented.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            value has to be set.
     * @param x - URL specifies java.net.URL
     * @throws SQLException method is not implemented.
     */
    public final void setURL(int parameterIndex, URL x) throws SQLException {
        throw new SQLException("No support set URL parameter in PrepareStatement! ");
    }

    /**
     * Retrieves the ParameterMetaData Object for this PreparedStatement. <br>
     * The method is not implemented.
     * 
     * @return ParameterMetaData associated with this prepared statement.
     * @throws SQLException method is not implemented.
     */
    public final ParameterMetaData getParameterMetaData() throws SQLException {
        throw new SQLException("No support get Parameter MetaData in PrepareStatement! ");
    }

    /**
     * @param sql SQL select statement
     * @return Returns  an object of  <code>JDBCResultSet</code>.
     * @see java.sql.ResultSet JDBCResultSet
     */
    public final ResultSet executeQuery(String sql) throws SQLException {
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        validateSqlStringForExecute(sql);
        // The plain-SQL overloads prepare the text as given, without placeholder rewriting and
        // with zero placeholders, so any '?' reaches the native side unchanged.
        this.server.DB_SqlStmtPrepare(getStmt(), sql, 0L, getEncoding());
        this.sql = sql;
        // Clearing the placeholder count makes bindCurrentRow bind nothing and makes
        // checkForInvalidIndex reject every index until the statement is prepared again.
        this.noOfPlacHolders = 0;
        // A negative result type is an error, as in executeQuery().
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE_QUERY);
        if (this.resultType >= 0) {
            this.rs = createResultSet(this.server, this);
        } else {
            throw new SQLException(DopraErrorMessage.ERR_QUERY_EXECUTION_FAILED);
        }

        return this.rs;
    }

    /**
     * @param sql SQL insert or delete statement
     * @return Returns the row count of the same.
     */
    public final int executeUpdate(String sql) throws SQLException {
        int rws;
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        validateSqlStringForExecute(sql);
        this.server.DB_SqlStmtPrepare(getStmt(), sql, 0L, getEncoding());
        this.sql = sql;
        this.noOfPlacHolders = 0;
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE_UPDATE);
        if (this.resultType >= 0) {
            rws = this.server.DB_SqlGetRowsAffected(getStmt());
        } else {
            rws = 0;
        }

        return rws;
    }

    /**
     * Releases this Statement object's database resources immediately instead
     * of waiting for this to happen when it is automatically closed.
     * 
     * @throws SQLException if any error occurs during query execution.
     */
    public final void close() throws SQLException {
        // close Resultset.
        if (this.rs != null) {
            this.rs.close();
        }
        // Check whether connection is closed
        if (DopraUtil.INVALID_HANDLE != ((AbstractJdbcConnection)getConnection()).getConn()) {   
            // connection open free statement
            if (DopraUtil.INVALID_HANDLE != this.stmt) {
                // free sql statement
                this.server.DB_SqlStmtFree(this.stmt);
                // Zeroing the handle makes repeated close calls, including the one from finalize,
                // do nothing more.
                this.stmt = DopraUtil.INVALID_HANDLE;
            }
        } else {
            // If the statement already has no handle, closing after the connection has closed
            // succeeds without doing anything.
            if (DopraUtil.INVALID_HANDLE != this.stmt) {
                throw new SQLException("Close PrepareStatement fail!,Connection is closed!");
            }
        }
    }

    /**
     * Returns the MaxFieldSize value.
     * 
     * @return Max field size
     */
    public final int getMaxFieldSize() throws SQLException {
        // This is a fixed limit. setMaxFieldSize cannot change it.
        return 4096;
    }

    /**
     * Limits the maximum number of bytes in a ResultSet column.
     * 
     * @param max Maximum field size
     * @throws SQLException method is not implemented.
     */
    public final void setMaxFieldSize(int max) throws SQLException {
        throw new SQLException("No support set MaxFieldSize in PrepareStatement! ");
    }

    /**
     * Gets the MaxRows value
     * 
     * @return Returns max row
     */
    public final int getMaxRows() throws SQLException {
        return this.maxRow;
    }

    /**
     * Sets the limit of the maximum number of rows in a ResultSet object to the
     * given number.
     * 
     * @param maxRow Sets the limit of the maximum number of rows in a ResultSet
     *            object to the given number.
     */
    public final void setMaxRows(int maxRow) throws SQLException {
        // The value is stored and returned only. Nothing in this class uses it to limit rows.
        this.maxRow = maxRow;
    }

    /**
     * This method sets the escape processing on or off.
     * 
     * @param enable escape processing property value
     * @throws SQLException method is not implemented.
     */
    public final void setEscapeProcessing(boolean enable) throws SQLException {
        throw new SQLException("No support set EscapeProcessing in PrepareStatement! ");
    }

    /**
     * Gets the query timeout value.
     * 
     * @return 0 to indicate that the driver does not have any time limits.
     */
    public final int getQueryTimeout() throws SQLException {
        return 0;
    }

    /**
     * This method sets the query timeout value.
     * 
     * @param seconds Specifies the time, till which driver has to wait before it is timeout
     * @throws SQLException method is not implemented.
     */
    public final void setQueryTimeout(int seconds) throws SQLException {
        throw new SQLException("No support set QueryTimeout in PrepareStatement! ");
    }

    /**
     * This method cancels a Statement object, if both the database and
     * driver support aborting an SQL statement.
     * 
     * @throws SQLException method is not implemented.
     */
    public final void cancel() throws SQLException {
        throw new SQLException("No support cancel PrepareStatement! ");
    }

    /**
     * Returns the first warning reported by calls on this statement.
     * 
     * @return Returns null to indicate that there are no warnings.
     * @throws SQLException if any error occurs during query execution.
     */
    public final SQLWarning getWarnings() throws SQLException {
        return null;
    }

    /**
     * Clear SQL execution warnings. Does nothing.
     * 
     * @throws SQLException if any error occurs during query execution.
     */
    public void clearWarnings() throws SQLException {

    }

    /**
     * Specifies name to be used for SQL cursor.
     * 
     * @param name specifies the SQL cursor name.
     * @throws SQLException method is not implemented.
     */
    public final void setCursorName(String name) throws SQLException {
        throw new SQLException("No support set CursorName to PrepareStatement! ");
    }

    /**
     * Executes SQL query.
     * 
     * @param sql The query which has to be executed.
     * @return boolean value to indicate that query resultset is available.
     * @throws SQLException if the connection is already closed or execution fails.
     */
    public final boolean execute(String sql) throws SQLException {
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
        
        validateSqlStringForExecute(sql);
        this.server.DB_SqlStmtPrepare(getStmt(), sql, 0L, getEncoding());
        this.sql = sql;
        this.noOfPlacHolders = 0;

        // This uses the same result-type rule as execute(): only 1 means a result set.
        this.resultType = this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE);
        this.isUpdateCount = false;
        if (DopraUtil.SELECT_QUERY == this.resultType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns ResultSet for current Statement. Statement has to be of
     * resultType.
     * 
     * @return reference to ResultSet for current Statement.
     * @throws SQLException problem retrieving the ResultSet.
     */
    public final ResultSet getResultSet() throws SQLException {
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        if (this.stmt == DopraUtil.INVALID_HANDLE) {
            throw new SQLException(" the PreparedStatement no exists! ");
        }

        // A new result set is created on every call while the result type is 1, and it replaces
        // the stored one.
        if (DopraUtil.SELECT_QUERY == this.resultType) {
            this.rs = createResultSet(this.server, this);
            ((AbstractJdbcResultSet)this.rs).setFields(DopraUtil.getFieldsFromQuery(this.sql));
            return this.rs;
        } else {
            return null;
        }
    }

    /**
     * Retrieves the current result as an update count; if the result is a
     * ResultSet object or there are no more results, -1 is returned.
     * 
     * @return current result as an update count
     * @throws SQLException problem updating the count.
     */
    public final int getUpdateCount() throws SQLException {
        // validate connection
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();

        int count = -1;
        if (DopraUtil.INVALID_HANDLE == this.stmt) {
            throw new SQLException(" the PreparedStatement no exists! ");
        }
        // The update count is returned only once per execution. After that, and for result-set
        // executions, the method returns -1, as JDBC requires for "no more results".
        if ((DopraUtil.SELECT_QUERY != this.resultType) && (!this.isUpdateCount)) {
            this.isUpdateCount = true;
            try {
                // Sets the update count
                count = this.server.DB_SqlGetRowsAffected(this.stmt);
            } catch (Exception e) {
                // suppress exception, updating -1 as update count
            }
        }
        return count;
    }

    /**
     * Retrieves the next result Object from a query.
     * 
     * @return always false.
     */
    public final boolean getMoreResults() throws SQLException {
        return false;
    }

    /**
     * Give a hint as to direction in which rows in result set will be processed
     * 
     * @param direction Specifies the Direction - FETCH_FORWARD, FETCH_REVERSE or
     *            FETCH_UNKNOWN.
     * @throws SQLException method is not implemented.
     */
    public final void setFetchDirection(int direction) throws SQLException {
        throw new SQLException("No support set FetchDirection to PrepareStatement! ");
    }

    /**
     * Retrieves the default fetch direction for result sets.
     * 
     * @return FETCH_FORWARD
     */
    public final int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * Sets the number of rows that need to be fetched from the database during
     * execution of ResultSet objects.
     * 
     * @param rows the number of rows.
     * @throws SQLException method is not implemented.
     */
    public final void setFetchSize(int rows) throws SQLException {
        throw new SQLException("No support set FetchSize to PrepareStatement! ");
    }

    /**
     * Gets the number of rows fetched from database during ResultSet object
     * execution.
     * 
     * @return the fixed fetch size.
     */
    public final int getFetchSize() throws SQLException {
        // This fixed value is returned because setFetchSize is unsupported.
        return 32768;
    }

    /**
     * Retrieve concurrency mode of Statement result sets.
     * 
     * @throws SQLException method is not implemented.
     */
    public final int getResultSetConcurrency() throws SQLException {
        throw new SQLException("Not spport getConcurrency method!  ");
    }

    /**
     * Gets resultset type of the result set.
     * 
     * @return resultset type.
     */
    public final int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    /**
     * Add SQL statement to a Batch.
     * 
     * @param sql The SQL query statement.
     * @throws SQLException method is not implemented.
     */
    public final void addBatch(String sql) throws SQLException {
        throw new SQLException("No support Batch in PrepareStatement! ");
    }

    /**
     * Empty the Batch parameters and reset all parameter values.
     * 
     * @throws SQLException if database access error occurs during query execution.
     * @throws SQLException method is not support for embedded.
     */
    public void clearBatch() throws SQLException {
        if(this.server.isEmbedded()){
            throw new SQLException("Add Batch not supported in embedded!");
        }
        // reset to 1 row and delete all values
        this.server.DB_SqlSetParameterSize(getStmt(), 1);
        // Clearing the cache also removes the rows counted by validateIsBatchInProgress, so
        // execute and executeQuery are allowed again.
        this.bindDataCache.resetAll();
    }

    /**
     * Executes all of the batch statements.
     * 
     * @return Array of update counts.
     * @exception BatchUpdateException - Exception in execution.
     * @throws SQLException method is not support for embedded.
     */
    public final int[] executeBatch() throws  BatchUpdateException, SQLException  {

        if(this.server.isEmbedded()){
            throw new SQLException("Add Batch not supported in embedded!");
        }
        // get no of rows to be bound
        int noOfRows = this.bindDataCache.columnizeRows();
        
        // if no rows to be binded this is error.
        if(0 == noOfRows){
            throw new SQLException("ExecuteBatch cannot be run on empty set.");
        }
        
        // Inform gmdb back end of no rows to bind in batch mode 
        this.server.DB_SqlSetParameterSize(getStmt(), noOfRows);
        
        // Bind one parameter at a time to call from driver to gmdb .
        for (int i = 0; i < this.noOfPlacHolders; i++) {
            Object[] valueList = this.bindDataCache.getColumnizedData(i);
            int dataType = this.bindDataCache.getDatatype(i);
            int[] sizeList = this.bindDataCache.getColumizedDataSizes(i);
            int[] isNullList = this.bindDataCache.getColumnizedIsNulls(i);
            int maxValueSize = this.bindDataCache.getMaxSize(i);
            // Array binding passes the zero-based placeholder index, unlike single-row binding,
            // which passes index + 1.
            this.server.DB_SqlStmtArrayBind(getStmt(), i, valueList, dataType, sizeList, isNullList, maxValueSize);

        }
        int[] updateCounts = null;
        try {
            this.server.DB_SqlStmtExecute(getStmt(), DopraUtil.STMT_EXECUTE);
            // get number of rows affected.
            updateCounts = this.server.DB_SqlGetRowsAffected2(getStmt());
        } catch (Exception e) {
            // get number of rows affected.
            updateCounts = this.server.DB_SqlGetRowsAffected2(getStmt());
            throw new BatchUpdateException(e.getMessage(), updateCounts);
        }

        return updateCounts;
    }

    /**
     * Get connection related to this PrepareStatement.
     * 
     */
    public final Connection getConnection() throws SQLException {
        return this.connection;
    }

    /**
     * Gets the  next result Object from a query.
     * @param current Specifies how the current ResultSet objects should be handled
     * @return always false.
     */
    public final boolean getMoreResults(int current) throws SQLException {
        return false;
    }

    /**
     * Returns a ResultSet containing the auto generated keys.
     * @see java.sql.ResultSet
     * @throws SQLException method is not implemented.
     */
    public final ResultSet getGeneratedKeys() throws SQLException {
        throw new SQLException("No support GeneratedKeys in PrepareStatement! ");
    }

    /**
     * Executs the Insert,Update and Delete Statement, and also enables the
     * auto-generated key.
     * 
     * @param sql - 
     * @param autoGeneratedKeys - 
     * @return Number of rows affected which is returned
     * @throws SQLException method is not implemented.
     */
    public final int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("No support execute Update with more parameter in PrepareStatement! ");
    }

    /**
     * Executs the Insert,Update and Delete Statement, and also enables the
     * auto-generated key.
     * 
     * @param sql - 
     * @param columnIndexes Used to indicate that the given column indexes
     *            should be returned.
     * @return Number of rows affected which is returned
     * @throws SQLException method is not implemented.
     */
    public final int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("No support execute Update with more parameter in PrepareStatement! ");
    }

    /**
     * Executs the Insert,Update and Delete Statement, and also enables the
     * auto-generated key.
     * 
     * @param sql - 
     * @param columnNames Used to indicate that the given column names should be
     *            returned.
     * @return Number of rows affected which is returned
     * @throws SQLException method is not implemented.
     */
    public final int executeUpdate(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("No support execute Update with more parameter in PrepareStatement! ");
    }

    /**
     * Executes SQL statements and enables the auto-generated key.
     * 
     * @param sql - sql statements
     * @param autoGeneratedKeys -
     * @throws SQLException method is not implemented.
     */
    public final boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("No support execute with more parameter in PrepareStatement! ");
    }

    /**
     * Executes SQL statements and also enables the auto-generated key.
     * 
     * @param sql - sql statements
     * @param columnIndexes Used to indicate that the given column indexes
     *            should be returned.
     * @throws SQLException method is not implemented.
     */
    public final boolean execute(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("No support execute with more parameter in PrepareStatement! ");
    }

    /**
     * Executes SQL statements and enables the auto-generated key.
     * 
     * @param sql - sql statements
     * @param columnNames Used to indicate that the given column names should be
     *            returned.
     * @throws SQLException method is not implemented.
     */
    public final boolean execute(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("No support execute with more parameter in PrepareStatement! ");
    }

    /**
     * Gets the result set holdability.
     * 
     * @return HOLD_CURSORS_OVER_COMMIT
     */
    public final int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    /**
     * Sets object value for the specified parameter.
     * 
     * @param parameterIndex specifies the ordinal parameter index for which
     *            object value has to be set.
     * @param x specifies the object value which has to be set.
     * @param targetSqlType specifies the SQL type
     * @throws SQLException method is not implemented.
     */
    public final void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength)
            throws SQLException {
        throw new SQLException("No support set Object parameter in PrepareStatement! ");
    }

    /**
     * Checks for validity of passed parameter index.
     * 
     * @param parameterIndex - Parmaeter index
     * @throws SQLException if parameter index is invalid.
     */
    protected void checkForInvalidIndex(int parameterIndex) throws SQLException {
        // Check bounds of parameter index
        if ((1 > parameterIndex) || (255 < parameterIndex)) {
            throw new SQLException("Invalid parameter index");
        }

        // Check if query has so many placeholders ?
        if (parameterIndex > this.noOfPlacHolders) {
            throw new SQLException("Invalid parameter index");
        }

    }

    /**
     * @return statement handle
     * @throws SQLException if the statement is closed
     */
    protected long getStmt() throws SQLException {
        // A zero handle means the statement was freed, either by close or by a failed prepare in
        // the constructor.
        if (DopraUtil.INVALID_HANDLE == this.stmt) {
            throw new SQLException("Statement closed!");
        }
        return this.stmt;
    }

    /**
     * Validates the SQL string before executing the query. Null check is done
     * on the SQL string.
     * 
     * @throws SQLException - NULL SQL string.
     */
    private static void validateSqlStringForExecute(String sql) throws SQLException {
        if (null == sql) {
            throw new SQLException("The query string is NULL");
        }
    }

    /**
     * Prepares SQL quert by replacing every "?" outside single quotes with a
     * numbered ":p" placeholder.
     * 
     * @param sql - 
     * @return SQL string after prepration
     */
    private final String prepareSQLtext(String sql) {
        // The result stays null for null input. In that case the placeholder count is not updated
        // and keeps its previous value.
        String returnString = null;
        // Place holders counter starts with zero
        int pHolder = 0;
        if (null != sql) {
            StringBuffer sb = new StringBuffer("");
            // Placeholder rewriting only runs when a '?' appears after the first character;
            // otherwise the text is copied unchanged and the placeholder count stays zero.
            if (sql.indexOf("?") > 0) {

                boolean outOfQuotes = true;

                int i = 0;

                int sqlLength = sql.length();

                while (i < sqlLength) {

                    // Check if the character is ' then toggle the boolean value
                    // To know whether this is outside or inside quotes.
                    if (sql.charAt(i) == '\'') {
                        // A single quote flips the quoted state, so each pair of quotes opens and
                        // closes a literal. A doubled quote inside a literal flips twice and
                        // leaves the state as it was.
                        outOfQuotes = (outOfQuotes) ? false : true;
                    }

                    if (sql.charAt(i) == '?') {
                        // A '?' inside a quoted literal is data, so it is copied unchanged and
                        // does not count as a placeholder.
                        if (outOfQuotes) {
                            // Outside quotes each '?' becomes ":p" plus a zero-based counter. For
                            // example, "a=? and b='?' and c=?" becomes "a=:p0 and b='?' and
                            // c=:p1", with two placeholders.
                            sb.append(":p").append(String.valueOf(pHolder));
                            pHolder++;
                        } else {
                            // If '?' comes inside quotes then append as it is to the StringBuffer
                            sb.append(sql.charAt(i));
                        }
                    } else {
                        sb.append(sql.charAt(i));
                    }
                    i++;
                }
            } else {
                sb.append(sql);
            }

            // Set the no of place Holders for the current prepare statement.
            this.noOfPlacHolders = pHolder;

            // Assiging the Prepared SQL to a local variable..
            returnString = sb.toString();
        }
        
        // return prepared statement _
        return returnString;
    }
    
    /**
     * Get connection char set.
     * 
     * @return return the character name of connection
     * @throws SQLException if the connection fails to provide it
     */
    public String getEncoding() throws SQLException {
        // The connection's encoding is used for every prepare and bind, so SQL text and values are
        // encoded the same way.
        return ((AbstractJdbcConnection)getConnection()).getEncoding();
    }
    
    /**
     * closes statement.
     * @throws Throwable if closing fails.
     */
    protected void finalize() throws Throwable {
        // close statement
        close();
    }

    /**
     * Closing the statement with its last result set is not supported.
     * 
     * @throws SQLException method is not implemented.
     */
    public final void closeOnCompletion() throws SQLException {
        throw new SQLException(DopraErrorMessage.NO_SUPPORT_CLOSE_ON_COMPLETION);
    }

    /**
     * @return always false.
     */
    public final boolean isCloseOnCompletion() throws SQLException {
        return false;
    }
}
