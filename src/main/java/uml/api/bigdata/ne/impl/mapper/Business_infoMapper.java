package uml.api.bigdata.ne.impl.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.Wrapper;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

import uml.api.bigdata.ne.impl.entity.Business_info;
import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.ErrorMileage;
import uml.api.bigdata.pojo.VehicleModelStatistics;
import uml.api.bigdata.pojo.VehicleStatistics;
import uml.api.bigdata.pojo.xny.OfflineStatistics;
import uml.api.bigdata.pojo.xny.OfflineStatisticsParam;
import uml.api.bigdata.pojo.xny.SynBusinessInfo;
import uml.api.bigdata.pojo.xny.WeekEntity;

/**
 * Vehicle business-info queries. Many of them take the table name as a parameter because the
 * statistics are split across several tables.
 */
public interface Business_infoMapper extends BaseMapper<Business_info> {
    /**
     * 获取DidList
     *
     * @param groupId
     * @param vague
     * @return
     */
    List<String> selectDidList(@Param("groupId") String groupId, @Param("vague") String vague);

    /**
     * 获取分页DidList
     *
     * @param groupId
     * @param vague
     * @param list
     * @return
     */
    Long selectDidListIn(@Param("groupId") String groupId, @Param("vague") String vague, @Param("colls") Collection<Object> list);

    /**
     * 获取did,复杂条件值
     *
     * @param wrapper
     * @return
     */
    List<String> selectDid(@Param("ew") Wrapper wrapper);

    /**
     * 获取报警信息
     *
     * @param tableName
     * @param wrapper
     * @return
     */
    Integer sumAlarm(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * Takes the same arguments as sumAlarm but sums the per-vehicle alarm figures.
     */
    Integer sumCarAlarm(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 获取里程值
     *
     * @param tableName
     * @param wrapper
     * @return
     */
    Double sumMileage(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 按车型分组行驶里程统计
     *
     * @param tableName
     * @param wrapper
     * @param sumDays   true表示求和
     * @return
     */
    List<VehicleModelStatistics> selectVehicleModelMileageStatistics(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper, @Param("sumDays") Boolean sumDays);

    /**
     * 里程及充电统计
     *
     * @param rowBounds
     * @param tableName
     * @param wrapper
     * @param isDay
     * @return
     */
    List<VehicleStatistics> selectVehicleMileageStatistics(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper, @Param("isDay") boolean isDay);

    /**
     * 按车型分组在线时长统计
     *
     * @param rowBounds
     * @param wrapper
     * @return
     */
    List<VehicleModelStatistics> selectVehicleModelOnlineStatistics(RowBounds rowBounds, @Param("ew") Wrapper wrapper);

    /**
     * 按车型报警信息统计
     *
     * @param rowBounds
     * @param tableName
     * @param wrapper
     * @return
     */
    List<VehicleModelStatistics> selectVehicleModelAlarmStatistics(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 报警级别总计统计
     *
     * @param tableName
     * @param wrapper
     * @return
     */
    List<Alarm> selectTotalAlarmLevel(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 查询告警明细
     *
     * @param tableName
     * @param wrapper
     * @return
     */
    List<Alarm> selectAlarmDetail(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 查询告警信息
     *
     * @param rowBounds
     * @param tableName
     * @param wrapper
     * @return
     */
    List<Alarm> selectAlarmInfo(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 获取车辆告警详细记录
     *
     * @param rowBounds
     * @param tableName
     * @param wrapper
     * @return
     */
    List<Alarm> getCarAlarmDetail(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * Reads daily rows from the table named by the caller. The wrapper ("ew") supplies the
     * conditions, and it must refer to columns that exist in that table.
     */
    List<Day> selectDay(@Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 分页获取异常里程记录
     *
     * @param rowBounds
     * @param tableName
     * @param wrapper
     * @return
     */
    List<ErrorMileage> getErrorMileage(RowBounds rowBounds, @Param("tableName") String tableName, @Param("ew") Wrapper wrapper);

    /**
     * 按条件查询DidList
     *
     * @param wrapper
     * @return
     */
    List<Day> selectDidGroupId(@Param("ew") Wrapper wrapper);

    /**
     * Filters through a parameter object instead of a wrapper, unlike selectOfflineRecord below.
     */
    List<OfflineStatistics> selectRealtimeOfflineRecord(RowBounds rowBounds, OfflineStatisticsParam offlineStatisticsParam);

    /**
     * Paged through RowBounds; the wrapper gives the offline conditions.
     */
    List<OfflineStatistics> selectOfflineRecord(RowBounds rowBounds, @Param("ew") Wrapper wrapper);

    /**
     * 7天内分布
     * @param tname
     * @param did
     * @return
     */
    WeekEntity selectWeekInfo(@Param("tname") String tname,@Param("did") String did);

    /**
     * The table name ("tname") and did are both required to pick out a single vehicle's day
     * mileage.
     */
    Double selectDayMileage(@Param("tname") String tname, @Param("did") String did);

    /**
     * 同步车辆业务信息（新能源BusinessInfo）
     * @param list
     * @return
     */
    Integer synBusinessInfo(@Param("list") List<SynBusinessInfo> list);
}
