/*
 * Exposes the rows of an executed statement as a forward-only, read-only JDBC result set by
 * forwarding each read to the server object with the statement handle taken from the owning
 * statement. next() moves the server-side cursor and records the position in rowNo and
 * haveMoreRow. The column getters check, directly or through the getter they delegate to, that a
 * row is current. They then fetch the column either by zero-based index, as raw bytes decoded with
 * the statement's encoding, or by scanning the columns for a case-insensitive name match, and
 * parse the text into the requested Java type while lastWasNull records whether the value was SQL
 * NULL. close() only invalidates the handle, after which getStmt() refuses further reads; cursor
 * repositioning, row updates, and the calendar, stream, LOB and URL accessors all throw
 * SQLException.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraColumn;
import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraServer;
import com.huawei.dopradb.util.DopraUtil;

import java.io.UnsupportedEncodingException;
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

/**
 * Subclasses must supply getMetaData. The getters and cursor methods are final, so value reading
 * cannot be changed there, while close, clearWarnings and the protected helpers stay overridable.
 */
public abstract class AbstractJdbcResultSet implements ResultSet
{
    /**
     * The only text getBoolean(String) treats as true; any other value, including "t" or "2",
     * reads as false.
     */
    private static final String  ONE = "1";
    
    /**
     * Pattern used by getDate(String) and by the DATE branch of getObject(int). It requires a time
     * part, so date-only text fails to parse and surfaces as SQLException.
     */
    private static final String  YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * Every fetch, count and type lookup goes through this object together with the stmt handle.
     */
    protected DopraServer       server                       = null;
    
    /**
     * One buffer shared by every by-name scan and by getCol. Each DB_SqlColumnValGet call
     * overwrites it, so a DopraColumn returned by getCol changes as soon as another column is
     * read.
     */
    protected DopraColumn       col                          = new DopraColumn();

    /**
     * Handle copied from the statement at construction. close() sets it to
     * DopraUtil.INVALID_HANDLE, and getStmt() and isFirst() test for that value.
     */
    private long                stmt;
    
    /**
     * -1 before the first successful next(), then 0 on the first row, 1 on the second, and so on.
     */
    private int                 rowNo                        = -1;
    
    /**
     * Stays -1 until a fetch reports NO_MORE_RECORDS, then becomes 0 and is never reset. Once it
     * is 0, every checked getter throws "No more records available".
     */
    private int                 haveMoreRow                  = -1;
    
  
    /**
     * Zero-based position of the column last read by index. Each index getter overwrites it before
     * reading.
     */
    protected int               index;
    
    /**
     * Set on the first next() call even when that call finds no row. A result set with no rows
     * therefore reports "No more records" rather than "positioned before the records".
     */
    private boolean             isRecordFetched              = false;
    
    /**
     * Charset name taken from the statement. It is passed to the server on every fetch and is also
     * used to decode column bytes into Strings.
     */
    private String              encoding;
    
    /**
     * Returned by getStatement() and used to reach the connection whose handle is validated.
     */
    private Statement           stmtObj;

    /**
     * Only stored and returned through getFields and setFields; no read path in this class
     * consults it.
     */
    private Field[]             fields;

    /** Whether the last value read was SQL NULL; wasNull() answers it. */
    private boolean             lastWasNull;

    // ~ Constructors

    public AbstractJdbcResultSet(DopraServer server, AbstractJdbcStatement stmtObj)
            throws SQLException
    {
        // The handle and encoding are read from the statement once, so this result set keeps using
        // the values captured here.
        this.server = server;
        this.stmt = stmtObj.getStmt();
        this.stmtObj = stmtObj;
        this.encoding = stmtObj.getEncoding();
    }

    /**
     * Same capture as the plain-statement constructor, for a prepared statement.
     */
    public AbstractJdbcResultSet(DopraServer server, AbstractJdbcPrepareStatement stmtObj)
            throws SQLException
    {
        this.server = server;
        this.stmt = stmtObj.getStmt();
        this.stmtObj = stmtObj;
        this.encoding = stmtObj.getEncoding();
    }

    public Field[] getFields()
    {
        return fields;
    }

    public void setFields(Field[] fields)
    {
        // Stores the caller's array reference itself, so later edits to that array are visible
        // through getFields.
        this.fields = fields;
    }
    
    // ~ Methods

