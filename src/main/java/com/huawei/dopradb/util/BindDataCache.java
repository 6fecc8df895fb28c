package com.huawei.dopradb.util;

import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is used to store cache for bind data.
 */
public class BindDataCache
{
    /**
     * Max size of batch.
     */
    final int MAX_BATCH_SIZE = 1024;

    /**
     * Number of columns.
     */
    private int columnCount;

    /**
     * Rows collection. 
     * 
     * Vector is a collection in which some methods are synchronized.
     */
    private Vector<DopraColumn[]> rows; 
    
    /**
     * Column data types.
     */
    private int[] datatype;

    /**
     * Maximum column size.
     */
    private int[] maxSize;

    /**
     * Current row.
     */
    private DopraColumn[] currentRow;

    /**
     * Columnized rows.
     */
    private DopraColumn[][] columnizedRows = null;
    
    /**
     * Columnized data.
     */
    private Object[][] columnizedData = null;
    
    /**
     * Columnized is null data.
     */
    private int[][] columnizedIsNulls = null;
    
    /**
     * Columnized data sizes.
     */
    private int[][] columnizedDataSizes = null;

    /**
     * Constructor.
     */
    public BindDataCache(int columCnt)
    {
        columnCount = columCnt;
        datatype = new int[columnCount];
        maxSize = new int[columnCount];
        rows = new Vector<DopraColumn[]>();
        resetCurrentRow();
    }

    /**
     * Get the columnized data.
     * @param index type : int
     *              column index type.
     * @return type : Object[]
     *         Column value.
     * @throws SQLException
     */
    public Object[] getColumnizedData(int index) throws SQLException
    {
        return columnizedData[index];
    }

    /**
     * Get the columnized data size.
     * @param index type : int
     *              column index type.
     * @return type : int[]
     *         The column size.
     * @throws SQLException
     */
    public int[] getColumizedDataSizes(int index) throws SQLException
    {
        return columnizedDataSizes[index];
    }

    /**
     * Get the columnized is null data.
     * @param index type : int
     *              column index type.
     * @return type : int[]
     * @throws SQLException
     */
    public int[] getColumnizedIsNulls(int index) throws SQLException
    {
        return columnizedIsNulls[index];
    }

    /**
     * Get the type of data.
     * @param index type : int
     *              column index type.
     * @return type : int
     * @throws SQLException
     */
    public int getDatatype(int index) throws SQLException
    {
        return datatype[index];
    }

    /**
     * Get the current row.
     * @return type : DopraColumn[]
     *         The column array of current row.
     * @throws SQLException
     */
    public DopraColumn[] getCurrentRow() throws SQLException
    {
        return currentRow;
    }

    /**
     * Get the row's count.
     * @return type : int
     */
    public int getRowsCount()
    {
        return rows.size();
    }

    /**
     * Get the max size bind data.
     * @param index type : int
     *              The column index.
     * @return The column size.
     * @throws SQLException
     */
    public int getMaxSize(int index) throws SQLException
    {
        return maxSize[index];
    }

    /**
     * Set column to cache.
     * @param i type : int
     *          Column index starting from 1.
     * @param col type : DopraColumn
     * @throws SQLException
     */
    public void setColumn(int i, DopraColumn col) throws SQLException
    {
        // Adjusting column index to zero base
        i--;
        // A zero type marks the column as not yet fixed: the first bound value sets it, and later
        // rows must then match it exactly.
        if(0 == datatype[i])
        {
            datatype[i] = col.getDatatype();
        }
        else if(datatype[i] != col.getDatatype())
        {
            // The index is converted back to the caller's one-based numbering for the message.
            throw new SQLException("Ambiguous datatype for placeholder index : "+(i + 1));
        }
        
        // Binding the same index again before addBatch replaces the earlier value in this row.
        currentRow[i] = col;
        
        int size = currentRow[i].getValueSize();
        // maxSize only grows, for example sizes 4, 10, 6 leave 10, until resetMaxSizeAndDatatype
        // clears it.
        if(size > maxSize[i])
        {
            maxSize[i] = size;
        }
    }

    /**
     * Add columns to batch.
     * @throws SQLException
     */
    public void addBatch() throws SQLException
    {
        // The check runs before the add, so at most 1024 rows are ever kept and the 1025th call
        // throws.
        if(rows.size() >= MAX_BATCH_SIZE)
        {
            throw new SQLException("Maximum Batch size already reached.");
        }
        
        // Every placeholder must be bound in the current row, otherwise columnizeRows would
        // dereference a null entry.
        for(int i=0; i<columnCount; i++)
        {
            if(null == currentRow[i])
            {
                throw new SQLException("Empty column found. Unable to add batch.");
            }
        }
        
        // A shallow copy of the array is stored, so later setColumn calls change the current row
        // but not rows already queued, while the DopraColumn objects themselves stay shared.
        rows.add(currentRow.clone());
    }

    /**
     * Rows processing columns.
     * @return type : int
     *         The length of bind data size.
     */
    public int columnizeRows()
    { 
        // This transposes row-major rows into one array per column, for example 3 rows of 2
        // columns gives arrays shaped [2][3].
        int rowsLen = rows.size();
       
        columnizedIsNulls = new int[columnCount][rowsLen];
        columnizedDataSizes = new int[columnCount][rowsLen];
        columnizedData = new Object[columnCount][rowsLen];
        
        // With no rows, each column gets an empty array and 0 is returned.
        for(int i=0; i<rowsLen; i++)
        {
            DopraColumn[] row = rows.get(i);
            for(int j=0; j<columnCount; j++)            
            {
                columnizedData[j][i] = row[j].getValueData();
                columnizedDataSizes[j][i] = row[j].getValueSize();
                // The null flag comes only from a null value, not from its size, so a null value
                // still keeps whatever size it was given.
                if(null == row[j].getValueData())
                {
                    columnizedIsNulls[j][i] = 1;
                }
                else
                {
                    columnizedIsNulls[j][i] = 0;
                }
                    
            }
        }
        return rowsLen;
    }

    /**
     * Reset the row cache.
     * reset the rows collection, the current row and the max size and data type of row.
     */
    public void resetAll()
    {
        // A new Vector replaces the old one, so columnized arrays built earlier stay unchanged
        // until the next columnizeRows.
        rows = new Vector<DopraColumn[]>();
        resetCurrentRow();
        resetMaxSizeAndDatatype();
    }

    /**
     * Reset the current row.
     */
    public void resetCurrentRow()
    {
        // The new array already holds nulls, so the loop below only restates the empty state that
        // addBatch checks for.
        currentRow = new DopraColumn[columnCount];
        for(int i=0; i<columnCount; i++)
        {
            currentRow[i] = null;
        }
    }

    /**
     * Reset the max column size and the column data type.
     */
    public void resetMaxSizeAndDatatype()
    {
        for(int i=0; i<columnCount; i++)
        {
            // Zero again means the type is unset, so the next setColumn may bind any type.
            maxSize[i] = datatype[i] = 0;
        }
    }
}
