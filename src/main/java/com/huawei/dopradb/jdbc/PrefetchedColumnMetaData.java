package com.huawei.dopradb.jdbc;

/**
 * Name and engine type code of one column of a result set built in memory.
 */
public class PrefetchedColumnMetaData {

	/**
	 * Both fields are final: a column's name and type cannot change after construction.
	 */
	private final String columnName;

	private final int dataType;

	/**
	 * @param columnName the column's name, also its label
	 * @param dataType the engine type code of its values (DopraUtil.DB_SQL_T_*)
	 */
	public PrefetchedColumnMetaData(String columnName, int dataType) {
		// There is no null check, so a null name is stored and returned as given.
		this.columnName = columnName;
		this.dataType = dataType;
	}

	/**
	 * @return the column's name
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @return the engine type code of its values
	 */
	public int getDataType() {
		return dataType;
	}
}
