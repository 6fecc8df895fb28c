package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database metadata shared by the JDBC versions. Tables and columns are read from the engine's
 * catalog views systables and syscolumns and handed back as result sets built in memory through
 * the hooks a subclass implements. Everything the catalog does not hold answers null, and the
 * remaining questions get fixed answers that describe what this driver's own classes do.
 */
public abstract class AbstractJdbcDatabaseMetaData implements DatabaseMetaData {

	/**
	 * This is the only table type ever reported. getTables matches it against the caller's types
	 * ignoring case.
	 */
	private static final String TABLE_TYPE_TABLE = "TABLE";

	/** Pattern matching every name, bound when the caller passes null. */
	private static final String MATCH_ALL = "%";

	/**
	 * The Java "\\" becomes the SQL escape '\', which is the same character getSearchStringEscape
	 * reports. So "\_" in a pattern matches a literal underscore, while "_" matches any one
	 * character.
	 */
	private static final String TABLES_QUERY = "select tablename from systables "
			+ "where tablename like ? escape '\\' order by tablename";

	/**
	 * The query has two placeholders: the table pattern first, then the column pattern.
	 * prepareCatalogQuery binds them in that order. Rows come sorted by table name and then by
	 * columnid.
	 */
	private static final String COLUMNS_QUERY = "select t.tablename, c.columnname, c.datatype, "
			+ "c.length, c.isnotnull, c.columnid from syscolumns c, systables t "
			+ "where c.tableid=t.tableid and t.tablename like ? escape '\\' "
			+ "and c.columnname like ? escape '\\' order by t.tablename, c.columnid";

