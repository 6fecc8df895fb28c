package com.huawei.dopradb.util;

import com.huawei.dopradb.jdbc.Field;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Type mapping and simple SELECT parsing helpers.
 */
public class DopraUtil {

	/**
	 * Several ids are shared: FLOAT equals DOUBLE, SMALLINT equals INTEGER, TIMESTAMP equals DATE,
	 * VARBINARY equals BINARY, VARCHAR equals STRING, and DECIMAL equals NUMERIC. A switch can
	 * hold only one case per value, so each mapping below lists one name per id.
	 */
	public final static int DB_SQL_T_DOUBLE = 101;
	public final static int DB_SQL_T_INTEGER = 102;
	public final static int DB_SQL_T_BIGINT= 105; 
	public final static int DB_SQL_T_SMALLINT = 102;
	public final static int DB_SQL_T_BOOL = 103;
	public final static int DB_SQL_T_DATE = 104;
	public final static int DB_SQL_T_FLOAT = 101;
	public final static int DB_SQL_T_TIMESTAMP = 104;
	public final static int DB_SQL_T_BINARY = 111;
	public final static int DB_SQL_T_CHAR = 112;
	public final static int DB_SQL_T_NUMERIC = 113;
	public final static int DB_SQL_T_VARBINARY = 111;
	public final static int DB_SQL_T_STRING = 115;
	public final static int DB_SQL_T_VARCHAR = 115;
	public final static int DB_SQL_T_DECIMAL = 113;
	public static final String DATE_FORMATE = "DATE_FORMATE";

	public static final int STMT_EXECUTE = 1;
	public static final int STMT_EXECUTE_UPDATE = 2;
	public static final int STMT_EXECUTE_QUERY = 3;
	public static final int SQL_SUCCESS = 0;
	public static final int INVALID_HANDLE=0;
	public static final int SELECT_QUERY = 1;
	public static final int NO_MORE_RECORDS = 1;
	public static final int RESULT_NONQUERY = 0;

	public static final String DEFAULT_ENCODING = "ISO8859_1";
	public static final String DEFAULT_SCHEMA = "default_schema";
	public static final String DEFAULT_CATALOG = "default_catalog";

	public static final String YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * Returns the GMDB type name for a GMDB data type id.
	 * 
	 * @param gmdbDataType GMDB data type id
	 * @return GMDB type name
	 * @throws SQLException if the type is unknown
	 */
	public static final String getGMDBTypeName(int gmdbDataType) throws SQLException {
		switch (gmdbDataType) {
		case DB_SQL_T_STRING:
			return "STRING";
		case DB_SQL_T_INTEGER:
			return "INTEGER";
		case DB_SQL_T_DOUBLE: //same as DB_SQL_T_FLOAT
			return "DOUBLE";
		case DB_SQL_T_CHAR:
			return "CHAR";
		case DB_SQL_T_BOOL:
			return "BOOLEAN";
		case DB_SQL_T_DATE:
			return "DATE";
		case DB_SQL_T_BIGINT:
			return "BIGINT";
		case DB_SQL_T_DECIMAL://same as SQL_T_NUMERIC.
			return "DECIMAL";
		case DB_SQL_T_BINARY://same as DB_SQL_T_VARBINARY
			return "BINARY";
		default:
			throw new SQLException("Error mapping GMDB datatype to SQL datatype!");
		}
	}
	/**
	 * Maps a GMDB data type id to a java.sql.Types id.
	 * @param gmdbDataType GMDB data type id
	 * @return int
	 */
	public static final int getSqlDataTypeId(int gmdbDataType) throws SQLException {
		switch (gmdbDataType) {
		case DB_SQL_T_STRING:
			// same as DB_SQL_T_VARCHAR
			return Types.VARCHAR;
		case DB_SQL_T_INTEGER:
			// same as DB_SQL_T_SMALLINT
			return Types.INTEGER;
		case DB_SQL_T_DOUBLE:
			return Types.DOUBLE;
		case DB_SQL_T_CHAR:
			return Types.CHAR;
		case DB_SQL_T_BOOL:
			return Types.BOOLEAN;
		case DB_SQL_T_DATE:
			return Types.DATE;
		case DB_SQL_T_BIGINT:
			return Types.BIGINT;
		case DB_SQL_T_DECIMAL:
			// same as SQL_T_NUMERIC
			return Types.DECIMAL;
		case DB_SQL_T_BINARY:
			// same as DB_SQL_T_VARBINARY
			return Types.BINARY;
		default:
			throw new SQLException("Error mapping datatype");
		}
	}
	/**
	 * Maps a java.sql.Types id to a GMDB data type id.
	 * @param sqlDataType java.sql.Types id
	 * @return int
	 */
	public static final int getGmdbDataTypeId(int sqlDataType) throws SQLException {
		switch (sqlDataType) {
		case Types.VARCHAR:
			return DB_SQL_T_VARCHAR;
		case Types.NUMERIC:
		case Types.REAL:
			return DB_SQL_T_NUMERIC;
		case Types.BIGINT:
			return DB_SQL_T_BIGINT;
		case Types.INTEGER:
			return DB_SQL_T_INTEGER;
		case Types.SMALLINT:
			return DB_SQL_T_SMALLINT;
		case Types.DOUBLE:
			return DB_SQL_T_DOUBLE;
		case Types.DECIMAL:
			return DB_SQL_T_NUMERIC;
		case Types.CHAR:
			return DB_SQL_T_CHAR;
		case Types.BINARY:
			return DB_SQL_T_VARBINARY;
		case Types.VARBINARY:
			return DB_SQL_T_VARBINARY;
		case Types.BOOLEAN:
			return DB_SQL_T_BOOL;
		case Types.FLOAT:
			return DB_SQL_T_DOUBLE;	
		case Types.TIMESTAMP:
			return DB_SQL_T_TIMESTAMP;	
		case Types.TIME:
			return DB_SQL_T_TIMESTAMP;
		case Types.DATE:
			return DB_SQL_T_DATE;	
		default:
			throw new SQLException("Error mapping datatype");
		}
	}
	/**
	 * Returns the SQL type name for a GMDB data type id.
	 * @param gmdbDataType GMDB data type id
	 * @return String dbType/GMDB dataType name
	 */
	public static final String getSqlDataTypeName(int gmdbDataType) throws SQLException {
		switch (gmdbDataType) {
		case DB_SQL_T_DOUBLE:
			return "double";
		case DB_SQL_T_BIGINT:
			return "bigint";
		case DB_SQL_T_VARBINARY:
			return "binary";
		case DB_SQL_T_INTEGER:// same as DB_SQL_T_SMALLINT
			return "integer";
		case DB_SQL_T_CHAR:
			return "char";
		case DB_SQL_T_BOOL:
			return "bool";
		case DB_SQL_T_DATE:
			return "date";
		case DB_SQL_T_DECIMAL:
			return "decimal";
		case DB_SQL_T_STRING:	
			return "varchar";
		default:
			throw new SQLException("Error mapping datatype");
		}
	}