    // rowNo starts at -1 and counts the fetched rows;
    // haveMoreRow becomes 0 once the fetch reports no more rows
    public final boolean next() throws SQLException
    {
        // Checked first, so a dead connection throws before the server is asked for a row.
        validateConnectionHandleForResultSet();
        // Set before the fetch so that, if the fetch finds nothing, the getters report the end of
        // rows and not a cursor that never moved.
        isRecordFetched = true;
        // getStmt() throws if the result set was closed. A call made after the end asks the server
        // again, and haveMoreRow stays 0.
        if (DopraUtil.NO_MORE_RECORDS == server.DB_SqlRecFetch(getStmt()))
        {
            haveMoreRow = 0;
            return false;
        }
        // The first fetch that returns a row moves rowNo from -1 to 0, which isFirst() relies on.
        rowNo ++;
        return true;
    }

    public void close() throws SQLException
    {
        // Only the local handle is cleared; the server is not called. A second close just writes
        // the same value again.
        stmt = DopraUtil.INVALID_HANDLE;
    }

    public final boolean wasNull() throws SQLException
    {
        // A SQL NULL reaches the numeric index and name getters as 0, and reaches the object
        // getters as null.
        return lastWasNull;
    }

    //~ Get methods



    public final String getString(int columnIndex) throws SQLException
    {
        // Converts the 1-based JDBC index to the server's 0-based index: column 1 reads server
        // column 0.
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        // Returns null for SQL NULL, and lastWasNull is set by getColumnValue.
        return getColumnValue(index);
    }

    public final boolean getBoolean(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        // Any non-null text other than "0" counts as true, so "1", "t" and "-5" are all true, and
        // NULL reads as false. The by-name variant accepts only "1".
        if(null != value && !"0".equals(value))
        {
            return true;
        }
        
        return false;
    }

    public final byte getByte(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;

        // A binary value, as setByte binds it, gives its first raw byte. Any other value is parsed
        // as a number, as getShort does: text "12" gives 12. A null value yields 0.
        if (getCol(columnIndex).getValueData() instanceof byte[])
        {
            return getBytes(columnIndex)[0];
        }
        String value = getColumnValue(index);

        if (null != value)
        {
            // Text outside -128..127, such as "300", or with a fraction, such as "1.5", throws
            // NumberFormatException, which is not wrapped in SQLException.
            return Byte.valueOf(value);
        }
        
        return 0;
    }

    public final short getShort(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;

        // SQL NULL reaches here as null and yields 0, so callers need wasNull() to tell NULL apart
        // from a stored zero.
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // Text outside the short range, such as "40000", throws an unchecked
            // NumberFormatException.
            return Short.valueOf(value);
        }
        
