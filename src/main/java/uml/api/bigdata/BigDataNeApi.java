/*
 * Declares the vehicle data contract: group totals, per-model and per-vehicle statistics, realtime
 * CAN reads, HBase queries, log lookups, device state counts and detail lists, fence binding and
 * business sync. Most statistics come in day, week, month and year forms plus one form without a
 * period. Each of these takes the caller's MyBatis-Plus Page and returns a Page. HBase queries
 * return HbasePage, which carries the row keys of the neighbouring pages. The interface holds no
 * state and imposes no order on its calls.
 */
package uml.api.bigdata;

import com.baomidou.mybatisplus.plugins.Page;

import java.util.List;
import java.util.Map;
import java.util.Set;

import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.DeviceStatus;
import uml.api.bigdata.pojo.ElectricFence;
import uml.api.bigdata.pojo.ErrorMileage;
import uml.api.bigdata.pojo.Flag;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.Journey;
import uml.api.bigdata.pojo.LogsParams;
import uml.api.bigdata.pojo.SimpleFlag;
import uml.api.bigdata.pojo.VehicleDistributePage;
import uml.api.bigdata.pojo.VehicleModelStatistics;
import uml.api.bigdata.pojo.VehicleStatistics;
import uml.api.bigdata.pojo.xny.FlagHistoryParams;
import uml.api.bigdata.pojo.xny.GpsMileageEntity;
import uml.api.bigdata.pojo.xny.OfflineStatistics;
import uml.api.bigdata.pojo.xny.OfflineStatisticsParam;
import uml.api.bigdata.pojo.xny.SynBusinessInfo;
import uml.api.bigdata.pojo.xny.TodayFlagParams;

/**
 * RPC API of the new-energy vehicle statistics, realtime and HBase queries, exported with Motan
 * and served over REST by EnergyBusinessController.
 */
public interface BigDataNeApi {

    Integer totalVehicles(String groupId);

    Double sumMileage(String groupId);

    Double sumDayMileage(String groupId, String day);

    Integer sumDayAlarm(String groupId, String day);

    /**
     * The period is passed as a String whose format is set by the implementation. The Week, Month
     * and Year forms differ only in that argument, and vehicleModelMileageStatistics drops it.
     */
    Page<VehicleModelStatistics> vehicleModelMileageDayStatistics(String groupId, List<String> vehicleModelCodeList, String day, String sortColumn, Boolean isAsc, Page page);

    Page<VehicleModelStatistics> vehicleModelMileageWeekStatistics(String groupId, List<String> vehicleModelCodeList, String week, String sortColumn, Boolean isAsc, Page page);

    Page<VehicleModelStatistics> vehicleModelMileageMonthStatistics(String groupId, List<String> vehicleModelCodeList, String month, String sortColumn, Boolean isAsc, Page page);

    Page<VehicleModelStatistics> vehicleModelMileageYearStatistics(String groupId, List<String> vehicleModelCodeList, String year, String sortColumn, Boolean isAsc, Page page);

    Page<VehicleModelStatistics> vehicleModelMileageStatistics(String groupId, List<String> vehicleModelCodeList, String sortColumn, Boolean isAsc, Page page);

    /**
     * onlineTime is an int, so it cannot be null; getDeviceOnlineStatus takes the same window
     * argument.
     */
    Page<VehicleModelStatistics> vehicleModelOnlineStatistics(int onlineTime, String groupId, List<String> vehicleModelCodeList, Page page);

    Page<VehicleModelStatistics> vehicleModelAlarmDayStatistics(String groupId, String day, List<String> vehicleModelCodeList, Page page);

    Page<VehicleModelStatistics> vehicleModelAlarmWeekStatistics(String groupId, String week, List<String> vehicleModelCodeList, Page page);

    Page<VehicleModelStatistics> vehicleModelAlarmMonthStatistics(String groupId, String month, List<String> vehicleModelCodeList, Page page);

    Page<VehicleModelStatistics> vehicleModelAlarmYearStatistics(String groupId, String year, List<String> vehicleModelCodeList, Page page);

    Page<VehicleModelStatistics> vehicleModelAlarmStatistics(String groupId, List<String> vehicleModelCodeList, Page page);

    List<DeviceOnlineStatus> getDeviceOnlineStatus(int onlineTime, String groupId);

