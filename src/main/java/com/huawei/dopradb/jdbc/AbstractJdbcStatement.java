/*
 * Wraps one native statement handle, allocated from the connection's handle when the object is
 * built, and runs SQL text through it. Each execute path validates the connection handle, rejects
 * null SQL, prepares the text with the connection's encoding and executes it in a mode. Query
 * results become result sets made by the subclass's createResultSet, with fields parsed from the
 * SQL attached for metadata. The fields resultType, sql and isUpdateCount carry state from an
 * execute call to getResultSet and getUpdateCount, so those calls must follow one. Once close
 * frees the handle, getConnection and getStmt throw.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

public abstract class AbstractJdbcStatement implements Statement {
	private DopraServer server = null;
	private AbstractJdbcConnection jconn;
	/**
	 * The latest result set made by this statement; close closes it.
	 */
	private ResultSet rs;
	private long stmt;
	/**
	 * Holds the value from the latest DB_SqlStmtExecute; getResultSet and getUpdateCount compare
	 * it with SELECT_QUERY.
	 */
	private int resultType = 0;
	/**
	 * Becomes true once getUpdateCount has reported a count; execute resets it, so the count is
	 * given once per execute.
	 */
	private boolean isUpdateCount = false;
	/**
	 * The latest query text, parsed again by getResultSet to attach fields; execute sets it only
	 * for a select.
	 */
	private String sql = null;
	
    /**
     * @param server DopraServer
     * @param jconn AbstractJdbcConnection
     * @throws SQLException if something wrong happen
     */
    public AbstractJdbcStatement(DopraServer server, AbstractJdbcConnection jconn) throws SQLException {
    	this.server = server;
    	this.jconn = jconn;
        // The handle is allocated against the connection's native handle; INVALID_HANDLE means the
        // allocation failed.
        stmt = this.server.DB_SqlStmtAlloc(jconn.getConn());
        if (DopraUtil.INVALID_HANDLE == stmt)
        {
        	throw new SQLException("Statement Allocation failed");    		
        }
    }
    
    /**
     * Subclasses build the result set; it reaches the native handle through this statement.
     */
    public abstract ResultSet createResultSet(DopraServer server, AbstractJdbcStatement stmt) throws SQLException;

    @Override
    public final ResultSet executeQuery(String sql) throws SQLException {
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
        
    	validateSQLForExecute(sql);
        // Preparing and executing use the same handle, so a new call replaces whatever an earlier
        // one left on it.
        server.DB_SqlStmtPrepare(this.getStmt(), sql, 0, this.getEncoding());
        // Mode 3 is used for queries, 2 for updates and 1 for execute(). A result set is only
        // created on a non-negative result; a negative one is an error.
        this.resultType = server.DB_SqlStmtExecute(this.getStmt(), DopraUtil.STMT_EXECUTE_QUERY);
        this.sql = sql;
        if (this.resultType >= 0) {
        	this.rs = createResultSet(server, this);
        } else {
        	throw new SQLException(DopraErrorMessage.ERR_QUERY_EXECUTION_FAILED);
        }
        ((AbstractJdbcResultSet)this.rs).setFields(DopraUtil.getFieldsFromQuery(sql));
        return this.rs;
    }

    @Override
    public final int executeUpdate(String sql) throws SQLException {
        ((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
        
        validateSQLForExecute(sql);
        server.DB_SqlStmtPrepare(this.getStmt(), sql, 0, this.getEncoding());

        this.resultType = server.DB_SqlStmtExecute(this.getStmt(), DopraUtil.STMT_EXECUTE_UPDATE);
        // Gives the affected-row count on success; a negative result returns 0 instead of
        // throwing, unlike executeQuery.
        if (this.resultType >= 0) {
            return server.DB_SqlGetRowsAffected(this.getStmt());
        } else {
            return 0;
        }
    }

    @Override
    public final void close() throws SQLException {
    	// An already freed handle returns at once, so a second close, including the one from
    	// finalize, does nothing.
    	if(DopraUtil.INVALID_HANDLE == stmt)
    	{
    		return;
    	}
    	
    	// The handle is freed only while the connection's handle is still valid; after the
    	// connection closes, this throws and the handle stays allocated.
    	if(DopraUtil.INVALID_HANDLE != ((AbstractJdbcConnection)getConnection()).getConn())
    	{
    		if (DopraUtil.INVALID_HANDLE != this.stmt) {
    			server.DB_SqlStmtFree(this.stmt);
    			// Marking the handle invalid makes getStmt and getConnection throw from now on.
    			this.stmt = DopraUtil.INVALID_HANDLE;
    		}
    	}
    	else
    	{
    		if(DopraUtil.INVALID_HANDLE != this.stmt)
    		{
    			throw new SQLException("Close Statement fail!,Connection is closed!");
    		}
    	}
    	
        if (rs != null) {
            // The result set is closed only on the path where the handle was freed.
            rs.close();
        } 
    }

    @Override
    public final int getMaxFieldSize() throws SQLException {
        // These getters return fixed values because the matching setters always throw.
        return 4096;
    }

    @Override
    public final void setMaxFieldSize(int max) throws SQLException {
        throw new SQLException("No Support set Max Field Size in Statement!");
    }

    @Override
    public final int getMaxRows() throws SQLException {
    	return -1;
    }

    @Override
    public final void setMaxRows(int maxRows) throws SQLException {
        throw new SQLException("No Support set MaxRows in Statement!");
    }

    @Override
    public final void setEscapeProcessing(boolean enable) throws SQLException {
        throw new SQLException("No Support set EscapeProcessing in Statement!");
    }

    @Override
    public final int getQueryTimeout() throws SQLException {
        return 0;
    }

    @Override
    public final void setQueryTimeout(int seconds) throws SQLException {
        throw new SQLException("No Support set QueryTimeout Statement!");
    }

    @Override
    public final void cancel() throws SQLException {
    	throw new SQLException("No Support cancel Statement!");
        
    }

    @Override
    public final SQLWarning getWarnings() throws SQLException {
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
    }

    @Override
    public final void setCursorName(String name) throws SQLException {
        throw new SQLException("No Support set CursorName in Statement!");
    }

    @Override
    public final boolean execute(String sql) throws SQLException {
    	((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
    	validateSQLForExecute(sql);
    	server.DB_SqlStmtPrepare(this.getStmt(), sql, 0, this.getEncoding());
        // The reset lets getUpdateCount report the count for this execute.
        resultType = server.DB_SqlStmtExecute(this.getStmt(), DopraUtil.STMT_EXECUTE);
        isUpdateCount = false;
        // Only a select returns true and stores the SQL; otherwise sql keeps the earlier query.
        if (DopraUtil.SELECT_QUERY == resultType) {
            this.sql = sql;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final ResultSet getResultSet() throws SQLException {
    	((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
    	
        if (this.stmt == DopraUtil.INVALID_HANDLE) {
        	throw new SQLException(" the statement no exists! ");
        }
        if (DopraUtil.SELECT_QUERY == this.resultType) {
        	// Each call makes a new result set on the same handle and replaces rs; fields are
        	// attached only when the stored SQL parses to a non-null array.
        	this.rs = createResultSet(server, this);
        	if(null != this.sql)
        	{
        		Field[] fs = DopraUtil.getFieldsFromQuery(this.sql);
        		if(null != fs)
        		{
        			((AbstractJdbcResultSet)rs).setFields(fs);
        		}
        	}
            return this.rs;
        } else {
            return null;
        }
    }

    @Override
    public final int getUpdateCount() throws SQLException {
    	int result = -1;
    	((AbstractJdbcConnection)getConnection()).validateConnectionHandle();
        if (this.stmt == DopraUtil.INVALID_HANDLE) {
    		throw new SQLException(" the statement no exists! ");
    	}
        // After a non-select execute, the first call returns the affected rows and later calls
        // return -1; an exception from the native call is swallowed and also leaves -1.
        if (DopraUtil.SELECT_QUERY != this.resultType && !this.isUpdateCount) { 
            this.isUpdateCount = true;
            try{
            	result = server.DB_SqlGetRowsAffected(this.stmt);
            }catch(Exception e){
            }
        }
    	return result;
    }

    @Override
    public final boolean getMoreResults() throws SQLException {
    	return false;
    }

    @Override
    public final void setFetchDirection(int direction) throws SQLException {
        throw new SQLException("No Support set Fetch Direction in Statement!");
    }

    @Override
    public final int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public final void setFetchSize(int rows) throws SQLException {
        throw new SQLException("No Support set FetchSize in Statement!");
    }

    @Override
    public final int getFetchSize() throws SQLException {
        return 32768;
    }

    @Override
    public final int getResultSetConcurrency() throws SQLException {
        throw new SQLException("Not spport getConcurrency method!  ");
    }

    @Override
    public final int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public final void addBatch(String sql) throws SQLException {
        throw new SQLException("No Support Batch process in Statement!");
    }

    @Override
    public final void clearBatch() throws SQLException {
        throw new SQLException("No Support Batch process in Statement!");
    }

    @Override
    public final int[] executeBatch() throws SQLException {
        throw new SQLException("No Support Batch process in Statement!");
    }

    @Override
    public final Connection getConnection() throws SQLException {
        // A freed handle makes this throw, so every method that validates through getConnection
        // fails after close.
        if (this.stmt == DopraUtil.INVALID_HANDLE)
        	throw new SQLException(" the statement no exists! ");
    		return jconn;
        
    }

    @Override
    public final boolean getMoreResults(int current) throws SQLException {
        return false;
    }

    @Override
    public final ResultSet getGeneratedKeys() throws SQLException {
        throw new SQLException("No Support GeneratedKeys in Statement!");
    }

    @Override
    public final int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("No Support execute update with more parameter in Statement!");
    }

    @Override
    public final int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("No Support execute update with more parameter in Statement!");
    }

    @Override
    public final int executeUpdate(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("No Support execute update with more parameter in Statement!");
    }

    @Override
    public final boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("No Support execute with more parameter in Statement!");
    }

    @Override
    public final boolean execute(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("No Support execute with more parameter in Statement!");
    }

    @Override
    public final boolean execute(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("No Support execute with more parameter in Statement!");
    }

    @Override
    public final int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

	protected final long getStmt() throws SQLException {
		
		// Subclasses must reach the handle through this check, so a closed statement throws
		// instead of passing an invalid handle to native code.
		if(DopraUtil.INVALID_HANDLE == stmt)
			throw new SQLException("Statement closed!");
		return stmt;
	}
	
	private void validateSQLForExecute(String sql) throws SQLException {
		// Only null is rejected; an empty string goes to the native prepare.
		if(null == sql)
			throw new SQLException("The query string is NULL");
	}
	
    @Override
    protected void finalize() throws Throwable {
    	// The JVM ignores exceptions thrown from finalize, so a throwing close has no effect here.
    	this.close();
    }
    
    /**
	 * 获取编码
	 * @return String
	 */
	public String getEncoding() throws SQLException
	{
		// The connection's encoding is used for every prepare call.
		return ((AbstractJdbcConnection)getConnection()).getEncoding();
	}

    @Override
    public final void closeOnCompletion() throws SQLException {
        // Always throws; isCloseOnCompletion reports false to match.
        throw new SQLException(DopraErrorMessage.ERR_CLOSE_ON_COMPLETION);
    }

    @Override
    public final boolean isCloseOnCompletion() throws SQLException {
        return false;
    }
}
