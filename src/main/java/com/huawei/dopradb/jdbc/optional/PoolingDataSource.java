/*
 * Re-exports the ds package pooling data source under this package.
 */
package com.huawei.dopradb.jdbc.optional;

import com.huawei.dopradb.ds.JdbcPoolingDataSource;

public class PoolingDataSource extends JdbcPoolingDataSource{

}
