/*
 * Holds the driver's error and unsupported-feature message texts as public static final String
 * constants, loosely grouped by the JDBC interface they describe: prepared statements, result
 * sets, statements, connections, callable statements, result-set metadata, database metadata,
 * batch and login timeout. The class has no methods and no mutable state. Each field is a
 * compile-time constant, so Java copies its text into every class that reads it, and a changed
 * message only reaches those classes after they are recompiled. Several texts end in a colon or
 * start and end with a space, so that a value can be joined onto them with string concatenation.
 */
package com.huawei.dopradb.util;

 public   class DopraErrorMessage{
	/**
	 * Credential and connection texts are plain sentences with no trailing separator, so each
	 * reads as a complete message on its own.
	 */
	public static final String ERR_PASSWORD_NULL ="Password cannot be null";
	public static final String ERR_USER_NAMENULL ="UserName cannot be null";
	
	/**
	 * This is the most general unsupported-feature text here; the texts below each name one
	 * specific call or type instead.
	 */
	public static final String DRIVER_EXCEPTION ="No Support Driver function!";
	
	public static final String SQL_CONN_FAILED ="SQL Connection failed";
	
	public static final String ERR_AUTOCOMMIT_ON ="AUTO COMMIT is ON";
	
	/**
	 * Most texts from here to the result-set group name PrepareStatement and end with an
	 * exclamation mark followed by a space, so anything concatenated after them stays spaced the
	 * same way.
	 */
	public static final String ERR_NO_SUPPORT_SET_SQLXML ="No support set SQLXML in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_NCLOB ="No support set NClob in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_ROW_ID ="No support set RowId in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_UNWRAP ="No support unwrap in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_POOL ="No support pool in PrepareStatement! ";
	
	public static final String ERR_GET_RESULT_SET_HOLDABILITY ="No support get ResultSet Holdability in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_GENERATED_KEYS ="No support GeneratedKeys in PrepareStatement! ";
	
	/**
	 * The constant name is spelled with three Rs, and references must match it exactly.
	 * ERR_SET_FETCH_SIZE and ERR_SET_FETCH_SIZE_STMT are separate constants with different texts.
	 */
	public static final String ERRR_NO_SUPPORT_SET_FETCH_SIZE ="No support set FetchSize to PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_FETCH ="No support set FetchDirection to PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_CURSOR_NAME ="No support set CursorName to PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_CANCEL ="No support cancel PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_QUERY ="No support set QueryTimeout in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_ESCAPE ="No support set EscapeProcessing in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_MAX_ROWS ="No support set MaxRows in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_MAX_FIELD_SIZE ="No support set MaxFieldSize in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_GET_PARAMETER ="No support get Parameter MetaData in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_URL ="No support set URL parameter in PrepareStatement! ";
	
	/**
	 * Unlike its neighbours, this text has no trailing exclamation mark or space; the setTimestamp
	 * and setTime texts further down share that shape.
	 */
	public static final String ERR_NO_SUPPORT_FOR_SET_DATE ="No support for setDate with more arguments in Prepared Statement";
	
	public static final String ERR_NO_SUPPORT_SET_ARRAY ="No support set Array parameter in PrepareStatement! ";
	
	/**
	 * This text is identical to NO_SUPPORT_SET_CHARACTER_STREAM further down. They are still two
	 * separate constants, so editing one leaves the other unchanged.
	 */
	public static final String ERR_NO_SUPPORT_SET_CHARACTER_STREAM ="No support set CharacterStream parameter in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_REFERENCE ="No support set Reference parameter in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_ADD_BATCH ="No support add Batch in PrepareStatement! ";
	
	public static final String ERR_NO_SUPPORT_SET_UNICODE_STREAM ="No support set UnicodeStream parameter in PrepareStatement! ";
	
	/**
	 * These short texts describe failures, such as a bad index or a failed allocation, rather than
	 * unsupported features, so they carry no "No support" prefix.
	 */
	public static final String  ERR_INVALID_INDEX =  "Invalid parameter index";
	
	public static final String  ERR_STATEMENT_ALLOCATION =  "Statement Allocation failed";

	/**
	 * The execute texts cover only the overloads taking extra parameters; the phrase "with more
	 * parameter" marks that distinction.
	 */
	public static final String  NO_SUPPORT_EXECUTE =  "No support execute with more parameter in PrepareStatement! ";

	public static final String  NO_SUPPORT_EXECUTE_UPDATE =  "No support execute Update with more parameter in PrepareStatement! ";
	
	/**
	 * The leading and trailing spaces let this text sit between other words. For example, "stmt" +
	 * THE_STATEMENT_NO_EXISTS gives "stmt the statement no exists! ".
	 */
	public static final String  THE_STATEMENT_NO_EXISTS = " the statement no exists! ";
	
	public static final String  NO_SUPPORT_SET_NCHARACTER = "No support set NCharacterStream parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_CHARACTER_STREAM ="No support set CharacterStream parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_FOR_SET_TIMESTAMP ="No support for setTimestamp with more arguments in Prepared Statement";
	
	public static final String  NO_SUPPORT_FOR_SET_TIME ="No support for setTime in Prepared Statement";
	
	public static final String  NO_SUPPORT_SET_BINARY ="No support set BinaryStream parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_ASCII ="No support set AsciiStream parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_OBJECT ="No support set Object parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_BLOB ="No support set Blob parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_CLOB ="No support set Clob parameter in PrepareStatement! ";
	
	public static final String  NO_SUPPORT_SET_NULL ="No support set Null parameter in PrepareStatement! ";
	

	/**
	 * This has the same shape as THE_STATEMENT_NO_EXISTS, with leading and trailing spaces, but
	 * names PreparedStatement.
	 */
	public static final String  STATEMENT_NO_EXISTS = " the PreparedStatement no exists! ";
	
	public static final String  NO_SUPPORT_BATCH = "No support Batch in PrepareStatement! ";
	
	/**
	 * A query failure has two texts: one for a query string that is null and one for an execution
	 * that fails.
	 */
	public static final String QUERY_IS_NULL = "The query string is NULL";
	
	public static final String ERR_QUERY_EXECUTION_FAILED = "Query execution failed";
	
	/**
	 * This differs from ERR_NO_SUPPORT_SET_NCLOB only by the word "parameter", and both constants
	 * exist side by side.
	 */
	public static final String NO_SUPPORT_SET_NCLOB ="No support set NClob parameter in PrepareStatement! ";
	
	public static final String NO_SUPPORT_CLOSE_ON_COMPLETION ="No support closeOnCompletion in PrepareStatement! ";
	
	/**
	 * The three stream-datatype texts end in space, colon, space, so appended text follows the
	 * separator. For example, appending "X" yields "Not support AsciiStream datatype : X".
	 */
	public static final String ERR_ASCII_STREAM_DATATYPE ="Not support AsciiStream datatype : ";
	
	public static final String ERR_BINARY_STREAM_DATATYPE ="Not support BinaryStream datatype : ";
	
	public static final String ERR_UNICODE_STREAM_DATATYPE = "Not support UnicodeStream datatype : ";
	//resultset
	public static final String   ERR_GET_ROW =  "Don't Support getRow! ";
	/**
	 * Result-set texts start with "Don't Support" and end with an exclamation mark and a space,
	 * apart from the datatype texts that end in a colon separator.
	 */
	public static final String   ERR_RELATIVE =   "Don't Support relative! ";
	public static final String   ERR_SET_FETCH_DIRECTION =  "Don't Support set Fetch Direction! ";
	public static final String   ERR_SET_FETCH_SIZE =  "Don't Support set Fetch Size! ";
	public static final String   ERR_GET_CONCURRENCY_METHOD =  "Not spport getConcurrency method!  ";
	public static final String   ERR_INSERT_ROW =  "Don't Support insert Row! ";
	public static final String   ERR_UPDATE_ROW =  "Don't Support Update Row! ";
	public static final String   ERR_DELETE_ROW =  "Don't Support delete Row! ";
	public static final String   ERR_REFRESH_ROW =  "Don't Support refresh Row! ";
	public static final String   ERR_CANCEL_ROW_UPDATES =  "Don't Support cancel Row Updates! ";
	public static final String   ERR_MOVE_TO_INSERT_ROW =  "Don't Support move To InsertRow! ";
	public static final String   ERR_MOVE_TO_CURRENT_ROW =  "Don't Support move To CurrentRow! ";
	public static final String   ERR_GET_HOLDABILITY_METHOD = "Don't Support getHoldability method! ";
	public static final String   ERR_GET_ROW_ID_METHOD ="Don't Support getRowId method! ";
	
	/**
	 * The calendar variants of getTime, getDate and Timestamp each have their own text, so callers
	 * can report which overload was refused.
	 */
	public static final String   ERR_GET_TIME_WITH_CALENDER ="Don't Support getTime with Calender! ";
	
	/**
	 * This ends with a colon separator so a datatype name can be appended, like the Blob, Clob and
	 * Array texts below.
	 */
	public static final String   ERR_OBJECT_DATATYPE =  "Don't Support Object datatype : ";
	
	public static final String   ERR_GET_STATEMENT_METHOD =  "Don't Support getStatement method! ";
	
	public static final String   ERR_GET_OBJECT_METHOD =  "Don't Support getObject method! ";
	
	public static final String   DON_T_SUPPORT_GET_REF =  "Don't Support getRef method! ";
	
	public static final String DON_T_SUPPORT_BLOB = "Don't Support Blob datatype : ";
	
	public static final String   DON_T_SUPPORT_CLOB =  "Don't Support Clob datatype : ";
	
	public static final String   DON_T_SUPPORT_ARRAY =  "Don't Support Array datatype : ";
	
	public static final String   DON_T_SUPPORT_GET_DATE_CAL =  "Don't Support getDate with Calender! ";
	
	public static final String   DON_T_SUPPORT_URL =  "Don't Support URL datatype! ";
	
	public static final String   DON_T_SUPPORT_TIMESTAMP_CAL =  "Don't Support Timestamp with Calender! ";
	
	/**
	 * These two datatype texts end with an exclamation mark instead of a colon separator, so
	 * nothing is expected after them.
	 */
	public static final String   DON_T_SUPPORT_NCLOB_DATATYPE =  "Don't Support NClob datatype ! ";
	
	public static final String   DON_T_SUPPORT_SQLXML =  "Don't Support SQLXML datatype ! ";
	
	public static final String   DON_T_SUPPORT_NCHARACTER_STREAM_ =  "Don't Support getNCharacterStream method! ";
	
	public static final String   DON_T_SUPPORT_ROW_UPDATE =  "Don't Support row Update! ";
	
	public static final String   DON_T_SUPPORT_MOVE_CURSOR =  "Don't Support move cursor! ";
	
	/**
	 * The "Not spport" texts also end with a colon separator for an appended value.
	 */
	public static final String   NOT_SPPORT_BIG_DECIMAL =  "Not spport BigDecimal datatype : ";
	
	public static final String   NOT_SPPORT_CHARACTER_STREAM = "Not spport CharacterStream datatype : ";
	
	public static final String   NOT_SPPORT_OBJECT_DATATYPE =  "Not spport Object datatype : ";
	
	/**
	 * This covers the same stream types as ERR_ASCII_STREAM_DATATYPE and
	 * ERR_UNICODE_STREAM_DATATYPE, but ends in an exclamation mark with no separator, so it stands
	 * alone.
	 */
	public static final String ERR_NO_SUPPORT_ASCII = "No Support AsciiStream datatype!";
	
	public static final String ERR_NO_SUPPORT_UNICODE = "No Support UnicodeStream datatype!";

	/**
	 * This is the text for reading while the cursor is still before the first record.
	 */
	public static final String ERR_RECORD_FETCH = "Cursor is positioned before the records";
	
	/**
	 * These texts describe object state (invalid connection, closed statement, closed result set)
	 * rather than unsupported features.
	 */
	public static final String ERR_CONN_INVALID = "The connection is invalid";
	
	public static final String STATEMENT_CLOSED = "Statement closed!";
	public static final String RESULTSET_CLOSED = "ResultSet is closed";
	/**
	 * This ends with a colon and space so the missing field name can follow. For example,
	 * appending "id" gives "Field name not existed: id".
	 */
	public static final String ERR_FIELD_NAME_NOT_EXISTED = "Field name not existed: ";
	//Statement
	public static final String   ERR_UNWRAP_IN_STATEMENT =  "No Support unwrap in Statement!";
	public static final String   ERR_POOL_IN_STATEMENT =  "No Support pool in statement!";
	public static final String   ERR_SET_HOLDABILITY_IN_STATEMENT =  "No Support Set Holdability in Statement!";
	public static final String   ERR_GENERATED_KEYS =  "No Support GeneratedKeys in Statement!";
	public static final String   ERR_SET_FETCH_SIZE_STMT =  "No Support set FetchSize in Statement!";
	public static final String ERR_SET_FETCH_DIRECTION_STMT =  "No Support set Fetch Direction in Statement!";
	public static final String ERR_SET_CURSOR_NAME =  "No Support set CursorName in Statement!";
	public static final String   ERR_CANCEL_STATEMENT =  "No Support cancel Statement!";
	public static final String   ERR_SET_QUERY_TIMEOUT =  "No Support set QueryTimeout Statement!";
	public static final String   ERR_SET_ESCAPE_PROCESSING =  "No Support set EscapeProcessing in Statement!";
	public static final String   ERR_SET_MAX_ROWS_IN_STATEMENT =  "No Support set MaxRows in Statement!";
	public static final String   ERR_SET_MAX_FIELD_SIZE =  "No Support set Max Field Size in Statement!";
	public static final String   NO_SUPPORT_EXECUTE_PARAM =  "No Support execute with more parameter in Statement!";
	public static final String   NO_SUPPORT_EXECUTE_UPDATE_PARAM =  "No Support execute update with more parameter in Statement!";
	public static final String   NO_SUPPORT_BATCH_PROCESS =  "No Support Batch process in Statement!";
	public static final String   ERR_CLOSE_ON_COMPLETION =  "No Support closeOnCompletion in Statement!";
	//Connection
	public static final String   NO_SUPPORT_UNWRAP =  "No support unwrap! ";
	public static final String   NO_SUPPORT_STRUCT = "No support Struct! ";
	public static final String   NO_SUPPORT_RELEASE_SAVEPOINT = "No support release Savepoint ! ";
	public static final String   NO_SUPPORT_ROLLBACK_SAVEPOINT = "No support rollback Savepoint ! ";
	public static final String   NO_SUPPORT_HOLDABILITY = "No support Holdability ! ";
	public static final String   NO_SUPPORT_TYPE_MAP = "No support Type Map ! ";
	public static final String   NO_SUPPORT_TRANSACTION = "No support set Transaction Isolation ! ";
	public static final String   NO_SUPPORT_SET_CATALOG = "No support set Catalog ! ";
	/**
	 * The constant name is used as spelled; its text refuses the read-only setting rather than a
	 * whole feature.
	 */
	public static final String   CANN_T_SET_READ_ONLY = "Cann't set read only ! ";
	public static final String   NO_PROVIDE_DATABASE_META_DATA = "No provide DatabaseMetaData ! ";
	public static final String   NO_SUPPORT_NATIVE_S_Q_L = "No support nativeSQL! ";
	public static final String   NO_SUPPORT_SAVEPOINT = "No support Savepoint ! ";
	/**
	 * These two texts refuse only the createStatement and prepareStatement overloads with extra
	 * parameters, not the calls themselves.
	 */
	public static final String   CREATESTATEMENT_ERROR = "No support create Statement use more parameter! ";
	public static final String   NO_SUPPORT_CALLABLE_STATEMENT = "No support CallableStatement! ";
	public static final String   NO_SUPPORT_ARRAY = "No support Array! ";
	public static final String   NO_SUPPORT_NCLOB = "No support NClob! ";
	public static final String   NO_SUPPORT_SQLXML = "No support SQLXML! ";
	public static final String   NO_SUPPORT_BLOB = "No support Blob! ";
	public static final String   NO_SUPPORT_CLOB = "No support Clob! ";
	public static final String   PREPARE_ERROR = "No support prepare Statement use more parameter! ";
	public static final String   NO_SUPPORT_SET_SCHEMA = "No support set Schema ! ";
	public static final String   NO_SUPPORT_ABORT = "No support abort ! ";
	public static final String   NO_SUPPORT_NETWORK_TIMEOUT = "No support set Network Timeout ! ";
	//CallableStatement
	public static final String   NO_SUPPORT_OUT_PARAMETER = "No support out parameter in CallableStatement! ";
	public static final String   NO_SUPPORT_NAMED_PARAMETER = "No support named parameter in CallableStatement! ";
	//ResultSetMetaData
	public static final String ERR_IS_CURRENCY_METHOD = "Don't Support isCurrency method! ";
	public static final String ERR_IS_NULLABLE_METHOD = "Don't Support isNullable method! ";
	public static final String ERR_IS_SIGNED_METHOD = "Don't Support isSigned method! ";
	public static final String ERR_GETCOLUMNDISPLAYSIZE_METHOD = "Don't Support getColumnDisplaySize method! ";
	public static final String ERR_GET_SCHEMA_NAME_METHOD = "Don't Support getSchemaName method! ";
	public static final String ERR_GET_PRECISION_METHOD = "Don't Support getPrecision method! ";
	public static final String ERR_GET_TABLE_NAME_METHOD = "Don't Support getTableName method! ";
	public static final String ERR_IS_AUTO_INCREMENT_METHOD = "Don't Support isAutoIncrement method! ";
	public static final String ERR_IS_CASE_SENSITIVE_METHOD = "Don't Support isCaseSensitive method! ";
	public static final String ERR_IS_SEARCHABLE_METHOD = "Don't Support isSearchable method! ";
	public static final String NOSUPPORT_GETCOLUMNTYPENAME = "Don't Support getColumnTypeName method! ";
	public static final String DON_T_SUPPORT_GET_SCALE = "Don't Support getScale method! ";
	
	//DatabaseMetaData
	public static final String ERR_CATALOG_GETSTRING ="get string error! no more row data!";
	public static final String ERR_CATALOG_FINDCOLUMN ="find column error! no more row data!";
	public static final String ERR_NOSUPPORT_CATALOG ="not support in the db ";
	/**
	 * There is no space after the colon, so an appended field name abuts it. For example,
	 * appending "id" gives "not found field:id".
	 */
	public static final String ERR_NOTFOUND_FIELD_CATALOG ="not found field:";
	
	
	// Batch
	public static final String ERR_NO_SUPPORT_ADD_BATCH_IN_EMBMODE =
		                                  "Add Batch not supported in embedded!";
	/**
	 * There is no space after the colon. Concatenating an int such as 5 gives "Invalid Connection
	 * timeout value set:5".
	 */
	public static final String ERR_INVALID_TIMEOUT_VALUE =
		                                  "Invalid Connection timeout value set:";
	//jdbc timeout
    public static final String ERR_LOGIN_TIMEOUT = "Connection login timeout";
	
}
