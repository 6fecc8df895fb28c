/*
 * Answers JDBC result-set metadata questions for the native statement handle held by a result set.
 * Column count, names, labels and types are read from the server through that handle into one
 * shared DopraColumn buffer. Nullability is found by running SQL against syscolumns and systables
 * on the statement's connection, guided by the parsed fields the result set holds. Each
 * native-backed method first checks the connection handle. Most other metadata methods throw
 * SQLException, and the three writability methods return false.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public abstract class AbstractJdbcResultSetMetaData implements ResultSetMetaData {
    private DopraServer server = null;
    /**
     * One buffer is shared by every getter, and each DB_SqlColumnValGet call overwrites it, so a
     * getter reads it straight after its own native call.
     */
    private DopraColumn col = new DopraColumn();
    private AbstractJdbcResultSet jrs;

    /**
     * The value -1 means the count has not been fetched yet; the first server answer is cached,
     * including a count of 0.
     */
    private int col_count = -1;
    /**
     * Holds the zero-based column of the latest getter call; the server numbers columns from 0
     * while JDBC numbers them from 1.
     */
    private int index;

    /**
     * @param stmt long
     * @param jrs AbstractJdbcResultSet
     */
    public AbstractJdbcResultSetMetaData(long stmt, AbstractJdbcResultSet jrs) {
    	
        // Native calls read the statement handle from jrs each time, so they always act on that
        // result set's current handle.
        this.jrs = jrs;
        server = jrs.getServer();
    }

    public final int getColumnCount() throws SQLException {
    	validateConnectionHandleForMetaData();
        // Only the first call reaches the server; later calls still validate the connection but
        // then return the cached count.
        if (col_count == -1) {
            col_count = server.DB_SqlColumnCountGet(jrs.getStmt());
        }
        return col_count;
    }

    public final boolean isAutoIncrement(int column) throws SQLException {
        throw new SQLException("Don't Support isAutoIncrement method! ");
    }

    public final boolean isCaseSensitive(int column) throws SQLException {
        throw new SQLException("Don't Support isCaseSensitive method! ");
    }

    public final boolean isSearchable(int column) throws SQLException {
        throw new SQLException("Don't Support isSearchable method! ");
    }

    public final boolean isCurrency(int column) throws SQLException {
        throw new SQLException("Don't Support isCurrency method! ");
    }

    /**
     * Walks the parsed fields in select-list order. "start" counts the result columns that come
     * before the current field. An expression field met first ends the walk with
     * columnNullableUnknown, even when the requested column comes after it. An empty field list,
     * or none where the query could not be parsed, also gives unknown.
     */
    public final int isNullable(int column) throws SQLException {
    	Field[] fs = jrs.getFields();
    	int start = 0, m,i;
    	// The connection is fetched before the index check, so a result set whose statement is
    	// neither supported kind throws that error first.
    	Connection ct = this.getConnection();
    	PreparedStatement ps = null;
    	
    	// The range check goes through getColumnCount, so it also validates the connection handle.
    	validateColumnIndex(column);
    	if (null == fs)
    		return ResultSetMetaData.columnNullableUnknown;
    	
    	for (Field f:fs) 
    	{
    		if(f.isExpression())
    			return ResultSetMetaData.columnNullableUnknown;
    		else if("*".equals(f.getColumnName()))
    		{
    			// a '*' field covers all columns of its tables
    			int offset = column - start;
    			ResultSet rs = null;
    			if(null != f.getTableNames())
    			{
    				String[] tns = f.getTableNames();
    				StringBuilder sbt = new StringBuilder(""); 
    				StringBuilder sbo = new StringBuilder("");
    				for  (i = 0,m=tns.length; i < m; ++i) 
    				{
    					if(!"".equals(sbt.toString()))
    						sbt.append(",");
    					sbt.append("?");
    					sbo.append(" when ? then ").append(i);
    				}
    				// The select list holds one "?" per table name, e.g. three tables give
    				// "?,?,?", and the order holds one "when ? then i" per table, so the columns
    				// come in the star's table order. The offset and positions are spliced into the
    				// text because they are ints, not bound values.
    				ps = ct.prepareStatement(
    						"select c.isnotnull from syscolumns c, systables t " 
    						+ "where c.tableid=t.tableid and t.tablename in (" + sbt.toString() + ") " 
    						+ "order by case t.tablename" + sbo.toString() + " end, c.columnid fetch rows " + offset + " to " + offset);
    				// The names are bound twice: first to the IN list from parameter 1, then to
    				// the CASE branches from parameter m + 1; with two tables these are parameters
    				// 1-2 and 3-4.
    				bindTableNames(ps, tns, 1);
    				bindTableNames(ps, tns, m + 1);
    				if(ps.execute())
    				{
    					rs = ps.getResultSet();
    					if(rs.next())
    					{
    						// An isnotnull value of 1 maps to columnNoNulls; any other value maps
    						// to columnNullable.
    						int rlt = 1 == rs.getInt(1) ? ResultSetMetaData.columnNoNulls : ResultSetMetaData.columnNullable;
    						rs.close();
    						ps.close();
    						return rlt;
    					}
    					// No row means the column lies past all of the star's table columns, so
    					// those columns are counted and added to start.
    					rs.close();
    					ps.close();
    					ps = ct.prepareStatement("select count(*) from syscolumns c, systables t " 
        						+ "where c.tableid=t.tableid and t.tablename in (" + sbt.toString() + ")");
    					bindTableNames(ps, tns, 1);
    					if(ps.execute())
        				{
    						rs = ps.getResultSet();
    						if(rs.next())
    						{
    							// A star over tables with 4 and 3 columns adds 7, so the next
    							// field's column number starts after them.
    							start += rs.getInt(1);
    							rs.close();
    							ps.close();
    							continue;
    						}
        				}
    					rs.close();
    				}
    				ps.close();
    				// If the count query gives no row, the position of later fields cannot be
    				// known, so the answer is unknown.
    				return ResultSetMetaData.columnNullableUnknown;
    			}
    			// A star field without table names gives unknown.
    			return ResultSetMetaData.columnNullableUnknown;
    		}
    		else 
            {
                // A plain field is the column at position start + 1; only its first table name is
                // used.
                if(start + 1 == column)
                {
                	ps = ct.prepareStatement(
                    		"select c.isnotnull from syscolumns c, systables t "
                    		+ "where c.tableid=t.tableid and t.tablename=? and c.columnname=? ");
                	// The table and column names are bound as the field holds them, without the
                	// upper-casing that bindTableNames applies.
                	ps.setString(1, f.getTableNames()[0]);
                	ps.setString(2, f.getColumnName());
                	if(ps.execute())
                	{
                		ResultSet rs = ps.getResultSet();
                		int rlt = ResultSetMetaData.columnNullableUnknown;
                		if(rs.next())
                			rlt = 1 == rs.getInt(1) ? ResultSetMetaData.columnNoNulls : ResultSetMetaData.columnNullable;
                		rs.close();
                		ps.close();
                		return rlt;
                	}
                }
                
                else
                	start++;
            }
    	}
    	// The fields ran out before reaching the requested column.
    	return ResultSetMetaData.columnNullableUnknown;
    }

    /**
     * Upper-cases each table name before binding it.
     */
    private static void bindTableNames(PreparedStatement ps, String[] tns, int first) throws SQLException {
    	for (int k = 0; k < tns.length; k++) {
    		// Table k binds to parameter first + k; JDBC parameters are 1-based.
    		ps.setString(first + k, tns[k].toUpperCase());
    	}
    }

    private void validateColumnIndex(int column) throws SQLException {
		// Accepts only 1 through the column count.
		if(column<1 || column>this.getColumnCount())
			throw new SQLException("Invalid Column index");
	}

	/**
	 * The connection comes from whichever statement kind produced the result set; any other kind
	 * throws.
	 */
	private Connection getConnection() throws SQLException {
		Connection ct = null;
    	if(jrs.getStatement() instanceof AbstractJdbcStatement)
    	{
    		ct = ((AbstractJdbcStatement)(jrs.getStatement())).getConnection();
    	}
    	else if(jrs.getStatement() instanceof AbstractJdbcPrepareStatement)
    	{
    		ct = ((AbstractJdbcPrepareStatement)(jrs.getStatement())).getConnection();
    	}
    	else
    	{
    		throw new SQLException("Error getting Connection object!!!");
    	}
    	
		return ct;
	}

	public final boolean isSigned(int column) throws SQLException {
        throw new SQLException("Don't Support isSigned method! ");
    }

    public final int getColumnDisplaySize(int column) throws SQLException {
        throw new SQLException("Don't Support getColumnDisplaySize method! ");
    }

    public final String getColumnLabel(int column) throws SQLException {
    	validateConnectionHandleForMetaData();
        // The label and the name come from the same native field name, so both methods return the
        // same text; a failed native call gives null.
        index = column - 1;
        if (server.DB_SqlColumnValGet(jrs.getStmt(), index, col, false,this.getEncoding()) == DopraUtil.SQL_SUCCESS) {
            return col.getFieldName();
        }
        return null;
    }

    public final String getColumnName(int column) throws SQLException {
    	validateConnectionHandleForMetaData();
        index = column - 1;         

        if (server.DB_SqlColumnValGet(jrs.getStmt(), index, col, false,this.getEncoding()) == DopraUtil.SQL_SUCCESS) {
            return col.getFieldName();   
        }       
        return null;
    }

    public final String getSchemaName(int column) throws SQLException {
        throw new SQLException("Don't Support getSchemaName method! ");
    }

    public final int getPrecision(int column) throws SQLException {
        throw new SQLException("Don't Support getPrecision method! ");
    }

    public final int getScale(int column) throws SQLException {

        throw new SQLException("Don't Support getScale method! ");
    }

    public final String getTableName(int column) throws SQLException {
        throw new SQLException("Don't Support getTableName method! ");
    }

    public final String getCatalogName(int column) throws SQLException {
        throw new SQLException("Don't Support getScale method! ");
    }

    public final int getColumnType(int column) throws SQLException {
    	validateConnectionHandleForMetaData();
        index = column - 1;
        
        if (server.DB_SqlColumnValGet(jrs.getStmt(), index, col, false,this.getEncoding()) == DopraUtil.SQL_SUCCESS) {
            // The native datatype code is mapped to a type id; a failed native call gives 0.
            return DopraUtil.getSqlDataTypeId(col.getDatatype());
        } else
            return 0;
    }

    public final String getColumnTypeName(int column) throws SQLException {
    	validateConnectionHandleForMetaData();

        if (server.DB_SqlColumnValGet(jrs.getStmt(), column - 1, col, false, this.getEncoding()) == DopraUtil.SQL_SUCCESS) {
            // A failed native call gives an empty string instead of null.
            return DopraUtil.getSqlDataTypeName(col.getDatatype());
        } else
            return "";

    }

    public final boolean isReadOnly(int column) throws SQLException {
        return false;
    }

    public final boolean isWritable(int column) throws SQLException {
        return false;
    }

    public final boolean isDefinitelyWritable(int column) throws SQLException {
        return false;
    }

    public final String getColumnClassName(int column) throws SQLException {
        throw new SQLException("Don't Support getColumnTypeName method! ");
    }
    
    /**
     * Validates the connection reached through the result set's statement, so a closed connection
     * fails the call before any native access.
     */
    private void validateConnectionHandleForMetaData() throws SQLException {
    	((AbstractJdbcConnection)jrs.getStatement().getConnection()).validateConnectionHandle();
    }
    
	private String getEncoding() throws SQLException
	{
		// The result set's encoding is passed to each native column call.
		return jrs.getEncoding();
	}
}
