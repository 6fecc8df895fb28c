package com.huawei.dopradb.util;

import java.io.Serializable;

/**
 * SQL state holder.
 */
public class DBSQLState implements Serializable
{

    /**
     * serialVersion.
     */
    private static final long serialVersionUID = 1L;

    /**
     * SQL state code.
     */
    private String state;

    /**
     * Connection does not exist.
     */
    public final static DBSQLState CONNECTION_DOES_NOT_EXIST = new DBSQLState("08003");

    /**
     * Object not in state.
     */
    public final static DBSQLState OBJECT_NOT_IN_STATE = new DBSQLState("55000");

    /**
     * Getter method.
     * @return String
     *         SQL status.
     */
    public String getState()
    {
        // The value is the five-character SQL state code passed to the constructor, such as 08003
        // for the shared constant.
        return state;
    }

    /**
     * Constructor method.
     * @param s
     *            SQL status.
     */
    public DBSQLState(String s)
    {
        // The string is stored as given, with no check of its length or format.
        this.state = s;
    }
}