        return 0;
    }

    public final int getInt(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // "2147483648" exceeds int and throws NumberFormatException; the value is parsed as a
            // whole number, so "3.0" also fails.
            return Integer.valueOf(value);
        }
        
        return 0;
    }

    public final long getLong(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // Parsed as a whole number in long range; decimal text such as "1.0" throws
            // NumberFormatException.
            return Long.valueOf(value);
        }
        
        return 0L;
    }

    public final float getFloat(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // Float.valueOf also accepts forms such as "1e3" (giving 1000.0) and "NaN".
            return Float.valueOf(value);
        }
        
        return 0;
    }

    public final double getDouble(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // Same parsing as getFloat but at double precision; "0.1" keeps more digits here.
            return Double.valueOf(value);
        }
        
        return 0;
    }

    /**
     * @deprecated
     */
    public final BigDecimal getBigDecimal(int columnIndex, int scale)
            throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();

        // Rounds half up. For example, 2.345 at scale 2 gives 2.35. A null column gives null, as
        // in the name-based variant.
        BigDecimal bigDecimal = getBigDecimal(columnIndex);
        return null == bigDecimal ? null : bigDecimal.setScale(scale, RoundingMode.HALF_UP);
    }

    public final byte[] getBytes(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        // The bytes are returned as the server gives them; the encoding is passed to the server
        // but no text decoding happens here.
        byte[] bytes = server.DB_SqlColumnValGet2(getStmt(), index, getEncoding());
        // The only place besides getColumnValue and getValue that updates the NULL flag, so
        // wasNull() is also correct after a byte read.
        lastWasNull = null == bytes;
        return bytes;
    }

    public final Date getDate(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        // Goes through getTimestamp, so the text must be in Timestamp.valueOf form; date-only text
        // throws IllegalArgumentException there.
        Timestamp timestamp = getTimestamp(columnIndex);
        
        if (null == timestamp)
        {
            return null;
        }
        // The Date keeps the full millisecond value, including the time of day, because the
        // java.sql.Date constructor does not cut it to midnight.
        return new Date(timestamp.getTime());
    }

    public final Time getTime(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        Time time = null;
        
        // The Time wraps the timestamp's full millisecond value, so the date part stays inside it.
        Timestamp timestamp = getTimestamp(columnIndex);
        
        if(null != timestamp)
        {
            time = new Time(timestamp.getTime());
        }
        
        return time;
    }

    public final Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String value = getColumnValue(index);
        
        if (null != value)
        {
            // Timestamp.valueOf reads "yyyy-mm-dd hh:mm:ss[.fffffffff]" in the JVM default time
            // zone; any other shape throws IllegalArgumentException, not SQLException.
            return Timestamp.valueOf(value);
        }
        
        return null;
    }


    /**
     * The stream getters reject every column, whatever its type.
     */
    public final java.io.InputStream getAsciiStream(int columnIndex)
            throws SQLException
    {
        throw new SQLException("No Support AsciiStream datatype!");
    }


    public final java.io.InputStream getUnicodeStream(int columnIndex)
            throws SQLException
    {
        throw new SQLException("No Support UnicodeStream datatype!");
    }


    public final java.io.InputStream getBinaryStream(int columnIndex)
            throws SQLException
    {
        throw new SQLException("No Support UnicodeStream datatype!");
    }


    // Looks up a column by name: returns its value when asValue is true,
    // otherwise its 1-based column index as a string
    protected String getValue(String columnName, boolean asValue) throws SQLException
    {
        // Stays null unless a matching column is found.
        String value = null;
        
        validateConnectionHandleForResultSet();
        // The column count is asked for on every call, and each column up to the match costs one
        // server fetch into the shared col buffer.
        int colCount = server.DB_SqlColumnCountGet(getStmt());
        for (int i = 0; i < colCount; i++)
        {
            int rc;
            // The server is told whether the value itself is wanted; otherwise only the column's
            // name is needed to match.
            if(asValue)
            {
                rc = server.DB_SqlColumnValGet(getStmt(), i, col, true, getEncoding());
            }
            else
            {
                rc = server.DB_SqlColumnValGet(getStmt(), i, col, false, getEncoding());
            }

            // A column whose fetch fails is skipped, not reported, so a name can look missing if
            // its column cannot be read.
            if (DopraUtil.SQL_SUCCESS == rc)
            {
                // Matching ignores case and the first match wins: with columns "ID" and "id" at
                // positions 0 and 3, "Id" resolves to position 0.
                if (col.getFieldName().equalsIgnoreCase(columnName))
                {
                    if(asValue)
                    {
                        value = (String) col.getValueData();
                        // Only the value path updates the NULL flag; a lookup for the index leaves
                        // wasNull() as it was.
                        lastWasNull = null == value;
                    }
                    else
                    {
                        // Converts back to the JDBC 1-based form: a match at i = 2 yields "3".
                        value = String.valueOf(i + 1);
                    }
                    return value;
                }
            }
        }
        
        // Reaching here means no column matched, because a matched NULL value has already returned
        // early. NULL and a missing name therefore stay distinct.
        if (value == null)
        {
            throw new SQLException("Field name not existed: " + columnName);
        }
        return value;
    }


    public final String getString(String columnName) throws SQLException
    {        
        // The text comes from the shared col buffer filled during the name scan, not from
        // getColumnValue.
        checkIfRecordFetchedOrNoMoreRecords();
        
        return getValue(columnName, true);
    }


    public final boolean getBoolean(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();

        String value = getValue(columnName, true);
        
        // Stricter than getBoolean(int): here only exact "1" is true, so " 1" or "t" reads as
        // false.
        if(null != value && value.equals(ONE))
        {
            return true;
        }
        
        return false;
    }


    public final byte getByte(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();

        // Read as getByte by index reads it.
        return getByte(findColumn(columnName));
    }


    public final short getShort(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();

        // NULL yields 0 below, and wasNull() distinguishes it because getValue set the flag.
        String value = getValue(columnName, true);

        if (null == value)
        {
            return 0;
        }
        
        // Text outside the short range throws an unchecked NumberFormatException.
        return Short.valueOf(value);
    }


    public final int getInt(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        
        String value = getValue(columnName, true);

        if (null == value)
        {
            return 0;
        }
        
        // Same rules as getInt(int): whole numbers within int range only.
        return Integer.valueOf(value);
    }


    public final long getLong(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();

        String value = getValue(columnName, true);
        
        if (null == value)
        {
            return 0;
        }
        
        // Same rules as getLong(int).
        return Long.valueOf(value);
    }


    public final float getFloat(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        
        String value = getValue(columnName, true);
        
        if (null == value)
        {
            return 0;
        }
        
        // Same parsing as getFloat(int).
        return Float.valueOf(value);
    }


    public final double getDouble(String columnName) throws SQLException
    {        
        checkIfRecordFetchedOrNoMoreRecords();
        
        String value = getValue(columnName, true);
        
        if (null == value)
        {
            return 0;
        }
        
        // Same parsing as getDouble(int).
        return Double.valueOf(value);
    }


    /**
     * @deprecated
     */
    public final BigDecimal getBigDecimal(String columnName, int scale)
            throws SQLException
    {
        // The row check happens inside getBigDecimal(String).
        BigDecimal bigDecimal = getBigDecimal(columnName);

        if (null != bigDecimal)
        {
            // HALF_UP rounds, so "1.5" at scale 0 gives 2 and "-1.5" gives -2.
            return bigDecimal.setScale(scale, RoundingMode.HALF_UP);
        }
        
        return bigDecimal;
    }


    public final byte[] getBytes(String columnName) throws SQLException
    {
        byte[] bytes = null;
        // The row check comes first, so a closed or exhausted result set fails before any column
        // is scanned.
        checkIfRecordFetchedOrNoMoreRecords();
        
        validateConnectionHandleForResultSet();
        int colCount = server.DB_SqlColumnCountGet(getStmt());
        for (int i = 0; i < colCount; i++)
        {
            // The first column whose name matches case-insensitively is read as getBytes by index
            // reads it, as raw bytes.
            if (server.DB_SqlColumnValGet(getStmt(), i, col, true, getEncoding()) == DopraUtil.SQL_SUCCESS)
            {
                if (col.getFieldName().equalsIgnoreCase(columnName))
                {
                    // i + 1 turns the scan position back into a 1-based index, which getBytes(int)
                    // converts again; the matched column is therefore fetched twice.
                    return getBytes(i + 1);
                }
            }
        }
        // bytes is never assigned in the loop, so reaching here always throws. A matched NULL
        // column has already returned null above.
        if (bytes == null)
        {
            throw new SQLException("Field name not existed: " + columnName);
        }
        return bytes;
    }


    public final Date getDate(String columnName) throws SQLException
    {
        java.util.Date value = null;
        // A new formatter is made for each call, because a SimpleDateFormat must not be shared
        // across threads.
        DateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
        checkIfRecordFetchedOrNoMoreRecords();
        
        String strValue = getValue(columnName, true);
        if (null != strValue)
        {
            try
            {
                // The parse is lenient and stops after the seconds field, so trailing fractional
                // seconds are ignored and an out-of-range month rolls into the next year instead
                // of failing.
                value = df.parse(strValue);
            }
            catch(ParseException e1)
            {
                // Only the message is kept; the ParseException is not attached as the cause.
                throw new SQLException(e1.getMessage());
            }
            return new Date(value.getTime());
        }

        return null;
    }


    public final Time getTime(String columnName) throws SQLException
    {        
        Time time = null;
        
        // The row check is done inside getTimestamp(String); the Time keeps the timestamp's full
        // millisecond value.
        Timestamp timestamp = getTimestamp(columnName);
        if(null != timestamp)
        {
            time = new Time(timestamp.getTime());
        }
        
        return time;
    }


    public final Timestamp getTimestamp(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        
        String value = getValue(columnName, true);
        
        if (null != value)
        {
            // Uses Timestamp.valueOf like the index variant, so fractional seconds are kept here,
            // unlike getDate(String).
            return Timestamp.valueOf(value);
        }
        
        return null;
    }


    public final Object getObject(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;

        // The column's type code from the server selects the conversion below.
        int type = server.DB_SqlColumnDatatypeGet(stmt, index);
        
        Object value = null;
        // Binary columns are returned as raw bytes and never decoded through the charset.
        if(DopraUtil.DB_SQL_T_BINARY == type)
        {
            return getBytes(columnIndex);
        }
        
        String strValue = getColumnValue(index);
        
        switch (type) {
            case DopraUtil.DB_SQL_T_DATE:
                // DATE text is parsed with the full date-time pattern, and the resulting
                // java.sql.Date keeps the time of day in its milliseconds.
                DateFormat formater = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);

                if (null != strValue)
                {
                    try
                    {
                        return new Date(formater.parse(strValue).getTime());
                    }
                    catch(ParseException e1)
                    {
                        throw new SQLException(e1.getMessage());
                    }
                }
                
                // A NULL date falls through to return null.
                break;
            case DopraUtil.DB_SQL_T_BOOL:
                if (null != strValue)
                {
                    // The same rule as getBoolean(int): anything but "0" becomes Boolean.TRUE.
                    value = strValue.equals("0") ? false : true;
                }
                break;
            case DopraUtil.DB_SQL_T_DOUBLE:
                if (null != strValue)
                {
                    // The primitive result is boxed, so a Double is returned.
                    value = Double.valueOf(strValue).doubleValue();
                }
                break;
            case DopraUtil.DB_SQL_T_INTEGER:
                if (null != strValue)
                {
                    // Boxed to Integer; out-of-range text throws NumberFormatException.
                    value = Integer.valueOf(strValue).intValue();
                }
                break;
            case DopraUtil.DB_SQL_T_BIGINT:
                if (null != strValue)
                {
                    // Boxed to Long.
                    value = Long.valueOf(strValue).longValue();
                }
                break;

            case DopraUtil.DB_SQL_T_DECIMAL:
                if (null != strValue)
                {
                    // Parsed from the text, so every digit and the scale are kept.
                    value = new BigDecimal(strValue);
                }

                break;

            case DopraUtil.DB_SQL_T_STRING:
            case DopraUtil.DB_SQL_T_CHAR:
                // The decoded text is returned as it is, null for SQL NULL.
                value = strValue;
                break;
                
            default:
                // The type is checked regardless of the value, so an unknown type throws even when
                // the column holds NULL.
                throw new SQLException("not supported data type!");
        }

        return value;
    }


    public final Object getObject(String columnName) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        
        // Resolves the name with one scan, then reads the column by index and converts it exactly
        // as getObject(int) does.
        return getObject(findColumn(columnName));
    }


    public final java.io.InputStream getAsciiStream(String columnName)
            throws SQLException
    {
        throw new SQLException("Not support AsciiStream datatype : "
                + columnName);
    }

    public final java.io.InputStream getUnicodeStream(String columnName)
            throws SQLException
    {
        throw new SQLException("Not support UnicodeStream datatype : "
                + columnName);
    }

    public final java.io.InputStream getBinaryStream(String columnName)
            throws SQLException
    {
        throw new SQLException("Not support BinaryStream datatype : "
                + columnName);
    }

    public final SQLWarning getWarnings() throws SQLException {
		// No warnings are ever collected, so null is always returned.
		return null;
	}   
    
    public void clearWarnings() throws SQLException 
    {
		
	}
    
    public final String getCursorName() throws SQLException
    {
        // No cursor name is available, so null is returned.
        return null;
    }

    
    /**
     * Subclasses supply column metadata.
     */
    public abstract ResultSetMetaData getMetaData() throws SQLException;

    

    public final int findColumn(String columnName) throws SQLException
    {
        
        // Returns the 1-based index. An unknown name throws from getValue, so 0 is never returned.
        // This method does not run the row-position check itself.
        return Integer.valueOf(getValue(columnName, false));
    }

    
    public final java.io.Reader getCharacterStream(int columnIndex)
            throws SQLException
    {
        // Character streams are rejected for every column.
        throw new SQLException("Not spport CharacterStream datatype : "
                + columnIndex);
    }

    
    public final java.io.Reader getCharacterStream(String columnName)
            throws SQLException
    {
        throw new SQLException("Not spport CharacterStream datatype : "
                + columnName);
    }

    
    public final BigDecimal getBigDecimal(int columnIndex) throws SQLException
    {
        checkIfRecordFetchedOrNoMoreRecords();
        index = columnIndex - 1;
        
        String strValue = getColumnValue(index);
        
        // SQL NULL maps to null, not to zero.
        if(null == strValue)
        {
            return null;
        }
        
        // Parsed from the text, just like getObject. For example, "1.50" keeps its scale 2.
        return new BigDecimal(strValue);
    }

    
    public final BigDecimal getBigDecimal(String columnName) throws SQLException
    {
        BigDecimal bigDecimal = null;
        // Checked here because this method reads the value directly rather than delegating to the
        // index getter.
        checkIfRecordFetchedOrNoMoreRecords();
        
        String strValue = getValue(columnName, true);
        if(null != strValue)
        {
            // Same parse as the index-based variant. A null value stays null.
            bigDecimal = new BigDecimal(strValue);
        }
        
        return bigDecimal;
    }

    /**
     * isBeforeFirst
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean isBeforeFirst() throws SQLException
    {
        // True only before the first row, not once the fetch has reported the end.
        if (rowNo != -1 || haveMoreRow == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * isAfterLast
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean isAfterLast() throws SQLException
    {
        // True from the first next() that returned false onward, because haveMoreRow is never
        // reset.
        if (haveMoreRow == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * isFirst
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean isFirst() throws SQLException
    {
        // The only position query that rejects a closed result set.
        if (stmt == DopraUtil.INVALID_HANDLE)
        {
            throw new SQLException("ResultSet is closed");
        }        
        // rowNo is 0 only after exactly one next() call that returned a row; the end-of-rows state
        // is excluded explicitly.
        if (rowNo == 0 && haveMoreRow != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * isLast
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean isLast() throws SQLException
    {
        return false;
    }

    /**
     * beforeFirst
     * 
     * @throws SQLException
     */
    public final void beforeFirst() throws SQLException
    {
        // next() is the only way to move: every repositioning call throws.
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * afterLast
     * 
     * @throws SQLException
     */
    public final void afterLast() throws SQLException
    {
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * first
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean first() throws SQLException
    {
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * last
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean last() throws SQLException
    {
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * getRow
     * 
     * @return int
     * @throws SQLException
     */
    public final int getRow() throws SQLException
    {
        // Row numbers are not reported through JDBC.
        throw new SQLException("Don't Support getRow! ");
    }

    /**
     * absolute
     * 
     * @param row int
     * @return boolean
     * @throws SQLException
     */
    public final boolean absolute(int row) throws SQLException
    {
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * relative
     * 
     * @param row int
     * @return boolean
     * @throws SQLException
     */
    public final boolean relative(int row) throws SQLException
    {
        throw new SQLException("Don't Support relative! ");
    }

    /**
     * previous
     * 
     * @return boolean
     * @throws SQLException
     */
    public final boolean previous() throws SQLException
    {
        throw new SQLException("Don't Support move cursor! ");
    }

    /**
     * setFetchDirection
     * 
     * @param direction int
     * @throws SQLException
     */
    public final void setFetchDirection(int direction) throws SQLException
    {
        // Direction is fixed to forward; getFetchDirection reports that.
        throw new SQLException("Don't Support set Fetch Direction! ");
    }

    /**
     * getFetchDirection
     * 
     * @return int
     * @throws SQLException
     */
    public final int getFetchDirection() throws SQLException
    {
        return ResultSet.FETCH_FORWARD;
    }
    
    public final void setFetchSize(int rows) throws SQLException
    {
        throw new SQLException("Don't Support set Fetch Size! ");
    }

    public final int getFetchSize() throws SQLException
    {
        // A fixed value is reported, and setFetchSize refuses every change.
        return 32768;
    }

    /**
     * getType
     * 
     * @return int
     * @throws SQLException
     */
    public final int getType() throws SQLException
    {
        // Forward-only, consistent with next() being the only movement.
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    /**
     * getConcurrency
     * 
     * @return int
     * @throws SQLException
     */
    public final int getConcurrency() throws SQLException
    {
        // Concurrency mode is not reported.
        throw new SQLException("Not spport getConcurrency method!  ");
    }

    public final boolean rowUpdated() throws SQLException
    {
        // Row change detection is not offered.
        throw new SQLException("Don't Support row Update! ");
    }

    public final boolean rowInserted() throws SQLException
    {
        throw new SQLException("Don't Support insert Row! ");
    }

    public final boolean rowDeleted() throws SQLException
    {
        throw new SQLException("Don't Support delete Row! ");
    }

    public final void updateNull(int columnIndex) throws SQLException
    {
        // Every update method below throws; the result set is read-only.
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBoolean(int columnIndex, boolean x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateByte(int columnIndex, byte x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateShort(int columnIndex, short x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateInt(int columnIndex, int x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateLong(int columnIndex, long x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateFloat(int columnIndex, float x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateDouble(int columnIndex, double x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBigDecimal(int columnIndex, BigDecimal x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateString(int columnIndex, String x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBytes(int columnIndex, byte[] x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateDate(int columnIndex, java.sql.Date x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateTime(int columnIndex, java.sql.Time x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateTimestamp(int columnIndex,
            java.sql.Timestamp x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateAsciiStream(int columnIndex,
            java.io.InputStream x, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBinaryStream(int columnIndex,
            java.io.InputStream x, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateCharacterStream(int columnIndex,
            java.io.Reader x, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateObject(int columnIndex, Object x, int scale)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateObject(int columnIndex, Object x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    /**
     * The by-name update methods throw in the same way as the index ones.
     */
    public final void updateNull(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBoolean(String columnName, boolean x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateByte(String columnName, byte x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateShort(String columnName, short x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateInt(String columnName, int x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateLong(String columnName, long x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateFloat(String columnName, float x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateDouble(String columnName, double x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBigDecimal(String columnName, BigDecimal x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateString(String columnName, String x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBytes(String columnName, byte[] x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateDate(String columnName, java.sql.Date x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateTime(String columnName, java.sql.Time x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateTimestamp(String columnName,
            java.sql.Timestamp x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateAsciiStream(String columnName,
            java.io.InputStream x, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBinaryStream(String columnName,
            java.io.InputStream x, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateCharacterStream(String columnName,
            java.io.Reader reader, int length) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateObject(String columnName, Object x, int scale)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateObject(String columnName, Object x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void insertRow() throws SQLException
    {
        // Insert, update, delete and refresh of rows are all refused.
        throw new SQLException("Don't Support insert Row! ");
    }

    public final void updateRow() throws SQLException
    {
        throw new SQLException("Don't Support Update Row! ");
    }

    public final void deleteRow() throws SQLException
    {
        throw new SQLException("Don't Support delete Row! ");
    }

    public final void refreshRow() throws SQLException
    {
        throw new SQLException("Don't Support refresh Row! ");
    }

    public final void cancelRowUpdates() throws SQLException
    {
        throw new SQLException("Don't Support cancel Row Updates! ");
    }

    /**
     * There is no insert row to move to.
     */
    public final void moveToInsertRow() throws SQLException
    {
        throw new SQLException("Don't Support move To InsertRow! ");
    }

    public final void moveToCurrentRow() throws SQLException
    {
        throw new SQLException("Don't Support move To CurrentRow! ");
    }

    public final Statement getStatement() throws SQLException
    {
        // Returns the statement object passed to the constructor.
        return stmtObj;
    }

    public final Object getObject(int columnIndex, Map map) throws SQLException
    {
        // Type-map lookups are refused.
        throw new SQLException("Don't Support getObject method! ");
    }

    public final Ref getRef(int columnIndex) throws SQLException
    {
        throw new SQLException("Don't Support getRef method! ");
    }

    public final Blob getBlob(int columnIndex) throws SQLException
    {
        // LOB columns are not readable through this class.
        throw new SQLException("Don't Support Blob datatype : " + columnIndex);
    }

    public final Clob getClob(int columnIndex) throws SQLException
    {
        throw new SQLException("Don't Support Clob datatype : " + columnIndex);
    }

    public final Array getArray(int columnIndex) throws SQLException
    {
        throw new SQLException("Don't Support Array datatype : " + columnIndex);
    }

    public final Object getObject(String columnName, Map map)
            throws SQLException
    {
        throw new SQLException("Don't Support Object datatype : " + columnName);
    }

    public final Ref getRef(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support getRef method! ");
    }

    public final Blob getBlob(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support Blob datatype : " + columnName);
    }

    public final Clob getClob(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support Clob datatype : " + columnName);
    }

    public final Array getArray(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support Array datatype : " + columnName);
    }

    public final Date getDate(int columnIndex, Calendar cal)
            throws SQLException
    {
        // The calendar-taking date and time getters all throw; the plain variants read in the JVM
        // default zone.
        throw new SQLException("Don't Support getDate with Calender! ");
    }

    public final Date getDate(String columnName, Calendar cal)
            throws SQLException
    {
        throw new SQLException("Don't Support getDate with Calender! ");
    }

    public final Time getTime(int columnIndex, Calendar cal)
            throws SQLException
    {
        throw new SQLException("Don't Support getTime with Calender! ");
    }

    public final Time getTime(String columnName, Calendar cal)
            throws SQLException
    {
        throw new SQLException("Don't Support getTime with Calender! ");
    }

    public final Timestamp getTimestamp(int columnIndex, Calendar cal)
            throws SQLException
    {
        throw new SQLException("Don't Support Timestamp with Calender! ");
    }

    public final Timestamp getTimestamp(String columnName, Calendar cal)
            throws SQLException
    {
        throw new SQLException("Don't Support Timestamp with Calender! ");
    }

    public final URL getURL(int columnIndex) throws SQLException
    {
        // URL columns are not supported.
        throw new SQLException("Don't Support URL datatype! ");
    }

    public final URL getURL(String columnName) throws SQLException
    {
        throw new SQLException("Don't Support URL datatype! ");
    }

    public final void updateRef(int columnIndex, Ref x) throws SQLException
    {
        // Ref, Blob, Clob and Array updates throw like the other updates.
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateRef(String columnName, Ref x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBlob(int columnIndex, Blob x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateBlob(String columnName, Blob x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateClob(int columnIndex, Clob x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateClob(String columnName, Clob x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateArray(int columnIndex, Array x) throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    public final void updateArray(String columnName, Array x)
            throws SQLException
    {
        throw new SQLException("Don't Support row Update! ");
    }

    protected void checkIfRecordFetchedOrNoMoreRecords() throws SQLException
    {
        // Tested first, so a result set that never had next() called reports that case even if it
        // has no rows.
        if (!this.isRecordFetched)
        {
            throw new SQLException("Cursor is positioned before the records");
        }
        else if (0 == haveMoreRow)
        {
            // Because haveMoreRow stays 0, every checked getter keeps throwing once the end is
            // reached.
            throw new SQLException("No more records available");
        }
    }

    final DopraServer getServer()
    {
        // Package-level accessor for the server object.
        return this.server;
    }

    protected long getStmt() throws SQLException
    {
        // The gate for a closed result set: every server call that goes through this method fails
        // once close() has run.
        if (DopraUtil.INVALID_HANDLE == stmt)
        {
            throw new SQLException("ResultSet is closed");
        }
        return stmt;
    }

    protected void validateConnectionHandleForResultSet() throws SQLException
    {
        ((AbstractJdbcConnection) stmtObj.getConnection()).validateConnectionHandle();
    }

    public String getEncoding() throws SQLException
    {
        // Charset name captured from the statement at construction.
        return encoding;
    }

    public DopraColumn getCol(int columnIndex) throws SQLException
    {
        // Refuses to read before the first row or after the end.
        checkIfRecordFetchedOrNoMoreRecords();
           
        // A failed fetch is refused, so the buffer's earlier column is never handed out.
        if (DopraUtil.SQL_SUCCESS != server.DB_SqlColumnValGet(getStmt(), columnIndex - 1, col, true, getEncoding()))
        {
            throw new SQLException("Invalid Column index");
        }
        
        // This is the shared buffer, so its contents are replaced by the next column read.
        return col;
    }

    private final String getColumnValue(int columnIndex) throws SQLException
    {
        String value = null;
        try
        {
            // Here columnIndex is already 0-based; the callers subtract 1 before passing it.
            byte[] bytes = server.DB_SqlColumnValGet2(getStmt(), columnIndex, getEncoding());
            // Every index getter that decodes text goes through this line, so wasNull() reflects
            // the last of those reads.
            lastWasNull = null == bytes;
            
            if(null != bytes)
            {
                // Decoded with the same charset name given to the server; an unknown name raises
                // UnsupportedEncodingException.
                value = new String(bytes, getEncoding());
            }
            
            return value;
        }
        catch(UnsupportedEncodingException e)
        {
            // Converted to SQLException without the original exception as cause.
            throw new SQLException("Encoding not supported");
        }
    }

    public final <T> T getObject(int columnIndex, Class<T> type) throws SQLException
    {
        // Typed getObject is refused for every column and type.
        throw new SQLException(DopraErrorMessage.ERR_GET_OBJECT_METHOD);
    }

    public final <T> T getObject(String columnName, Class<T> type) throws SQLException
    {
        throw new SQLException(DopraErrorMessage.ERR_GET_OBJECT_METHOD);
    }
}