	/**
	 * There are ten labels. getTables fills only the first four; the rest are always null.
	 */
	private static final String[] TABLES_LABELS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME",
			"TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME",
			"SELF_REFERENCING_COL_NAME", "REF_GENERATION" };

	/**
	 * There are 22 labels, and getColumns writes each row by index in this order. Inserting or
	 * moving a label shifts every index used there; index 21 is SOURCE_DATA_TYPE.
	 */
	private static final String[] COLUMNS_LABELS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME",
			"COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH",
			"DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF",
			"SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION",
			"IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE" };

	/** The getColumns columns whose values are numbers; all the others are text. */
	private static final String[] COLUMNS_NUMERIC_LABELS = { "DATA_TYPE", "COLUMN_SIZE",
			"BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "SQL_DATA_TYPE",
			"SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "SOURCE_DATA_TYPE" };

	/** The JDBC 4 column getColumns can fill: the catalog knows no auto-increment. */
	private static final String IS_AUTOINCREMENT = "IS_AUTOINCREMENT";

	private static final String NO = "NO";

	/**
	 * Numeric columns are still held as strings. Their reported type comes from the type codes
	 * that getColumns sets.
	 */
	private static final String ZERO = "0";

	private static final String YES = "YES";

	private final AbstractJdbcConnection connection;

	/**
	 * @param con the connection the metadata describes; catalog queries run on it
	 */
	public AbstractJdbcDatabaseMetaData(AbstractJdbcConnection con) {
		// Both the catalog queries and the answers that depend on the connection use it. Nothing
		// in this class closes it.
		this.connection = con;
	}

	/**
	 * Builds a result set over rows already held in memory.
	 *
	 * @param rows the rows, each a column list in result order
	 * @param prepareStatement the statement the rows came from, reported by getStatement and
	 *        used to check the connection is still open; may be null
	 * @param metaData the metadata of the columns
	 * @return the result set
	 * @throws SQLException if it cannot be built
	 */
	public abstract AbstractJdbcPreFetchedResultSet getPreFetchedResultSet(
			Vector<Vector<DopraColumn>> rows,
			Statement prepareStatement,
			AbstractJdbcPreFetchedResultSetMetaData metaData)
			throws SQLException;

	/**
	 * Builds the metadata of a result set held in memory.
	 *
	 * @param metaData name and engine type code of each column, in result order
	 * @return the metadata
	 * @throws SQLException if it cannot be built
	 */
	public abstract AbstractJdbcPreFetchedResultSetMetaData getPreFetchedResultSetMetaData(
			Vector<PrefetchedColumnMetaData> metaData) throws SQLException;

	/**
	 * Adds the label and engine type code of each column that this JDBC version appends to
	 * getColumns after the standard ones.
	 *
	 * @param columnTypes label to engine type code; the standard columns are already in it
	 */
	public abstract void getAddNewColumnTypes(HashMap<String, Integer> columnTypes);

	/**
	 * @return the labels of the columns appended to getColumns, in result order; exactly those
	 *         added by getAddNewColumnTypes
	 */
	public abstract String[] getNewColumnNames();

	/**
	 * Lists the tables of the catalog view systables whose name matches the pattern, ordered by
	 * name. The catalog and schema arguments are not used: there is one catalog and one schema.
	 *
	 * @param catalog not used
	 * @param schemaPattern not used
	 * @param tableNamePattern a LIKE pattern for the table name; null matches every table
	 * @param types the table types wanted; null for all. Without "TABLE" in it the result is
	 *        empty, the only type there is
	 * @return one row per table with the column labels of DatabaseMetaData.getTables
	 * @throws SQLException if the catalog query fails
	 */
	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern,
			String[] types) throws SQLException {
		// Every getTables column is reported as text, including the columns that are always null.
		HashMap<String, Integer> columnTypes = new HashMap<String, Integer>();
		for (String label : TABLES_LABELS) {
			columnTypes.put(label, DopraUtil.DB_SQL_T_VARCHAR);
		}
		List<String[]> values = new ArrayList<String[]>();
		// When the types filter excludes tables, the result is empty, no query runs, and no
		// statement stands behind it.
		if (!wantsTables(types)) {
			return toPreFetchedResultSet(TABLES_LABELS, columnTypes, values, null);
		}

		PreparedStatement ps = prepareCatalogQuery(TABLES_QUERY, tableNamePattern);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					// Catalog and schema are the fixed defaults. REMARKS through REF_GENERATION,
					// indexes 4 to 9, stay null.
					values.add(new String[] { DopraUtil.DEFAULT_CATALOG, DopraUtil.DEFAULT_SCHEMA,
							rs.getString(1), TABLE_TYPE_TABLE, null, null, null, null, null, null });
				}
			} finally {
				// The rows are already copied into values, so the result set and the statement can
				// be closed before the result is built.
				rs.close();
			}
		} finally {
			ps.close();
		}
		return toPreFetchedResultSet(TABLES_LABELS, columnTypes, values, ps);
	}

	/**
	 * Lists the columns of the catalog view syscolumns whose table and column names match the
	 * patterns, ordered by table name and then position. The catalog and schema arguments are not
	 * used: there is one catalog and one schema.
	 *
	 * @param catalog not used
	 * @param schemaPattern not used
	 * @param tableNamePattern a LIKE pattern for the table name; null matches every table
	 * @param columnNamePattern a LIKE pattern for the column name; null matches every column
	 * @return one row per column with the column labels of DatabaseMetaData.getColumns, followed
	 *         by the columns named by getNewColumnNames
	 * @throws SQLException if the catalog query fails or a column has an unknown type code
	 */
	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {
		String[] newLabels = getNewColumnNames();
		// The standard labels come first, then the subclass's. For example, with one appended
		// label each row has 23 entries and the appended label sits at index 22.
		String[] labels = new String[COLUMNS_LABELS.length + newLabels.length];
		System.arraycopy(COLUMNS_LABELS, 0, labels, 0, COLUMNS_LABELS.length);
		System.arraycopy(newLabels, 0, labels, COLUMNS_LABELS.length, newLabels.length);

		HashMap<String, Integer> columnTypes = new HashMap<String, Integer>();
		for (String label : COLUMNS_LABELS) {
			columnTypes.put(label, DopraUtil.DB_SQL_T_VARCHAR);
		}
		// This loop runs after the text loop so that it overwrites these labels with the integer
		// code. Swapping the two loops would report every column as text.
		for (String label : COLUMNS_NUMERIC_LABELS) {
			columnTypes.put(label, DopraUtil.DB_SQL_T_INTEGER);
		}
		// Called last, so a subclass entry replaces a standard entry for the same label.
		getAddNewColumnTypes(columnTypes);

		List<String[]> values = new ArrayList<String[]>();
		PreparedStatement ps = prepareCatalogQuery(COLUMNS_QUERY, tableNamePattern, columnNamePattern);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					// This is the raw engine type code. DATA_TYPE and TYPE_NAME are both derived
					// from it.
					int dataType = rs.getInt(3);
					// Only the value 1 means NOT NULL. Any other value, 0 included, reports the
					// column as nullable.
					boolean notNull = 1 == rs.getInt(5);
					String[] row = new String[labels.length];
					row[0] = DopraUtil.DEFAULT_CATALOG;
					row[1] = DopraUtil.DEFAULT_SCHEMA;
					row[2] = rs.getString(1);
					row[3] = rs.getString(2);
					row[4] = String.valueOf(DopraUtil.getSqlDataTypeId(dataType));
					row[5] = DopraUtil.getSqlDataTypeName(dataType);
					// COLUMN_SIZE is the catalog length as stored, for every type, and
					// CHAR_OCTET_LENGTH below copies it. A length of 20 gives "20" in both
					// columns.
					row[6] = String.valueOf(rs.getInt(4));
					// BUFFER_LENGTH and DECIMAL_DIGITS are always 0, because the query reads no
					// scale.
					row[7] = ZERO;
					row[8] = ZERO;
					// The radix is 10 for every column, numeric or not.
					row[9] = "10";
					// An isnotnull of 1 gives columnNoNulls (0) and IS_NULLABLE "NO"; any other
					// value gives columnNullable (1) and "YES". REMARKS and COLUMN_DEF, indexes 11
					// and 12, stay null.
					row[10] = String.valueOf(notNull ? DatabaseMetaData.columnNoNulls
							: DatabaseMetaData.columnNullable);
					// SQL_DATA_TYPE and SQL_DATETIME_SUB are 0 for every column.
					row[13] = ZERO;
					row[14] = ZERO;
					row[15] = row[6];
					// ORDINAL_POSITION is the catalog columnid as stored, not the row's place in
					// this result.
					row[16] = String.valueOf(rs.getInt(6));
					row[17] = notNull ? NO : YES;
					// SOURCE_DATA_TYPE is 0. SCOPE_CATALOG, SCOPE_SCHEMA and SCOPE_TABLE, indexes
					// 18 to 20, stay null.
					row[21] = ZERO;
					for (int i = 0; i < newLabels.length; i++) {
						// Only an appended IS_AUTOINCREMENT column gets a value, and it is always
						// NO. Any other appended column stays null.
						if (IS_AUTOINCREMENT.equals(newLabels[i])) {
							row[COLUMNS_LABELS.length + i] = NO;
						}
					}
					values.add(row);
				}
			} finally {
				rs.close();
			}
		} finally {
			ps.close();
		}
		return toPreFetchedResultSet(labels, columnTypes, values, ps);
	}

	/**
	 * Whether a getTables types filter lets tables through: null does, otherwise it must hold
	 * "TABLE" in any case.
	 */
	private static boolean wantsTables(String[] types) {
		// null means no filter. An empty array matches nothing, so getTables returns an empty
		// result.
		if (null == types) {
			return true;
		}
		for (String type : types) {
			// A null element never matches, because equalsIgnoreCase(null) is false.
			if (TABLE_TYPE_TABLE.equalsIgnoreCase(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prepares a catalog query on the connection and binds the name patterns, in order, to its
	 * parameters; a null pattern is bound as "%".
	 */
	private PreparedStatement prepareCatalogQuery(String sql, String... patterns)
			throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < patterns.length; i++) {
				// JDBC parameters are numbered from 1, hence i + 1.
				ps.setString(i + 1, null == patterns[i] ? MATCH_ALL : patterns[i]);
			}
		} catch (SQLException e) {
			// The statement is closed before the exception is rethrown, so a failed bind leaves no
			// open statement. The caller closes only the statement it receives.
			ps.close();
			throw e;
		}
		return ps;
	}

	/**
	 * Builds the in-memory result set through the subclass hooks.
	 *
	 * @param labels the column labels, in result order
	 * @param columnTypes label to engine type code, for every label
	 * @param values one array per row, a String or null for each label
	 * @param stmt the statement the rows came from, or null
	 */
	private ResultSet toPreFetchedResultSet(String[] labels, HashMap<String, Integer> columnTypes,
			List<String[]> values, Statement stmt) throws SQLException {
		Vector<PrefetchedColumnMetaData> columns = new Vector<PrefetchedColumnMetaData>();
		for (String label : labels) {
			// Every label needs an entry in columnTypes. getTables and getColumns build the map
			// from the same label lists they pass here.
			columns.add(new PrefetchedColumnMetaData(label, columnTypes.get(label)));
		}
		Vector<Vector<DopraColumn>> rows = new Vector<Vector<DopraColumn>>();
		for (String[] value : values) {
			Vector<DopraColumn> row = new Vector<DopraColumn>(labels.length);
			for (int i = 0; i < labels.length; i++) {
				// The size is the string length in chars: "10" gives 2 and null gives 0. The scale
				// passed is always 0.
				int size = null == value[i] ? 0 : value[i].length();
				row.add(new DopraColumn(labels[i], columnTypes.get(labels[i]), 0, size, value[i]));
			}
			rows.add(row);
		}
		// The metadata is built first and then handed to the subclass along with the rows.
		return getPreFetchedResultSet(rows, stmt, getPreFetchedResultSetMetaData(columns));
	}

	// Identity of the connection, the driver and the database.

	@Override
	public Connection getConnection() throws SQLException {
		return connection;
	}

	@Override
	public String getURL() throws SQLException {
		return connection.getUrl();
	}

	@Override
	public String getUserName() throws SQLException {
		return connection.getUserName();
	}

	@Override
	public String getDriverName() throws SQLException {
		return "DopraDB JDBC Driver";
	}

	@Override
	public String getDriverVersion() throws SQLException {
		// getDriverVersion and getDatabaseProductVersion call the same method, so the two always
		// agree.
		return DbVersion.getStringVersion();
	}

	@Override
	public int getDriverMajorVersion() {
		return DbVersion.getMajorVersion();
	}

	@Override
	public int getDriverMinorVersion() {
		return DbVersion.getMinorVersion();
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return "DopraDB";
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		return DbVersion.getStringVersion();
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		return DbVersion.getMajorVersion();
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		return DbVersion.getMinorVersion();
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException {
		// JDBC 4.0 is reported for every subclass, whatever interfaces it adds.
		return 4;
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException {
		return 0;
	}

	// Result sets: forward-only, read-only, held over commit as the statements report; changes
	// made by others or by the result set itself are neither visible nor detected.

	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		// Only forward-only is accepted. The connection refuses every createStatement and
		// prepareStatement overload that takes a result set type.
		return ResultSet.TYPE_FORWARD_ONLY == type;
	}

	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY == type && ResultSet.CONCUR_READ_ONLY == concurrency;
	}

	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		// The connection's getHoldability throws rather than returning this value.
		return ResultSet.HOLD_CURSORS_OVER_COMMIT == holdability;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean updatesAreDetected(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean deletesAreDetected(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean insertsAreDetected(int type) throws SQLException {
		return false;
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		return true;
	}

	// Transactions: supported at the one level the connection runs, DDL and DML alike.

	@Override
	public boolean supportsTransactions() throws SQLException {
		return true;
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		// This asks the connection, so the answer always matches its getTransactionIsolation,
		// which is serializable.
		return connection.getTransactionIsolation();
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		return Connection.TRANSACTION_SERIALIZABLE == level;
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		return false;
	}

	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		return false;
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSavepoints() throws SQLException {
		return false;
	}

	// Statements: no stored procedures, generated keys, named parameters or multiple results;
	// batch updates only through the client library, not in embedded mode.

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		return false;
	}

	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		return false;
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		return !connection.server.isEmbedded();
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException {
		return false;
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		return false;
	}

	@Override
	public int getSQLStateType() throws SQLException {
		return DatabaseMetaData.sqlStateSQL;
	}

	// The database as a whole.

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}

	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		return true;
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		// This is the same embedded test as supportsBatchUpdates with the opposite answer, so
		// exactly one of the two is true.
		return connection.server.isEmbedded();
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		return false;
	}

	// Limits: 0, no limit known.

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxConnections() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		return 0;
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		return false;
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxStatements() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		return 0;
	}

	// Names: one catalog and one schema, neither usable in SQL; identifiers kept in upper case,
	// quoted with double quotes; LIKE patterns escaped with a backslash.

	@Override
	public String getCatalogTerm() throws SQLException {
		return "catalog";
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		return "schema";
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		return "procedure";
	}

	@Override
	public String getCatalogSeparator() throws SQLException {
		return ".";
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException {
		return true;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		return "\"";
	}

	@Override
	public String getSearchStringEscape() throws SQLException {
		return "\\";
	}

	@Override
	public String getExtraNameCharacters() throws SQLException {
		return "";
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		return true;
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	// Keywords and functions beyond SQL-92: none listed.

	@Override
	public String getSQLKeywords() throws SQLException {
		return "";
	}

	@Override
	public String getNumericFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getStringFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getSystemFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getTimeDateFunctions() throws SQLException {
		return "";
	}

	// SQL the engine accepts: SQL-92 entry level; NULLs sort lowest.

	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		return false;
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		return true;
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		return false;
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		return false;
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsConvert() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		return false;
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		return true;
	}

	// Descriptions the catalog holds nothing for: null, as Jdbc4DatabaseMetaData answers its own.

	@Override
	public ResultSet getProcedures(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		// These return null, not an empty result set, so a caller must check before it iterates.
		return null;
	}

	@Override
	public ResultSet getProcedureColumns(String catalog, String schemaPattern,
			String procedureNamePattern, String columnNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getTableTypes() throws SQLException {
		// This is null even though getTables reports the type "TABLE".
		return null;
	}

	@Override
	public ResultSet getColumnPrivileges(String catalog, String schema, String table,
			String columnNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getTablePrivileges(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table,
			int scope, boolean nullable) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getVersionColumns(String catalog, String schema, String table)
			throws SQLException {
		return null;
	}

	@Override
	public ResultSet getPrimaryKeys(String catalog, String schema, String table)
			throws SQLException {
		return null;
	}

	@Override
	public ResultSet getImportedKeys(String catalog, String schema, String table)
			throws SQLException {
		return null;
	}

	@Override
	public ResultSet getExportedKeys(String catalog, String schema, String table)
			throws SQLException {
		return null;
	}

	@Override
	public ResultSet getCrossReference(String parentCatalog, String parentSchema,
			String parentTable, String foreignCatalog, String foreignSchema,
			String foreignTable) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getTypeInfo() throws SQLException {
		return null;
	}

	@Override
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
			boolean approximate) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern,
			int[] types) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getSuperTypes(String catalog, String schemaPattern,
			String typeNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getSuperTables(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
			String attributeNamePattern) throws SQLException {
		return null;
	}

	@Override
	public ResultSet getPseudoColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern) throws SQLException {
		return null;
	}
}
