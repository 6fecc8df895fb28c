/*
 * Answers JDBC result-set metadata questions from an in-memory list of column descriptors, each
 * holding a column name and an engine data type code. Per-column calls go through a bounds-checked
 * lookup that maps the 1-based JDBC index onto the 0-based list. Type calls translate the engine
 * code through DopraUtil. Properties the descriptors do not carry either raise SQLException with a
 * message from DopraErrorMessage or return fixed values.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Metadata of a result set built in memory, from the name and engine type code of each column.
 * What these columns can't tell answers as AbstractJdbcResultSetMetaData answers it.
 */
public abstract class AbstractJdbcPreFetchedResultSetMetaData implements ResultSetMetaData {

	/**
	 * Column descriptors in result order; the constructor keeps the reference it receives, so
	 * later changes to that vector show up in every answer.
	 */
	private final Vector<PrefetchedColumnMetaData> columns;

	/**
	 * @param columns the columns, in result order
	 */
	public AbstractJdbcPreFetchedResultSetMetaData(Vector<PrefetchedColumnMetaData> columns) {
		this.columns = columns;
	}

	/**
	 * Converts the 1-based JDBC index to a list position: with three columns, index 3 reads
	 * element 2, while 0 or 4 throw SQLException before the vector is read.
	 */
	private PrefetchedColumnMetaData getColumn(int column) throws SQLException {
		if (column < 1 || column > columns.size()) {
			throw new SQLException("Invalid Column index");
		}
		return columns.get(column - 1);
	}

	public int getColumnCount() throws SQLException {
		return columns.size();
	}

	/**
	 * Label and name both return the same stored column name.
	 */
	public String getColumnLabel(int column) throws SQLException {
		return getColumn(column).getColumnName();
	}

	public String getColumnName(int column) throws SQLException {
		return getColumn(column).getColumnName();
	}

	/**
	 * @return the java.sql.Types code of the column
	 */
	public int getColumnType(int column) throws SQLException {
		// The engine type code becomes a java.sql.Types value through DopraUtil; getColumnTypeName
		// maps the same code, so both answers describe one type.
		return DopraUtil.getSqlDataTypeId(getColumn(column).getDataType());
	}

	public String getColumnTypeName(int column) throws SQLException {
		return DopraUtil.getSqlDataTypeName(getColumn(column).getDataType());
	}

	/**
	 * @return columnNullableUnknown: a column built in memory has no catalog entry
	 */
	public int isNullable(int column) throws SQLException {
		// The lookup runs only to reject a bad index with SQLException; its result is discarded.
		getColumn(column);
		return ResultSetMetaData.columnNullableUnknown;
	}

	/**
	 * This and the following unsupported calls throw without checking the index, so an
	 * out-of-range column gets the unsupported message rather than the index error.
	 */
	public boolean isAutoIncrement(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_IS_AUTO_INCREMENT_METHOD);
	}

	public boolean isCaseSensitive(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_IS_CASE_SENSITIVE_METHOD);
	}

	public boolean isSearchable(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_IS_SEARCHABLE_METHOD);
	}

	public boolean isCurrency(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_IS_CURRENCY_METHOD);
	}

	public boolean isSigned(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_IS_SIGNED_METHOD);
	}

	public int getColumnDisplaySize(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GETCOLUMNDISPLAYSIZE_METHOD);
	}

	public String getSchemaName(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GET_SCHEMA_NAME_METHOD);
	}

	public int getPrecision(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GET_PRECISION_METHOD);
	}

	public int getScale(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_GET_SCALE);
	}

	public String getTableName(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GET_TABLE_NAME_METHOD);
	}

	public String getCatalogName(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.DON_T_SUPPORT_GET_SCALE);
	}

	/**
	 * These three return false for any index, valid or not, since no lookup happens.
	 */
	public boolean isReadOnly(int column) throws SQLException {
		return false;
	}

	public boolean isWritable(int column) throws SQLException {
		return false;
	}

	public boolean isDefinitelyWritable(int column) throws SQLException {
		return false;
	}

	public String getColumnClassName(int column) throws SQLException {
		throw new SQLException(DopraErrorMessage.NOSUPPORT_GETCOLUMNTYPENAME);
	}
}
