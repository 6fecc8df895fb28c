package com.huawei.dopradb.util;

/**
 * This class is used to store configuration parameter.
 */
public class DopraConfig
{
	/** Database Parameters */

	/** DB parameters: Maximum number of DB in Node */
	private int    ulMaxNumofDB = 2;

	/** DB parameters: Maximum number of active transactions  */
	private int    ulMaxNumofTxns = 1024;

	/** DB parameters: Minimum number of LCBs per transaction */
	private int    ulNoOfLcbPerTxn = 10;

	/** DB parameters: Total number of LCBs in the Node */
	private int    ulMaxNoOfLcb = 110*1024;

	/** DB parameters: Port number of TCP/IP server */
	private int    ulPortNum = 1500;

	/** DB parameters: SQL Area */
	private int    ulSqlArea = 1024;

	/** DB parameters: Sort Space */
	private int    ulSortSpace = 64;

	/** DB parameters: Semaphore timeout */
	private int    ulSemWaitTimeout = 0;

	/** Configurations Parameters */

	/** Configurations: Trace level */
	private int    enTraceLevel = 0;

	/** Configurations: Log level */
	private int    enLogLevel = 0;

	/** Configurations: Lock level */
	private int    enLockLevel = 2;

	/** Configurations: Log file name */
	private String aucLogFileName = "DB_DEFAULTLOG.LOG";

	/** Configurations: Trace file name */
	private String aucTraceFileName = "DB_DEFAULTTRACE.LOG";

	/** Configurations: Database Path*/
	private String aucMasterDbPath = "./";

	/** cluster configuration */
	/** DB parameters: node name. */
	private String aucNodeName = "MASTER";

	/** DB parameters: Arbitra IP Address */
	private String aucArbUdpIpAddr = "127.0.0.1";

	/** DB parameters: connect socket pool size */
	private int    ulConnPoolSize = 10;

	//设置连接是否采用集群, 0：不采用，1：采用，默认为0
	/** DB parameters: DB working mode */
	private int    bClusterEnable = 0;

	/** used for replication.it's arbitration ip address.*/
	private String aucArbIpAddr = "127.0.0.1";

	/** used for arbitration connection */
	private int    ulArbPort= 1501;

	/** used for replication connection */
	private int     ulRepPort=1900;

	/**
	 * Getter method.
	 * @return String
	 *            LogFileName.
     */
	public final String getAucLogFileName()
	{
		return aucLogFileName;
	}

	/**
	 * Setter method.
	 * @param aucLogFileName
	 *            LogFileName.
     */
	public final void setAucLogFileName(String aucLogFileName)
	{
		this.aucLogFileName = aucLogFileName;
	}

	/**
	 * Getter method.
	 * @return String
	 *            MasterDbPath.
     */
	public final String getAucMasterDbPath()
	{
		return aucMasterDbPath;
	}

	/**
	 * Setter method.
	 * @param aucMasterDbPath
	 *            MasterDbPath.
     */
	public final void setAucMasterDbPath(String aucMasterDbPath)
	{
		this.aucMasterDbPath = aucMasterDbPath;
	}

	/**
	 * Getter method.
	 * @return String
	 *            TraceFileName.
     */
	public final String getAucTraceFileName()
	{
		return aucTraceFileName;
	}

	/**
	 * Setter method.
	 * @param aucTraceFileName
	 *            TraceFileName.
     */
	public final void setAucTraceFileName(String aucTraceFileName)
	{
		this.aucTraceFileName = aucTraceFileName;
	}

	/**
	 * Getter method.
	 * @return int
	 *            LockLevel.
     */
	public final int getEnLockLevel()
	{
		return enLockLevel;
	}

	/**
	 * Setter method.
	 * @param enLockLevel
	 *            LockLevel.
     */
	public final void setEnLockLevel(int enLockLevel)
	{
		this.enLockLevel = enLockLevel;
	}

	/**
	 * Getter method.
	 * @return int
	 *            LogLevel.
     */
	public final int getEnLogLevel()
	{
		return enLogLevel;
	}

	/**
	 * Setter method.
	 * @param enLogLevel
	 *            LogLevel.
     */
	public final void setEnLogLevel(int enLogLevel)
	{
		this.enLogLevel = enLogLevel;
	}

	/**
	 * Getter method.
	 * @return int
	 *            TraceLevel.
     */
	public final int getEnTraceLevel()
	{
		return enTraceLevel;
	}

	/**
	 * Setter method.
	 * @param enTraceLevel
	 *            TraceLevel.
     */
	public final void setEnTraceLevel(int enTraceLevel)
	{
		this.enTraceLevel = enTraceLevel;
	}

	/**
	 * Getter method.
	 * @return int
	 *            MaxNoOfLcb.
     */
	public final int getUlMaxNoOfLcb()
	{
		return ulMaxNoOfLcb;
	}

	/**
	 * Setter method.
	 * @param ulMaxNoOfLcb
	 *            MaxNoOfLcb.
     */
	public final void setUlMaxNoOfLcb(int ulMaxNoOfLcb)
	{
		this.ulMaxNoOfLcb = ulMaxNoOfLcb;
	}

	/**
	 * Getter method.
	 * @return int
	 *            MaxNumofDB.
     */
	public final int getUlMaxNumofDB()
	{
		return ulMaxNumofDB;
	}

	/**
	 * Setter method.
	 * @param ulMaxNumofDB
	 *            MaxNumofDB.
     */
	public final void setUlMaxNumofDB(int ulMaxNumofDB)
	{
		this.ulMaxNumofDB = ulMaxNumofDB;
	}