    /**
     * Overloaded: this form reads one device and returns one raw Map, while the next takes a list
     * of ids and returns a List of raw Maps.
     */
    Map getLastCan(String did, String showColumns);

    List<Map> getLastCan(List<String> didList, String showColumns);

    List<Alarm> totalAlarmLevel(String did, String day);

    List<Alarm> alarmDetail(String did, String day, Integer level, String query);

    Page<Alarm> alarmInfo(String groupId, String day, Integer level, String query, Page page);

    HbasePage getJourneyDetail(String did, String day, Integer number);

    List<Journey> getJourney(String did, String day);

    /**
     * reverse, pageSize and startRowKey are boxed or String, so each may arrive null and the
     * implementation decides what that means.
     */
    HbasePage getCan(String did, String startTime, String endTime, Boolean reverse, Integer pageSize, String showColumns, String startRowKey);

    /**
     * Besides the period, the result can be narrowed by didList and by a registration time range
     * given as two Strings; all of these are nullable references.
     */
    Page<VehicleStatistics> getVehicleDayStatistics(String groupId, List<String> didList, String day, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page);

    Page<VehicleStatistics> getVehicleWeekStatistics(String groupId, List<String> didList, String week, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page);

    Page<VehicleStatistics> getVehicleMonthStatistics(String groupId, List<String> didList, String month, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page);

    Page<VehicleStatistics> getVehicleYearStatistics(String groupId, List<String> didList, String year, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page);

    Page<VehicleStatistics> getVehicleStatistics(String groupId, List<String> didList, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page);

    /**
     * cascade is a primitive boolean, so callers must always choose a value; the same holds for
     * getVehicleDistributes.
     */
    Page<ErrorMileage> getErrorMileage(String groupId, boolean cascade, List<String> didList, String day, String query, Page page);

    VehicleDistributePage getVehicleDistributes(String groupId, boolean cascade, Integer onlineOffset);

    /**
     * The only method here that declares throws Exception, so callers must catch or rethrow a
     * checked exception; getTransferLogs takes the same LogsParams without it.
     */
    HbasePage getGatewayLogs(LogsParams params) throws Exception;

    HbasePage getTransferLogs(LogsParams params);

    List<SimpleFlag> getTodayFlag(TodayFlagParams params);

    HbasePage getCanByRowkey(String rowkey);

    /**
     * Returns a Set, but Flag defines no equals or hashCode, so two Flag objects with the same did
     * and totals are kept as separate elements.
     */
    Set<Flag> getFlagAlone(FlagHistoryParams params);

    Page<OfflineStatistics> getRealtimeOfflineRecord(OfflineStatisticsParam param);

    Page<OfflineStatistics> getOfflineRecord(OfflineStatisticsParam param);

    String getCommandResult(String did);

    Map<String, String> getRunStatisticsByWeek(String did, String day, boolean containToday);

    Map<String, String> getWeekRunningData(String did, String day);

    String vehicleFenceBind(ElectricFence electricFence);

    /**
     * Each device state comes as a count method paired with a detail method that takes the same
     * groupId, offset and vague, plus int pageNo and pageSize.
     */
    Integer getDevicesCount(String groupId, int offset, String vague);

    List<DeviceStatus> getDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague);

    /**
     * Unlike the other count methods, this returns a Map of Long values rather than a single
     * Integer.
     */
    Map<String, Long> getOnlineDevicesCount(String groupId, int offset, String vague);

    List<DeviceStatus> getOnlineDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague);

    Integer getOfflineDevicesCount(String groupId, int offset, String vague);

    List<DeviceStatus> getOfflineDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague);

    Integer getChargeDevicesCount(String groupId, int offset, String vague);

    List<DeviceStatus> getChargeDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague);

    Integer getLockDevicesCount(String groupId, int offset, String vague);

    List<DeviceStatus> getLockDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague);

    /**
     * Returns one Integer for the whole list; what it counts is set by the implementation.
     */
    Integer synBusinessInfo(List<SynBusinessInfo> list);

    /**
     * The date range is given as two Strings, whose format the implementation sets.
     */
    List<GpsMileageEntity> getGpsMileageInfo(String did, String startDate, String endDate);
}
