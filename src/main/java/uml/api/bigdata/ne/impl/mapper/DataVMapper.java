/*
 * Declares the MyBatis queries behind the dashboard figures, each scoped to one groupId. Most
 * return a single aggregate or a list of column-to-value maps, so the shape of each row is fixed
 * by the SQL rather than by a Java class.
 */
package uml.api.bigdata.ne.impl.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DataVMapper {

    List<String> getDidsByGroupId(@Param("groupId")String groupId);

    Integer getTotalVehicles(@Param("groupId")String groupId);

    Integer getRunningVehicles(@Param("groupId")String groupId);

    Double getTotalMileage(@Param("groupId")String groupId);

    Double getTotalRunTimes(@Param("groupId")String groupId);

    Long getTotalAlarms(@Param("groupId")String groupId);

    Integer getTotalCompanys(@Param("groupId")String groupId);

    /**
     * year and limit are passed alongside groupId; limit is a primitive int, so a caller must
     * always supply a value.
     */
    List<String> getVehiclesPassLimit(@Param("groupId")String groupId, @Param("year") String year, @Param("limit") int limit);

    List<Map<String, Object>> getModelTotalMileageTopN(@Param("groupId")String groupId, @Param("n")int n);

    List<Map<String, Object>> getModelSumTopN(@Param("groupId")String groupId, @Param("n")int n);

    List<Map<String, Object>> getModelAvgElcTopN(@Param("groupId")String groupId, @Param("n")int n);

    List<Map<String, Object>> getModelAvgChargesTopN(@Param("groupId")String groupId, @Param("n")int n);

    List<Map<String, Object>> getModelRuntimeTopN(@Param("groupId")String groupId, @Param("n")int n);

    Long getTotalCoor(@Param("groupId")String groupId);

    Double getCarbonEmission(@Param("groupId")String groupId, @Param("tname") String tname);

    List<Map<String, Object>> getVehicleTypeDistribute(@Param("groupId")String groupId);

    Double getTodayTotalMileage(@Param("groupId")String groupId);

    /**
     * Unlike getTodayTotalMileage, this takes the day as dt from the caller, so 'today' here means
     * whatever date string is passed in.
     */
    Integer getTodayAlarms(@Param("groupId")String groupId, @Param("dt")String dt);

    List<Map<String, Object>> getAlarmDisByLevel(@Param("groupId")String groupId,@Param("day")String day);

    List<Map<String, Object>> getAlarmTypeTopN(@Param("groupId")String groupId, @Param("n")int n);

    List<Map<String, Object>> getAlarmModelTopN(@Param("groupId")String groupId, @Param("n")int n);
}
