/*
 * Serves JDBC reads over rows that were fully fetched beforehand and stored as a vector of column
 * vectors, so moving the cursor never touches the server. The constructor takes the rows, the
 * owning statement and the metadata. next() moves a forward-only index over the rows and caches
 * the current row in record, which every getter then reads. Index getters check a 1-based column
 * index against the current row, and label getters search the current row's field names for an
 * exact match; both convert the stored text with the boxed-number, BigDecimal, date or timestamp
 * parsers. Getters work only after next() has returned a row at least once, while cursor moves
 * other than next(), calendar and stream readers, and every update method throw SQLException.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

/**
 * 使用Vector实现的PreFetchedResultSet实现.
 * Unsupported update method
 */
public abstract class AbstractJdbcPreFetchedResultSet implements ResultSet {
	/** The BASEINDEX. */
	private final int BASEINDEX = -1;

    /** The YYYY-MM-DD HH:MM:SS. */
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	
	/** The meta data. */
	private AbstractJdbcPreFetchedResultSetMetaData metaData;
	
	/** The rows. */
	private Vector<Vector<DopraColumn>> rows;
	
	/** The record. */
	private Vector<DopraColumn> record;

    /** The col. */
	private DopraColumn col;
	
	/** The stmt. */
	private Statement stmt;
	
	/** The row index. */
	private int rowIndex = BASEINDEX;
	
	/** The row count. */
	private int rowCount = 0;

