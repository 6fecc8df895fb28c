/*
 * Serves a fixed one-row, one-column listing from three fields: haveNext holds the cursor
 * position, str names the listing in refusal messages, and isClose records a close. Callers must
 * use it in order: next() steps onto the row, then getString by index 1 or by the label reads
 * DopraUtil.DEFAULT_CATALOG, and findColumn maps that label to 1. getString refuses until next()
 * has returned true and again once a second next() has moved past. The other methods keep the
 * names and signatures of java.sql.ResultSet members and do nothing but refuse. No method is
 * synchronized, so the position is unguarded if threads share a listing.
 */
package com.huawei.dopradb.jdbc;

import com.huawei.dopradb.util.DopraErrorMessage;
import com.huawei.dopradb.util.DopraUtil;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * One-row listing built without a statement: its single column "catalogName" holds
 * DopraUtil.DEFAULT_CATALOG. Only next, getString, findColumn and close work; every other
 * ResultSet call refuses with an SQLException that names the listing.
 */
public abstract class AbstractDbCatalogs {

	/**
	 * Both getString(String) and findColumn compare against this with equalsIgnoreCase, so
	 * "CATALOGNAME" and "catalogname" both match; renaming it changes the accepted label in both
	 * places at once.
	 */
	private static final String CATALOG_NAME = "catalogName";//$NON-NLS-1$

	/**
	 * What the listing is, named in the messages of the calls it refuses.
	 */
	protected String str;

	/**
	 * Set by close().
	 */
	protected boolean isClose = false;

	/**
	 * -1 before the row, 0 while on it, 1 past it: only 0 has a current row.
	 */
	protected int haveNext = -1;

	/**
	 * @param str what the listing is, such as "catalog"
	 */
	public AbstractDbCatalogs(String str) {
		// Stored as given and only ever joined into messages; a null str does not fail here and
		// shows up as the text "null" through string concatenation.
		this.str = str;
	}

	/**
	 * Moves onto the single row, then past it.
	 * 
	 * @return true only for the first call
	 */
	public boolean next() throws SQLException {
		// Trace on a fresh listing: haveNext is -1, so the first call sets it to 0 and returns
		// true; the second call falls through, sets it to 1 and returns false; every later call
		// also returns false. Nothing ever sets haveNext back to -1, so the row can be visited
		// only once.
		if (haveNext < 0) {
			haveNext = 0;
			return true;
		}
		// Reached both from 0 (leaving the row) and from 1 (already past it); assigning 1 in both
		// cases keeps next() idempotent once the row is spent.
		haveNext = 1;
		return false;
	}

	/**
	 * @return DopraUtil.DEFAULT_CATALOG for column 1 while on the row
	 */
	public String getString(int columnIndex) throws SQLException {
		// One check covers all failures with the same message: calling before next() (haveNext
		// -1), after the second next() (haveNext 1), or with any index other than 1, such as 0 or
		// 2.
		if (haveNext != 0 || columnIndex != 1)
			throw new SQLException(DopraErrorMessage.ERR_CATALOG_GETSTRING);
		// The value does not depend on str or on the index beyond the check above, so every
		// listing built from this class returns the same string.
		return DopraUtil.DEFAULT_CATALOG;
	}

	/**
	 * @return DopraUtil.DEFAULT_CATALOG for the label "catalogName", in any case, while on the row
	 */
	public String getString(String columnLabel) throws SQLException {
		// Position is checked before the label, so an unknown label read before next() reports the
		// getString error rather than the not-found error that names the label.
		if (haveNext != 0)
			throw new SQLException(DopraErrorMessage.ERR_CATALOG_GETSTRING);
		// The call is made on columnLabel, so a null label throws NullPointerException here, not
		// SQLException.
		if (columnLabel.equalsIgnoreCase(CATALOG_NAME))
			return DopraUtil.DEFAULT_CATALOG;
		// The label is appended to the message as passed, so for "name" the caller sees the
		// not-found text followed by "name".
		throw new SQLException(DopraErrorMessage.ERR_NOTFOUND_FIELD_CATALOG + columnLabel);
	}

