package com.huawei.dopradb.jdbc4;

import java.sql.SQLException;

/**
 * Schema listing with a single column, schemaName, whose value is always "default_schema".
 */
public class Jdbc4DbSchemas extends Jdbc4DbCatalogs{

	private static final String SCHEMA_NAME="schemaName";//$NON-NLS-1$
	public Jdbc4DbSchemas(String str) {
		super(str);
	}
	
	@Override
	public String getString(int columnIndex) throws SQLException {
		// A row is readable only while haveNext is 0. Any other value means there is no current
		// row.
		if(haveNext!=0)
			throw new SQLException("get string error! no more row data!");
		if(columnIndex==1)
			return "default_schema";//$NON-NLS-1$
		throw new SQLException("get string error! no more row data!");
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		// Label matching here ignores case, as findColumn does. A row is readable only while
		// haveNext is 0, as for the index form.
		if(haveNext!=0)
			throw new SQLException("get string error! no more row data!");
		if(columnLabel.equalsIgnoreCase(Jdbc4DbSchemas.SCHEMA_NAME))
			return "default_schema";//$NON-NLS-1$
		throw new SQLException("not found field:"+columnLabel);
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		if(columnLabel.equalsIgnoreCase(Jdbc4DbSchemas.SCHEMA_NAME))
			return 1;
	    throw new SQLException("find column error! no more row data!");
	}
}