	/**
	 * Instantiates a new abstract jdbc pre fetched result set.
	 * 
	 * @param rows the rows
	 * @param stmt the stmt
	 * @param metaData the meta data
	 */
	public AbstractJdbcPreFetchedResultSet(Vector<Vector<DopraColumn>> rows,
			Statement stmt,
			AbstractJdbcPreFetchedResultSetMetaData metaData) {
		// Null or empty input is replaced with a fresh empty vector, so rows is never null
		// afterwards. A non-empty vector is stored by reference, not copied.
		if (null != rows && !rows.isEmpty()) this.rows = rows;
		else this.rows = new Vector<Vector<DopraColumn>>();
		// rowCount is fixed here from the size at construction. isAfterLast, isBeforeFirst,
		// isFirst and isLast read it, while next() reads rows.size() directly.
		this.rowCount = this.rows.size();
		// stmt may be null, in which case validateConnection skips the connection check and
		// getStatement returns null.
		this.stmt = stmt;
		// getMetaData hands back this object as is, so it may be null when the caller passed null.
		this.metaData = metaData;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#next()
	 */
	public boolean next() throws SQLException {
		//validate connection First
		validateConnection();
		// rowIndex grows on every call, even past the end. With 2 rows, successive calls give
		// indexes 0, 1 and 2 and return true, true and false, and a fourth call gives 3 and still
		// returns false. A false return leaves record on the last row fetched.
		rowIndex++;
		// The bound is the live size of rows, so once close() has cleared the vector every later
		// call returns false.
		if (rowIndex > (rows.size() - 1))
			return false;
		// Get the next Record row of Vector , Access DBServer no Network Packet
		record = rows.get(rowIndex);
		// record now refers to the row vector itself, and every getter reads from it until the
		// next successful call.
		return true;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBigDecimal(int)
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		// The stored value must be a String. A null value gives null; one `BigDecimal` cannot
		// parse throws an unchecked exception, not `SQLException`.
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		return null == valueData ? null : new BigDecimal(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBigDecimal(java.lang.String)
	 */
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// The lookup throws SQLException when no row has been fetched or no field name matches,
		// and parsing then works as in the index overload.
		return null == valueByColumnName ? null : new BigDecimal(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBigDecimal(int, int)
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException {
		// Rounds half up, so "1.25" with scale 1 gives 1.3, while "1.2" with scale 3 gives 1.200.
		// A null value stays null.
		BigDecimal bigDecimal = getBigDecimal(columnIndex);
		return null == bigDecimal ? null : bigDecimal.setScale(scale, RoundingMode.HALF_UP);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBigDecimal(java.lang.String, int)
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale)
			throws SQLException {
		// Same scaling rule as the index overload: a reduction rounds half up.
		BigDecimal bigDecimal = getBigDecimal(columnLabel);
		return null == bigDecimal ? null : bigDecimal.setScale(scale, RoundingMode.HALF_UP);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBoolean(int)
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		// The value is cast to String, so a column holding byte[] throws ClassCastException here.
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// This is an equality test against "0", so only that exact text gives false, and "1",
		// "true", "false" and every other value give true.
		return !"0".equals(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBoolean(java.lang.String)
	 */
	public boolean getBoolean(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Same rule as the index overload: only the exact text "0" gives false.
		return !"0".equals(valueByColumnName);

	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getByte(int)
	 */
	public byte getByte(int columnIndex) throws SQLException {
		// Parses the stored text as a number, and gives 0 when the value is null.
		String valueData = getString(columnIndex);
		// new Byte parses decimal text in -128..127, so "127" gives 127 and "128" throws
		// NumberFormatException. getString has already validated the index.
		return valueData != null?new Byte(valueData):0;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getByte(java.lang.String)
	 */
	public byte getByte(String columnLabel) throws SQLException {
		// The column is found by exact name, then parsed as the index overload does.
		String valueData = getValueByColumnName(columnLabel);
		return valueData != null?new Byte(valueData):0;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBytes(int)
	 */
	public byte[] getBytes(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		// The stored value is cast to byte[], so a string-valued column throws ClassCastException,
		// and a null value passes through as null.
		return (byte[]) record.get(columnIndex - 1).getValueData();
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getBytes(java.lang.String)
	 */
	public byte[] getBytes(String columnLabel) throws SQLException {
		// Searches the current row directly rather than through getValueByColumnName, because that
		// helper casts to String and a binary value needs the byte[] cast below.
		for (int i = 0; i < record.size(); i++) {
			// A field matches when the label equals its name, and the first match in column
			// order wins.
			if (columnLabel.equals(record.get(i).getFieldName())) {
				return (byte[]) record.get(i).getValueData();
			}
		}
		// Reached only when `record` was fetched but no field name equals the label.
		throw new SQLException(" not found column:"+columnLabel);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getCursorName()
	 */
	public String getCursorName() throws SQLException {
		// There is no named cursor for pre-fetched rows, so null is returned.
		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getDouble(int)
	 */
	public double getDouble(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// Unboxes a `Double` parsed from the string. A null value gives 0 and a non-numeric value
		// throws `NumberFormatException`.
		return null == valueData ? 0 : new Double(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getDouble(java.lang.String)
	 */
	public double getDouble(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Label form of getDouble: null gives 0, and other text is parsed as a Double.
		return null == valueByColumnName ? 0 : new Double(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getFetchDirection()
	 */
	public int getFetchDirection() throws SQLException {
		// Matches next(), the only supported move, which walks the rows from first to last.
		return ResultSet.FETCH_FORWARD;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getFetchSize()
	 */
	public int getFetchSize() throws SQLException {
		// Returns a fixed value whatever the data. setFetchSize throws, so this value cannot be
		// changed.
		return 32768;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getFloat(int)
	 */
	public float getFloat(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// Parsing follows `Float` rules, so "1e3" gives 1000.0. Null gives 0, and non-numeric
		// text throws an unchecked exception.
		return null == valueData ? 0 : new Float(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getFloat(java.lang.String)
	 */
	public float getFloat(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Label form of getFloat, with the same null-to-0 rule and Float parsing.
		return null == valueByColumnName ? 0 : new Float(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getInt(int)
	 */
	public int getInt(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// The text must be a plain decimal int. "12" gives 12 and null gives 0, while "12.0" or a
		// value past `Integer.MAX_VALUE` throws `NumberFormatException`.
		return null == valueData ? 0 : new Integer(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getInt(java.lang.String)
	 */
	public int getInt(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Label form of getInt: integral decimal text only, and null gives 0.
		return null == valueByColumnName ? 0 : new Integer(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getLong(int)
	 */
	public long getLong(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// `Long` parsing accepts only integral text such as "9000000000"; null gives 0. Fractional
		// text throws `NumberFormatException`.
		return null == valueData ? 0 : new Long(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getLong(java.lang.String)
	 */
	public long getLong(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Label form of getLong, with the same null-to-0 rule and integral parsing.
		return null == valueByColumnName ? 0 : new Long(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getMetaData()
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		// Returns the metadata object passed to the constructor, unchanged.
		return metaData;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getObject(int)
	 */
	public Object getObject(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		//do not call getDatatype Method Twice !	 
		col = record.get(columnIndex-1);
		// Null is checked before dispatch, so a null numeric column comes back as null rather than
		// the 0 that the primitive getters return.
		if (null == col.getValueData())
			return null;
		// dispatch on the column's datatype code
		switch (col.getDatatype()) {
			// Each case re-enters a typed index getter, which validates the index again and
			// returns a value that is boxed here; for example, an INTEGER column holding "42"
			// yields an Integer 42.
			case DopraUtil.DB_SQL_T_DOUBLE:
				return getDouble(columnIndex);
			case DopraUtil.DB_SQL_T_INTEGER:
				return getInt(columnIndex);
			case DopraUtil.DB_SQL_T_BOOL:
				return getBoolean(columnIndex);
			case DopraUtil.DB_SQL_T_DATE:
				return getDate(columnIndex);
			case DopraUtil.DB_SQL_T_BIGINT:
				return getLong(columnIndex);
			// BINARY is the only case whose stored value is read as byte[]; every other case casts
			// the value to String.
			case DopraUtil.DB_SQL_T_BINARY:
				return getBytes(columnIndex);
			case DopraUtil.DB_SQL_T_CHAR:
			case DopraUtil.DB_SQL_T_STRING:
				return getString(columnIndex);
			case DopraUtil.DB_SQL_T_DECIMAL:
				return  getBigDecimal(columnIndex);
			default:
				// Any datatype code outside the listed cases throws, even when the value itself is
				// present.
				throw new SQLException("Not supported datatype");
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getObject(java.lang.String)
	 */
	public Object getObject(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		// `findColumn` matches the label exactly and returns a 1-based index, which is what
		// `getObject(int)` expects.
		return getObject(findColumn(columnLabel));
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getDate(int)
	 */
	public Date getDate(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		//define yyyy-MM-dd HH:mm:ss
		DateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// Null and the empty string both give null instead of being parsed.
		if(null != valueData && !"".equals(valueData)){
			try {
				// The parse uses the full date-and-time pattern, so text without the time part
				// fails with ParseException. The result keeps the parsed time of day in its
				// milliseconds, and a fresh formatter is built on each call, so no formatter state
				// is shared between calls.
				return  new Date(dateFormat.parse(valueData).getTime());
			} catch (ParseException e) {
				// Only the parser's message is carried over; the ParseException is not attached as
				// a cause.
				throw new SQLException(e.getMessage());
			}
		}
		return null ;
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getDate(java.lang.String)
	 */
	public Date getDate(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		return getDate(findColumn(columnLabel));
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getShort(int)
	 */
	public short getShort(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// `Short` parsing rejects values outside -32768..32767. "40000" throws
		// `NumberFormatException`, and null gives 0.
		return null == valueData ? 0 : new Short(valueData);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getShort(java.lang.String)
	 */
	public short getShort(String columnLabel) throws SQLException {
		//validate columnLabel exists handle
		String valueByColumnName = getValueByColumnName(columnLabel);
		// Label form of getShort, with the same -32768..32767 range and null-to-0 rule.
		return null == valueByColumnName ? 0 : new Short(valueByColumnName);
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getStatement()
	 */
	public Statement getStatement() throws SQLException {
		// Returns the statement given to the constructor, and validateConnection uses it to reach
		// the connection.
		return stmt;
	}

	/**
	 * Returns the stored value cast to String after index validation. Null stays null, and getByte
	 * builds on this method.
	 */
	public String getString(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		return (String) record.get(columnIndex - 1).getValueData();
	}

	public String getString(String columnLabel) throws SQLException {
		// The name must match exactly, case included, and the first field with that name wins.
		return getValueByColumnName(columnLabel);
	}

	public Time getTime(int columnIndex) throws SQLException {
		// Goes through getTimestamp, so the same text layout applies, and null or "" gives null.
		Timestamp timestamp = getTimestamp(columnIndex);
		if(null != timestamp){
			// The Time keeps the timestamp's full millisecond value, date part included.
			return new Time(timestamp.getTime());
		}else{
			return null;
		}
	}

	public Time getTime(String columnLabel) throws SQLException {
		// Delegates to the label form of `getTimestamp`, which maps null and "" to null.
		Timestamp timestamp = getTimestamp(columnLabel);
		if(null != timestamp){
			return new Time(timestamp.getTime());
		}else{
			return null;
		}
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		//validate columnIndex valid
		validateColumnIndex(columnIndex);
		String valueData = (String) record.get(columnIndex - 1).getValueData();
		// Both null and "" count as no value.
		if(null != valueData && !"".equals(valueData)){
			// Timestamp.valueOf needs the JDBC escape layout of a date, then a time, with optional
			// fractional seconds. Other text throws IllegalArgumentException, which is unchecked
			// and is not wrapped in SQLException.
			return Timestamp.valueOf(valueData);
		}else{
			return null;
		}
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		// Read through the index form, so null or "" gives null.
		return getTimestamp(findColumn(columnLabel));
	}

	/**
	 * There is nothing to clear, since getWarnings returns null.
	 */
	public void clearWarnings() throws SQLException {
		// No Support
	}

	public void close() throws SQLException {
		// Clears the vector in place. A non-empty vector passed to the constructor is this same
		// object, so the caller's vector is emptied too.
		rows.clear();
	}

	/**
	 * Returns a 1-based index. With fields named id and name, "name" gives 2 and "Name" throws,
	 * because equals is case-sensitive.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		// A fetched row is required because field names are read from the current row, not from
		// the metadata.
		if (null != record && !record.isEmpty()) {
			for (int i = 0; i < record.size(); i++) {
				if (columnLabel.equals(record.get(i).getFieldName())) {
					return i + 1;
				}
			}
			// The label matches no field name in the current row.
			throw new SQLException("Unable not found column:" + columnLabel);
		}
		// Reached when next() has not yet returned a row, or when the current row has no columns.
		throw new SQLException("Record not fetched!");
	}

	public int getType() throws SQLException {
		// Consistent with the cursor methods, since next() is the only move that works.
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	public SQLWarning getWarnings() throws SQLException {
		// No warnings are ever collected.
		return null;
	}

	public boolean isAfterLast() throws SQLException {
		// True once `rowIndex` has reached `rowCount`, never for an empty set. With 2 rows that
		// needs `rowIndex` 2, which a third call to `next()` reaches.
		return (rowIndex >= rowCount) && 0 != rowCount;
	}

	public boolean isBeforeFirst() throws SQLException {
		// True before any `next()` call, never for an empty set.
		return BASEINDEX == rowIndex && 0 != rowCount;
	}

	public boolean isFirst() throws SQLException {
		// True while the cursor is on the first row: `rowIndex` 0 and `rowCount` above 0.
		return (0 == rowIndex) && (rowCount > 0);
	}

	public boolean isLast() throws SQLException {
		// With 3 rows this is true only when rowIndex is 2, which the third call to next() sets.
		return (rowIndex+1) == rowCount;
	}
	
	/**
	 * Validate column index.
	 * 
	 * @param columnIndex the column index
	 * @throws SQLException the SQL exception
	 */
	private void validateColumnIndex(int columnIndex) throws SQLException {
		// record stays null until next() first succeeds, so any index getter called before that
		// throws here.
		if(null == this.record){
			throw new SQLException("Record is not fetched!");
		}
		else if (columnIndex <= 0 || columnIndex > this.record.size()) {
			// The index is 1-based: with 3 columns, 1 to 3 pass, while 0 and 4 throw.
			throw new SQLException("Column index out of range!");
		}
			
	}
	
	/**
	 * Validate connection.
	 * 
	 * @throws SQLException the SQL exception
	 */
	private void validateConnection() throws SQLException{
		// The check is skipped when there is no statement. Otherwise the connection is cast to
		// AbstractJdbcConnection, so a connection of another type throws ClassCastException, and
		// any SQLException from the handle check leaves next() before rowIndex moves.
		if(null != this.getStatement())
			((AbstractJdbcConnection)getStatement().getConnection()).validateConnectionHandle();	
	}
	
	/**
	 * Gets the value by column name.
	 * 
	 * @param columnLabel the column label
	 * @return the value by column name
	 * @throws SQLException the SQL exception
	 */
	private String getValueByColumnName(String columnLabel) throws SQLException{
		// An empty row is treated the same as no row.
		if(null != record && !this.record.isEmpty()){
			for (int i = 0; i < record.size(); i++) {
				// The field name must match exactly, and the first match in column order wins.
				if(columnLabel.equals(this.record.get(i).getFieldName()))
					return (String) this.record.get(i).getValueData();
			}
			// The label matches no field name in the current row.
			throw new SQLException("Not found column:"+columnLabel);
		}
		else throw new SQLException("Record not fetched!");
	}
	

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#absolute(int)
	 */
	public boolean absolute(int row) throws SQLException {
		// Only forward movement through next() works. absolute, afterLast, beforeFirst, first,
		// last, previous and relative all throw.
		throw new SQLException("Don't Support move cursor! ");
	}

	public void afterLast() throws SQLException {
		throw new SQLException("Don't Support move cursor! ");
	}
	
	public void beforeFirst() throws SQLException {
		throw new SQLException("Don't Support move cursor! ");
	}
	
	/**
	 * The row data is read-only, so cancelling, deleting, inserting and refreshing rows all throw.
	 */
	public void cancelRowUpdates() throws SQLException {
		throw new SQLException("Don't Support cancel Row Updates! ");
	}
	
	public void deleteRow() throws SQLException {
		throw new SQLException("Don't Support delete Row! ");
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#first()
	 */
	public boolean first() throws SQLException {
		throw new SQLException("Don't Support move cursor! ");
	}
	
	/**
	 * The Array, ASCII, binary, character and Unicode stream, Blob, Clob, Ref and URL readers all
	 * throw, whatever the column holds.
	 */
	public Array getArray(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support Array datatype : "+columnIndex);
	}
	
	public Array getArray(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support Array datatype : "+columnLabel);
	}
	
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new SQLException("Not support AsciiStream datatype : "+columnIndex);
	}
	
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new SQLException("Not support AsciiStream datatype : "+columnLabel);
	}
	
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new SQLException("No Support UnicodeStream datatype!");
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new SQLException("No Support UnicodeStream datatype!");
	}
	
	public Blob getBlob(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support Blob datatype : "+columnIndex);
	}
	
	public Blob getBlob(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support Blob datatype : "+columnLabel);
	}
	
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException("Not spport CharacterStream datatype : "+columnIndex);
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException("Not spport CharacterStream datatype : "+columnLabel);
	}
	
	public Clob getClob(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support Clob datatype : "+columnIndex);
	}
	
	public Clob getClob(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support Clob datatype : "+columnLabel);
	}
	
	/**
	 * getConcurrency throws rather than reporting a mode.
	 */
	public int getConcurrency() throws SQLException {
		throw new SQLException("Not spport getConcurrency method!  ");
	}
	
	/**
	 * The Calendar forms of the date, time and timestamp readers throw. The plain forms read the
	 * text in the JVM default time zone.
	 */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("Don't Support getDate with Calender! ");
	}
	
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("Don't Support getDate with Calender! ");
	}
	
	/**
	 * Custom type maps are not supported in either getObject overload.
	 */
	public Object getObject(int columnIndex, Map<String, Class<?>> map)throws SQLException {
		throw new SQLException("Don't Support getObject method! ");
	}
	
	public Object getObject(String columnLabel, Map<String, Class<?>> map)throws SQLException {
		throw new SQLException("Don't Support getObject method! ");
	}
	
	public Ref getRef(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support getRef method! ");
	}
	
	public Ref getRef(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support getRef method! ");
	}
	
	/**
	 * Row numbers are not exposed, even though rowIndex tracks the position.
	 */
	public int getRow() throws SQLException {
		throw new SQLException("Don't Support getRow! ");
	}
	
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("Don't Support getTime with Calender! ");
	}
	
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("Don't Support getTime with Calender! ");
	}
	
	public Timestamp getTimestamp(int columnIndex, Calendar cal)throws SQLException {
		throw new SQLException("Don't Support Timestamp with Calender! ");
	}
	
	public Timestamp getTimestamp(String columnLabel, Calendar cal)throws SQLException {
		throw new SQLException("Don't Support Timestamp with Calender! ");
	}
	
	public URL getURL(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support URL datatype! ");
	}
	
	public URL getURL(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support URL datatype! ");
	}
	
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new SQLException("No Support UnicodeStream datatype!");
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new SQLException("No Support UnicodeStream datatype!");
	}
	
	/**
	 * insertRow and moveToInsertRow both throw, because no insert row exists.
	 */
	public void insertRow() throws SQLException {
		throw new SQLException("Don't Support insert Row! ");
	}
	
	/* (non-Javadoc)
	 * @see java.sql.ResultSet#last()
	 */
	public boolean last() throws SQLException {
		throw new SQLException("Don't Support move cursor! ");
	}
	
	public void moveToCurrentRow() throws SQLException {
		throw new SQLException("Don't Support move To CurrentRow! ");
	}
	
	public void moveToInsertRow() throws SQLException {
		throw new SQLException("Don't Support move To InsertRow! ");
	}
	
	/* (non-Javadoc)
	 * @see java.sql.ResultSet#previous()
	 */
	public boolean previous() throws SQLException {
		throw new SQLException("Don't Support move cursor! ");
	}
	
	public void refreshRow() throws SQLException {
		throw new SQLException("Don't Support refresh Row! ");
	}
	
	public boolean relative(int rows) throws SQLException {
		throw new SQLException("Don't Support relative! ");
	}
	
	public boolean rowDeleted() throws SQLException {
		throw new SQLException("Don't Support delete Row! ");
	}
	
	public boolean rowInserted() throws SQLException {
		throw new SQLException("Don't Support insert Row! ");
	}
	
	public boolean rowUpdated() throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	/**
	 * This setter throws, so getFetchDirection keeps reporting forward.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		throw new SQLException("Don't Support set Fetch Direction! ");
	}
	
	/**
	 * This setter throws, so getFetchSize keeps returning its fixed value.
	 */
	public void setFetchSize(int size) throws SQLException {
		throw new SQLException("Don't Support set Fetch Size! ");
	}
	
	/**
	 * Every update method from here down throws the same message, whatever the column or value,
	 * and leaves rows and record untouched.
	 */
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateNull(int columnIndex) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateNull(String columnLabel) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	/**
	 * updateRow throws too, so no pending change can ever be written.
	 */
	public void updateRow() throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateString(int columnIndex, String x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateString(String columnLabel, String x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		throw new SQLException("Don't Support row Update! ");
	}
	
	/**
	 * Always returns false. A null value shows only as a null return from object getters such as
	 * getString or getObject, while the numeric primitive getters return 0 for it.
	 */
	public boolean wasNull() throws SQLException {
		return false;
	}

	/**
	 * Both typed getObject overloads throw with a message from DopraErrorMessage. getObject(int)
	 * or getObject(String) gives the value according to the column's datatype code instead.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GET_OBJECT_METHOD);
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_GET_OBJECT_METHOD);
	}
}