	/**
	 * @return 1 for the label "catalogName", in any case
	 */
	public int findColumn(String columnLabel) throws SQLException {
		// No position check: this answers the same before next(), on the row, past it, and after
		// close(). A null label throws NullPointerException from equalsIgnoreCase.
		if (columnLabel.equalsIgnoreCase(CATALOG_NAME))
			return 1;
		// Unlike getString(String), this message does not carry the rejected label.
		throw new SQLException(DopraErrorMessage.ERR_CATALOG_FINDCOLUMN);
	}

	/**
	 * Marks the listing closed.
	 */
	public void close() throws SQLException {
		// Only the flag changes; haveNext keeps its value, and the methods shown here do not read
		// isClose.
		isClose = true;
	}

	/*
	 * Every other ResultSet call: the listing has nothing behind it.
	 */
	public boolean absolute(int row) throws SQLException {
		// Each refusal builds its message the same way: the fixed prefix, then str, then "!"; with
		// str "catalog" the message ends in "catalog!". The text is repeated in each method, so a
		// wording change has to be made in every one.
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused because the only move the position supports is forward through next().
	 */
	public void afterLast() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused; since haveNext never returns to -1, the single row cannot be read a second time on
	 * the same listing.
	 */
	public void beforeFirst() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void cancelRowUpdates() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Throws rather than doing nothing, so code that clears warnings on every result set it reads
	 * will get an SQLException from this listing.
	 */
	public void clearWarnings() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void deleteRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Along with last(), absolute() and relative(), this refuses even though the listing has
	 * exactly one row; only next() sets haveNext.
	 */
	public boolean first() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * All typed getters other than getString refuse, both index and label forms, whether or not
	 * the cursor is on the row.
	 */
	public Array getArray(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Array getArray(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * The scale form refuses like the plain forms; no conversion of the catalog string to a number
	 * is attempted.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public byte getByte(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public byte getByte(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Clob getClob(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Clob getClob(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused, so a caller cannot learn the concurrency or, through getType() further on, the
	 * scroll type of this listing.
	 */
	public int getConcurrency() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public String getCursorName() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Date getDate(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Date getDate(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public double getDouble(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public double getDouble(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public int getFetchDirection() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public int getFetchSize() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public float getFloat(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public float getFloat(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public int getInt(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public int getInt(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public long getLong(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public long getLong(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * No metadata is produced; a caller that needs the column position has to use findColumn,
	 * which is the only place the label is resolved.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * getObject does not fall back to getString, so generic readers that fetch every column as an
	 * Object fail on this listing.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * The Class-typed forms refuse without looking at the type, even for String.class.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Object getObject(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Ref getRef(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Ref getRef(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * The position in haveNext is not exposed; getRow refuses in every state, including while on
	 * the single row.
	 */
	public int getRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public short getShort(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public short getShort(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused in every state; there is no statement object to hand back.
	 */
	public Statement getStatement() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Time getTime(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Time getTime(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public int getType() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public URL getURL(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public URL getURL(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Throws instead of returning null, so callers that poll warnings after reading must catch the
	 * SQLException.
	 */
	public SQLWarning getWarnings() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void insertRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * The four position tests refuse as well, so the only way a caller can tell it is past the row
	 * is a false return from next().
	 */
	public boolean isAfterLast() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean isBeforeFirst() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean isFirst() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean isLast() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean last() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void moveToCurrentRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Inserting is refused, together with moveToInsertRow, insertRow and moveToCurrentRow.
	 */
	public void moveToInsertRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean previous() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void refreshRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean relative(int rows) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean rowDeleted() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean rowInserted() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public boolean rowUpdated() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void setFetchDirection(int direction) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Fetch size and direction are refused both on set and on get; the single row needs no
	 * fetching.
	 */
	public void setFetchSize(int rows) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Every update method refuses, for both index and label forms, before looking at its
	 * arguments, so a null value gives the same message as any other.
	 */
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateNull(int columnIndex) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateNull(String columnLabel) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused like the column updates; the row cannot be written back, deleted or refreshed.
	 */
	public void updateRow() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}

	/**
	 * Refused even right after a successful getString, so code that checks wasNull after each read
	 * must not be used on this listing.
	 */
	public boolean wasNull() throws SQLException {
		throw new SQLException(DopraErrorMessage.ERR_NOSUPPORT_CATALOG + str + "!");
	}
}
