/*
 * Declares the dashboard figures as independent per-group queries, with no shared state or
 * required call order. Totals come back as single numbers, rankings as lists of maps or as a
 * String, and distributions as maps whose keys the implementation sets.
 */
package uml.api.bigdata;

import java.util.List;
import java.util.Map;

/**
 * RPC API of the dashboard figures, exported with Motan and served over REST by
 * DataOverviewController and RealtimeStatisticsController.
 */
public interface BigDataNeDataVApi {

    Integer getTotalVehicles(String groupId);

    Double getTotalMileage(String groupId);

    Double getTotalRunTimes(String groupId);

    /**
     * Alarm and coordinate totals are Long, while vehicle and company totals are Integer.
     */
    Long getTotalAlarms(String groupId);

    Integer getTotalCompanys(String groupId);

    Long getTotalCoor(String groupId);

    Integer getVehiclesPassLimit(String groupId, String year, int limit);

    List<Map<String, Object>> getModelTotalMileageTopN(String groupId, int n);

    List<Map<String, Object>> getModelSumTopN(String groupId, int n);

    List<Map<String, Object>> getModelAvgElcTopN(String groupId, int n);

    List<Map<String, Object>> getModelAvgChargesTopN(String groupId, int n);

    /**
     * This ranking and getAlarmModelTopN return a String, where the other TopN methods return a
     * List of maps.
     */
    String getModelRuntimeTopN(String groupId, int n);

    String getVehicleTypeDistribute(String groupId);

    Map<String, Object> getOnlineDistribute(String groupId, int onlineTime);

    Map<String, Object> getCarbonEmission(String groupId);

    Double getTodayTotalMileage(String groupId);

    Integer getTodayAlarms(String groupId);

    List<Map<String, Object>> getAlarmDisByLevel(String groupId, String day);

    List<Map<String, Object>> getAlarmTypeTopN(String groupId, int n);

    String getAlarmModelTopN(String groupId, int n);
}