	/**
	 * Builds Field metadata from a SELECT by splitting text, not by parsing SQL. The input is
	 * upper-cased first, so column and table names come back in upper case. It returns null when
	 * the text is not a SELECT with " FROM " or when a FROM entry has more than three words.
	 */
	public static Field[] getFieldsFromQuery(String sql) {
		Field[] fields = null;
		String[] fieldNames = null;
		String[] fieldNamesParts = null;
		String[] tableNames = null;
		int fieldCount = 0;
		HashMap<String,String> tablesAlias = null;
		
		// Upper-casing must happen before the search for " FROM " and the clause keywords, which
		// are matched only in upper case.
		sql = sql.toUpperCase();
		sql = sql.trim();

		int fromPos = 0;
		try{
			fromPos = validateResultSetQuery(sql);
		}catch(SQLException e ){
			return null;
		}
	
		fieldNames = getFields(sql,fromPos);
		fieldCount= fieldNames.length;
		fields = new Field[fieldCount];

		tableNames = getTableNames(sql,fromPos);
		try{
			tablesAlias = processAlias(tableNames);
		}catch(SQLException e ){
			return null;
		}
		
		for(int i = 0; i < fieldCount; i++){
			fields[i]=new Field();
			fields[i].setId(i+1);
			// Splits on single spaces. "A B" and "A AS B" take A as the name ("DISTINCT A" takes A),
			// and any other three-word or longer item is kept whole as an expression.
			String[] asSplits = fieldNames[i].split(" ");
			String fieldName = null;
			switch(asSplits.length){
				case 1:fieldName = asSplits[0];
					break;
				case 2:fieldName = "DISTINCT".equals(asSplits[0]) ? asSplits[1] : asSplits[0];
					break;
				case 3: if("AS".equals(asSplits[1].toUpperCase()))
							fieldName = asSplits[0];
						else{
							fieldName = fieldNames[i];
							fields[i].setExpression(true);
						}
					break;
				default:fieldName = fieldNames[i];
					fields[i].setExpression(true);
					break;
			}	
			
			// An item such as "T.COL" gives the alias T and the column COL. Three or more parts
			// are treated as an expression.
			fieldNamesParts = fieldName.split("\\.");
			switch(fieldNamesParts.length ){
				case 1:fields[i].setColumnName(fieldNamesParts[0]);
					if("*".equals(fieldNamesParts[0])){
						// A bare "*" is tied to every table in the FROM clause, in FROM order. With
						// duplicate aliases, only the last table for that alias is kept.
						Object[] tableColl = tablesAlias.values().toArray();
						fields[i].setTableNames(Arrays.asList(tableColl).toArray(new String[tableColl.length]));
                    }else {
                    	// A plain column is given the first FROM entry's table name, so an
                    	// aliased first table such as "EMP E" gives "EMP".
                    	fields[i].setTableNames(new String[]{tableNames[0].split(" ")[0]});
                    }
                    fields[i].setExpression(false);
					break;
				case 2:fields[i].setColumnName(fieldNamesParts[1]);//strip dot column name
				
					// An alias that is not in the map gives a null table name.
					fields[i].setTableNames(new String[]{tablesAlias.get(fieldNamesParts[0])});
					fields[i].setExpression(false);
					break;
				default:
					if(null != fieldNamesParts[0] && null != tablesAlias.get(fieldNamesParts[0])){
						fields[i].setTableNames(new String[]{tablesAlias.get(fieldNamesParts[0])});
					}
					fields[i].setColumnName(fieldNames[i]);
					fields[i].setExpression(true);
					break;
			}
				
		}
		
		return fields;
	}

