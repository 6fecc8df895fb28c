/*
 * Database metadata for the JDBC 4 layer: the superclass does the shared work and calls back here
 * for concrete prefetched result-set and metadata types and for extra column definitions. Catalog
 * and schema queries return fixed in-memory result sets, and the remaining JDBC 4 queries return
 * null or false.
 */
package com.huawei.dopradb.jdbc4;

import com.huawei.dopradb.jdbc.AbstractJdbcConnection;
import com.huawei.dopradb.jdbc.AbstractJdbcDatabaseMetaData;
import com.huawei.dopradb.jdbc.AbstractJdbcPreFetchedResultSet;
import com.huawei.dopradb.jdbc.AbstractJdbcPreFetchedResultSetMetaData;
import com.huawei.dopradb.jdbc.PrefetchedColumnMetaData;
import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

public class Jdbc4DatabaseMetaData extends AbstractJdbcDatabaseMetaData
		implements DatabaseMetaData {

	public Jdbc4DatabaseMetaData(AbstractJdbcConnection con) {
		super(con);
	}

	@Override
	public final RowIdLifetime getRowIdLifetime() throws SQLException {
		return null;
	}

	/**
	 * The argument only labels the result in error messages, so an unsupported call on it reads
	 * "not support in the db catalog!".
	 */
	@Override
	public ResultSet getCatalogs() throws SQLException {
		return new Jdbc4DbCatalogs("catalog");
	}

	/**
	 * Jdbc4DbSchemas yields one readable column, column 1 or label schemaName, whose value is
	 * default_schema.
	 */
	@Override
	public ResultSet getSchemas() throws SQLException {
		return new Jdbc4DbSchemas("schema");
	}

	/**
	 * The filtered form returns null rather than an empty result set, so callers must check before
	 * iterating.
	 */
	@Override
	public final ResultSet getSchemas(String catalog, String schemaPattern)
			throws SQLException {
		return null;
	}

	@Override
	public final ResultSet getFunctions(String catalog,
			String schemaPattern, String functionNamePattern)
			throws SQLException {
		return null;
	}

	@Override
	public final ResultSet getFunctionColumns(String catalog,
			String schemaPattern, String functionNamePattern, String parameterNamePattern)
			throws SQLException {
		return null;
	}

	@Override
	public final boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		return false;
	}

	@Override
	public final ResultSet getClientInfoProperties() throws SQLException {
		return null;
	}

	@Override
	public final boolean supportsStoredFunctionsUsingCallSyntax()
			throws SQLException {
		return false;
	}

	@Override
	public final Object unwrap(Class iface) throws SQLException {
		return null;
	}

	@Override
	public final boolean isWrapperFor(Class iface) throws SQLException {
		return false;
	}

	/**
	 * Callback that fixes the concrete type of the rows the superclass has prefetched; the rows,
	 * statement and metaData are passed through as given.
	 */
	@Override
	public AbstractJdbcPreFetchedResultSet getPreFetchedResultSet(
			Vector<Vector<DopraColumn>> rows,
			Statement prepareStatement,
			AbstractJdbcPreFetchedResultSetMetaData metaData)
			throws SQLException {
		return new Jdbc4PreFetchedResultSet(rows, prepareStatement, metaData);
	}

	@Override
	public AbstractJdbcPreFetchedResultSetMetaData getPreFetchedResultSetMetaData(
			Vector<PrefetchedColumnMetaData> metaData) throws SQLException {
		return new Jdbc4PreFetchedResultSetMetaData(metaData);
	}

	/**
	 * Adds IS_AUTOINCREMENT with the VARCHAR type code; the key must match the name returned by
	 * getNewColumnNames so that both describe the same column.
	 */
	@Override
	public void getAddNewColumnTypes(HashMap<String, Integer> columnTypes) {
		columnTypes.put("IS_AUTOINCREMENT", DopraUtil.DB_SQL_T_VARCHAR);
	}

	@Override
	public String[] getNewColumnNames() {
		return new String[] { "IS_AUTOINCREMENT" };
	}
}