	/**
	 * Getter method.
	 * @return int
	 *            MaxNumOfTxns.
     */
	public final int getUlMaxNumofTxns()
	{
		return ulMaxNumofTxns;
	}

	/**
	 * Setter method.
	 * @param ulMaxNumofTxns
	 *            MaxNumOfTxns.
     */
	public final void setUlMaxNumofTxns(int ulMaxNumofTxns)
	{
		this.ulMaxNumofTxns = ulMaxNumofTxns;
	}

	/**
	 * Getter method.
	 * @return int
	 *            NoOfLcbPerTxn.
     */
	public final int getUlNoOfLcbPerTxn()
	{
		return ulNoOfLcbPerTxn;
	}

	/**
	 * Setter method.
	 * @param ulNoOfLcbPerTxn
	 *            NoOfLcbPerTxn.
     */
	public final void setUlNoOfLcbPerTxn(int ulNoOfLcbPerTxn)
	{
		this.ulNoOfLcbPerTxn = ulNoOfLcbPerTxn;
	}

	/**
	 * Getter method.
	 * @return int
	 *            PortNum.
     */
	public final int getUlPortNum()
	{
		return ulPortNum;
	}

	/**
	 * Setter method.
	 * @param ulPortNum
	 *            PortNum.
     */
	public final void setUlPortNum(int ulPortNum)
	{
		this.ulPortNum = ulPortNum;
	}

	/**
	 * Getter method.
	 * @return int
	 *            SemWaitTimeout.
     */
	public final int getUlSemWaitTimeout()
	{
		return ulSemWaitTimeout;
	}

	/**
	 * Setter method.
	 * @param ulSemWaitTimeout
	 *            SemWaitTimeout.
     */
	public final void setUlSemWaitTimeout(int ulSemWaitTimeout)
	{
		this.ulSemWaitTimeout = ulSemWaitTimeout;
	}

	/**
	 * Getter method.
	 * @return int
	 *            SortSpace.
     */
	public final int getUlSortSpace()
	{
		return ulSortSpace;
	}

	/**
	 * Setter method.
	 * @param ulSortSpace
	 *            SortSpace.
     */
	public final void setUlSortSpace(int ulSortSpace)
	{
		this.ulSortSpace = ulSortSpace;
	}

	/**
	 * Getter method.
	 * @return int
	 *            SqlArea.
     */
	public final int getUlSqlArea()
	{
		return ulSqlArea;
	}

	/**
	 * Setter method.
	 * @param ulSqlArea
	 *            SqlArea.
     */
	public final void setUlSqlArea(int ulSqlArea)
	{
		this.ulSqlArea = ulSqlArea;
	}

	/**
	 * Getter method.
	 * @return String
	 *            NodeName.
     */
	public String getAucNodeName()
	{
		return aucNodeName;
	}

	/**
	 * Setter method.
	 * @param aucNodeName
	 *            NodeName.
     */
	public void setAucNodeName(String aucNodeName)
	{
		this.aucNodeName = aucNodeName;
	}

	/**
	 * Getter method.
	 * @return String
	 *            ArbUdpIpAddr.
     */
	public String getAucArbUdpIpAddr()
	{
		return aucArbUdpIpAddr;
	}

	/**
	 * Setter method.
	 * @param aucArbUdpIpAddr
	 *            ArbUdpIpAddr.
     */
	public void setAucArbUdpIpAddr(String aucArbUdpIpAddr)
	{
		this.aucArbUdpIpAddr = aucArbUdpIpAddr;
	}

	/**
	 * Getter method.
	 * @return int
	 *            ConnPoolSize.
     */
	public int getUlConnPoolSize() 
	{
		return ulConnPoolSize;
	}

	/**
	 * Setter method.
	 * @param ulConnPoolSize  
	 *            ConnPoolSize.
     */
	public void setUlConnPoolSize(int ulConnPoolSize) 
	{
		this.ulConnPoolSize = ulConnPoolSize;
	}

	/**
	 * Getter method.
	 * @return int
	 *         cluster is enable.
     */
	public int isBClusterEnable() {
		// Despite the is prefix this returns the raw int flag and not a boolean, so callers must
		// compare it with 0 or 1 themselves.
		return bClusterEnable;
	}

	/**
	 * Setter method.
	 * @param bClusterEnable 
	 *            cluster is enable.
     */
	public void setBClusterEnable(int bClusterEnable) 
	{
		this.bClusterEnable = bClusterEnable;
	}

	/**
	 * Getter method.
	 * @return String
	 *            ArbIpAddr.
     */
	public String getAucArbIpAddr() 
	{
		return aucArbIpAddr;
	}

	/**
	 * Setter method.
	 * @param aucArbIpAddr 
	 *            ArbIpAddr.
     */
	public void setAucArbIpAddr(String aucArbIpAddr) 
	{
		this.aucArbIpAddr = aucArbIpAddr;
	}

	/**
	 * Getter method.
	 * @return int
	 *            ArbPort.
     */
	public int getUlArbPort() 
	{
		return ulArbPort;
	}

	/**
	 * Setter method.
	 * @param ulArbPort 
	 *            ArbPort.
     */
	public void setUlArbPort(int ulArbPort) 
	{
		this.ulArbPort = ulArbPort;
	}
	
	/** 
     * Getter method.
	 * @return int
	 *            RepPort.
     */
	public int getUlRepPort() 
	{
		return ulRepPort;
	}

	/**
	 * Setter method.
	 * @param ulRepPort 
	 *            RepPort.
     */
	public void setUlRepPort(int ulRepPort) 
	{
		this.ulRepPort = ulRepPort;
	}
}
