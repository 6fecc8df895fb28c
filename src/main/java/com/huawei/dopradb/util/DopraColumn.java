/*
 * Holds one column value as a field name, type code, length, size and data object, read and
 * written through plain accessors; BindDataCache compares the type code per placeholder, keeps the
 * largest size and marks a null data object as a null entry.
 */
package com.huawei.dopradb.util;

/**
 * Column class.
 */
public class DopraColumn {
    /**
     * Field name.
     */
    private String fieldName;
    /**
     * Column's type.
     */
    private int datatype;
    /**
     * Column's length.
     */
    private int length;
    /**
     * Column's size.
     */
    private int valueSize;
    /**
     * Column's DATA.
     */
    private Object valueData;

    /**
     * Constructor method.
     */
    public DopraColumn(String name, int type, int length, int size, Object obj) {
        // Arguments are stored as given with no check, so the size need not match the data object.
        this.fieldName = name;
        this.datatype = type;
        this.length = length;
        this.valueSize = size;
        this.valueData = obj;
    }

    /**
     * Constructor method.
     */
    public DopraColumn(DopraColumn col) {
        // Copies every field from col, but valueData stays the same object reference, so changes
        // made inside that object show in both columns; a null col throws NullPointerException.
        this.fieldName = col.fieldName;
        this.datatype = col.datatype;
        this.length = col.length;
        this.valueSize = col.valueSize;
        this.valueData = col.valueData;
    }

    /**
     * Constructor method.
     */
    public DopraColumn() {
    }

    /**
     * Getter method.
     */
    public final int getDatatype() {
        // BindDataCache treats 0 as a placeholder type not yet set, so a column with type 0 leaves
        // the placeholder open to any later type.
        return datatype;
    }

    /**
     * Setter method.
     */
    public final void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    /**
     * Getter method.
     */
    public final String getFieldName() {
        return fieldName;
    }

    /**
     * Setter method.
     */
    public final void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Getter method.
     */
    public final int getLength() {
        return length;
    }

    /**
     * Setter method.
     */
    public final void setLength(int length) {
        this.length = length;
    }

    /**
     * Getter method.
     */
    public final Object getValueData() {
        // BindDataCache turns a null here into a null-flag entry of 1 when it columnizes rows.
        return valueData;
    }

    /**
     * Setter method.
     */
    public final void setValueData(Object valueData) {
        this.valueData = valueData;
    }

    /**
     * Getter method.
     */
    public final int getValueSize() {
        // BindDataCache keeps the largest of these values per column as that column's max size.
        return valueSize;
    }

    /**
     * Setter method.
     */
    public final void setValueSize(int valueSize) {
        this.valueSize = valueSize;
    }
}