	/**
	 * Maps each table alias (or the table name itself) to its table name.
	 * @param tableNames table entries of the FROM clause
	 * @return alias to table name map
	 */
	private static HashMap<String, String> processAlias(String[] tableNames)throws SQLException {
		String[] tableNameSplits;
		HashMap<String,String> tableAliasMap = new LinkedHashMap<String,String>();
		for(String tableName:tableNames){
			tableNameSplits = tableName.split(" ");
			if(tableNameSplits.length==1){
				tableAliasMap.put(tableNameSplits[0].trim(), tableNameSplits[0].trim());
			}else if(tableNameSplits.length==2){
				tableAliasMap.put(tableNameSplits[1].trim(), tableNameSplits[0].trim());
			}else if(tableNameSplits.length==3){
				tableAliasMap.put(tableNameSplits[2].trim(), tableNameSplits[0].trim());
			}else{
				throw new SQLException("Alias finding failed");
			}

		}
		return tableAliasMap;
    }
    
	/**
	 * Returns the table entries between FROM and the next known clause.
	 * @param sql upper-cased SQL
	 * @param fromPos position of " FROM "
	 * @return trimmed table entries
	 */
	private static String[] getTableNames(String sql, int fromPos) {
		String clause = " FROM ";
        int fromLen = fromPos + clause.length();
        
        // The earliest keyword of this list after FROM ends the FROM list. Each one needs a space
        // before it; all but FOR UPDATE, which may end the text, need one after it too.
        String[] splitContstBy = { " WHERE ", " FETCH ROWS ", " GROUP BY ", " ORDER BY ", " FOR UPDATE" };
		int endPos = sql.length();
		for (String splitBy : splitContstBy) {
			int wherePos = sql.indexOf(splitBy, fromLen);
			if (wherePos > 0 && wherePos < endPos) {
				endPos = wherePos;
			}
		}

		return splitAndTrim(sql.substring(fromLen, endPos));
	}
        private static String[] splitAndTrim(String tableNamesPart) {
		// Splits on every comma, including commas inside function calls or subqueries, so such
		// items break into fragments.
		String[] sqlFields = tableNamesPart.split("[,]");
		for (int i = 0; i < sqlFields.length; i++) {
			sqlFields[i] = sqlFields[i].trim();
		}
		return sqlFields;
	}

	/**
	 * This method is used to get the Fields list from the Given SQL
	 */
	private static String[] getFields(String sql,int fromPos){
		String clause = "SELECT ";
		int fieldLen = clause.length();
		// Assumes the text starts with "SELECT " followed by exactly one space. The check only
		// requires the prefix "SELECT", so "SELECT\n..." loses its first character.
		String fieldsList = sql.substring(fieldLen,fromPos);
		// A comma inside parentheses, such as in "F(A, B)", does not split.
		String[] fields = fieldsList.split(",(?![^(]*\\))");
		for(int i=0; i<fields.length; i++) {
			fields[i] = fields[i].trim();
		}
		return fields;

	}
	/**
	 * This method is used to validate Given SQL activity type is ResultSet type
	 * or not
	 */
	private static int validateResultSetQuery(final String sql) throws SQLException {
		// This uses the first " FROM ", which can be inside a select expression. The position is
		// always above zero when found, because the text must start with "SELECT".
		int fromPos = sql.indexOf(" FROM ");
		if(sql.startsWith("SELECT") && fromPos > 0){
			return fromPos;
		}
		throw new SQLException("Supports only Select sql");
	}
	
	
}
