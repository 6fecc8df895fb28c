package com.huawei.dopradb.jdbc.optional;

import com.huawei.dopradb.ds.JdbcSimpleDataSource;

/**
 * A DataSource is a factory for connections to the physical data source that 
 * this DataSource object represents. An alternative to the DriverManager facility,
 * a DataSource object is the means of making a connection. An object that
 * implements the DataSource interface will typically be registered with a 
 * naming service based on the Java Naming and Directory (JNDI) API.
 */
public class SimpleDataSource extends JdbcSimpleDataSource {
	/**
	 * Declared explicitly so that serializing the data source, for example for a JNDI binding,
	 * doesn't rely on a compiler-computed default.
	 */
	private static final long serialVersionUID = 1L;

}
