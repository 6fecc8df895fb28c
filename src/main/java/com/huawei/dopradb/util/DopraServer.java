/*
 * Bridges Java to a native database library through JNI. The constructor picks and loads either
 * the embedded or the client library, and every DB_Sql method then runs in that library. The
 * isEmbedded flag is the only Java-side state: it chooses the library name during construction and
 * is reported by isEmbedded(). The native calls pass long values in and out between one another.
 * DB_SqlConnect also receives a StringBuffer, which, being mutable, the native side can fill for
 * the caller.
 */
package com.huawei.dopradb.util;

public class DopraServer {
	boolean isEmbedded = true;

	/**
	 * This constructor loads nothing. The native methods only resolve if a library providing them
	 * has already been loaded into this JVM by other means.
	 */
	public DopraServer() {
	}
	public DopraServer(boolean sqlmode){
		// The flag must be set before getLibraryName runs, because that method reads it to choose
		// the library.
		isEmbedded = sqlmode;
		 try{
  	              // System.loadLibrary maps the bare name to a platform file found on
  	              // java.library.path. For example, "jniClient" becomes libjniClient.so on Linux
  	              // and jniClient.dll on Windows.
  	              System.loadLibrary(getLibraryName());
		 } catch (Exception ex) {
   			  System.out.println("Exception is :"+ex);
  		 }
	}
	private String getLibraryName() {
		if(isEmbedded)
        return "jniEmbedded";
		else
        return "jniClient";
        	
     }
	public boolean isEmbedded(){
		return isEmbedded;
	}
    /**
     * Each native method is final, so subclasses cannot override it. Calling one before a matching
     * library is loaded raises UnsatisfiedLinkError.
     */
    public native final void DB_SqlConfigInit();
    public native final int DB_SqlSysInit(DopraConfig config);
    public native final int DB_SqlSysShutdown();
    public native final long DB_SqlConnect(String userName, String password,String connectname,
    		StringBuffer ecode, long timeout);
    public native final int DB_SqlDisconnect(long connHandle);
    public native final long DB_SqlStmtAlloc(long connHandle);
    public native final int DB_SqlStmtFree(long stmtHandle);
    public native final int DB_SqlStmtPrepare(long stmtHandle, String sql, long noOfPlaceHolders, String encoding);
    public native final int DB_SqlStmtBind(long stmtHandle, int BufferIndex,
            Object value, long dataType, int valueSize, String encoding);
    public native final int DB_SqlStmtExecute(long stmtHandle, int mode);
    public native final int DB_SqlRecPtrFetch(long stmtHandle, long recsize);
    public native final int DB_SqlRecFetch(long stmtHandle);
    public native final int DB_SqlCommit(long connHandle);
    public native final int DB_SqlRollback(long connHandle);
    public native final String DB_SqlLastErrorGet(long stmtHandle);
    public native final int DB_SqlGetRowsAffected(long stmtHandle) ; 
    public native final int DB_SqlDecodeDate(long dtValue,long draDate);
	public native final int DB_SqlEncodeDate(long DraDate,long DraValue);
	public native final long DB_SqlStmtTypeGet(long stmtHandle);
	public native final int DB_SqlColumnCountGet(long stmtHandle);
	public native final int DB_SqlColumnValGet(long stmtHandle,
           int col, DopraColumn out, boolean compatible, String encoding);
	public native final byte[] DB_SqlColumnValGet2(long stmtHandle,
           int col, String encoding);
	public native final int DB_SqlColumnDatatypeGet(long stmtHandle, int col);
	public native final int DB_SqlExecuteBatchFile(
           String sqlstatement, String sqlname, long linebufferlen, 
           long batchsize, boolean compatible);
	 public native final int DB_SqlSetParameterSize(long stmtHandle, 
			 int parameterSize); 
	   public native final int DB_SqlStmtArrayBind(long stmtHandle, int BufferIndex,
   	            Object[] value, int dataType, int[] sizes, int[]isNull, int maxSize);  
       public native final int[] DB_SqlGetRowsAffected2(long stmtHandle) ; 
}
