/*
 * Pairs each HBase table name with its column family and adds shared field names for row keys and
 * groups.
 */
package uml.api.bigdata.ne.impl.utils;

public class MyConstant {
  public final static String CAN_TABLE_NAME = "can_ne";
  public final static String CAN_TABLE_FAMILY_NAME = "can";

  /**
   * Each table has its own family, "ne" here and "can" above.
   */
  public final static String MAJOR_ALARM_TABLE_NAME = "major_alarm";
  public final static String MAJOR_ALARM_TABLE_FAMILY_NAME = "ne";

  /**
   * Same text as Constants.HBASE_ROWKEY; change both together.
   */
  public final static String ROW_KEY = "rowKey";
  public final static String GROUP_ID = "groupId";
  public final static String GROUP_NAME = "groupName";
  public final static String GROUP_PATH = "groupPath";
}
