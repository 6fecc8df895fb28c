package com.huawei.dopradb.jdbc;

/**
 * One item of a SELECT list, as DopraUtil.getFieldsFromQuery reads it from the SQL text: its
 * position, its column name, the tables it may come from, and whether it is an expression rather
 * than a plain column.
 */
public class Field {

	/**
	 * Defaults to 0 until setId is called; positions the caller gives start at 1.
	 */
	private int id;

	private String columnName;

	/**
	 * The array itself is stored and returned without copying, so a change made through either the
	 * setter's argument or the getter's result shows in the other.
	 */
	private String[] tableNames;

	/**
	 * Defaults to false, so a Field counts as a plain column until setExpression(true).
	 */
	private boolean expression;

	/**
	 * @param id 1-based position in the SELECT list
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the column name, or "*" for all columns of the tables
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the column name
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the names of the tables the column may come from
	 */
	public String[] getTableNames() {
		return tableNames;
	}

	/**
	 * @param tableNames the names of the tables the column may come from
	 */
	public void setTableNames(String[] tableNames) {
		this.tableNames = tableNames;
	}

	/**
	 * @return true for an expression, false for a plain column
	 */
	public boolean isExpression() {
		return expression;
	}

	/**
	 * @param expression true for an expression, false for a plain column
	 */
	public void setExpression(boolean expression) {
		this.expression = expression;
	}
}
