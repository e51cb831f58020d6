/*
 * Gathers shared constants as public static fields: key names and prefixes for a key-value store,
 * HBase column and day-table naming parts, and report codes held as strings. Prefix keys end in a
 * colon, while single keys such as NE_SESSION and NE_CHARGE do not.
 */
package uml.api.bigdata.ne.impl.utils;

public class Constants  {
	/*****
	 * 心跳
	 */
	public static final String NE_HEARTBEAT_PREFIX="ne:heartbeat:";
	/*****
	 * realtime
	 */
	public static final String NE_REALTIME_PREFIX="ne:realtime:";
	/*****
	 * session
	 */
	public static final String NE_SESSION = "ne:session";

	public static final String NE_CHARGE = "ne:charge";

	/***
	 * 集群锁
	 */
	public static final String NE_LOCK = "ne:lock";
	/**需要保存的序列的** */
	public static final String NE_SERIAL_PREFIX= "ne:serial:";
	/*****
	 * command
	 */
	public static final String NE_COMMAND_PREFIX="ne:command:";
	/*****
	 * route
	 */
	public static final String NE_ROUTE = "ne:route:";


	/****
	 * 存储主要did的
	 */
	public static final String NE_MAJOR_DID = "ne:major:did";


	/**
	 * Not final, so any code can reassign this batch size, and every later reader sees the new
	 * value.
	 */
	public static int REDISBATCH = 500;

	/****
	 * hbase的列
	 */
	public static final String LAST_DATE = "last_date";
	/***
	 * hbase的rowKey
	 */
	public static final String HBASE_ROWKEY = "rowKey";
	/****
	 * 天表的前缀
	 */
	public static final String DAY_TABLE_PREFIX = "day_";

	/**
	 * This pattern yields eight digits, for example 20170630 for 30 June 2017.
	 */
	public static final String DAY_TABLENAME_FORMAT = "yyyyMMdd";

	/***
	 * 告警信号的上报
	 */
	public static final String ALARMS="2810";
	/**新协议上报结果*/
	public static final  String ALARMS_NEW="2802";



	public static final String REES_DEVICE_FAULT_CODELIST="2804";


	public static final String	DRIVE_MOTOR_FAULT_CODELIST="2806";

	public static final String	ENGINE_FAULTLIST="2808";
}
