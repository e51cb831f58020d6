package uml.api.bigdata.ne.impl.service;

import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.service.IService;

import java.util.Collection;
import java.util.List;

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
 * <p>
 * 服务类
 * </p>
 *
 */
public interface Business_infoService extends IService<Business_info> {

    /**
     * 查询did
     *
     * @param entityWrapper
     * @return
     */
    List<String> selectDid(Wrapper<Business_info> entityWrapper);

    /**
     * Lists the did values for a group; vague is passed through unchanged, and any matching rule
     * is defined by the mapper.
     */
    List<String> selectDidList(String groupId, String vague);

    /**
     * Returns Day rows rather than strings, so each result can carry group data next to its did.
     */
    List<Day> selectDidGroupId(Wrapper<Business_info> entityWrapper);

    /**
     * 总报警数量
     *
     * @param table
     * @param entityWrapper
     * @return
     */
    Integer sumAlarm(String table, Wrapper entityWrapper);

    /**
     * Takes the same table and wrapper as sumAlarm; the table name is passed in, so the caller
     * picks which alarm table is summed.
     */
    Integer sumCarAlarm(String table, Wrapper entityWrapper);

    /**
     * 总的行驶里程
     *
     * @param table
     * @param entityWrapper
     * @return
     */
    Double sumMileage(String table, Wrapper<Day> entityWrapper);

    /**
     * 车型行驶统计
     *
     * @param rowBounds
     * @param table
     * @param entityWrapper
     * @return
     */
    List<VehicleModelStatistics> selectVehicleModelMileageStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper, Boolean sumDays);

    /**
     * 车辆行驶里程统计
     *
     * @param rowBounds     分页对象
     * @param table         表名称
     * @param entityWrapper 查询条件
     * @param isDay         true-day表，false-month表
     * @return
     */
    List<VehicleStatistics> selectVehicleMileageStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper, boolean isDay);

    /**
     * 车型在线率统计
     *
     * @param rowBounds
     * @param entityWrapper
     * @return
     */
    List<VehicleModelStatistics> selectVehicleModelOnlineStatistics(RowBounds rowBounds, Wrapper entityWrapper);

    /**
     * Table is a name supplied by the caller and RowBounds limits the page; the wrapper holds the
     * filter conditions.
     */
    List<VehicleModelStatistics> selectVehicleModelAlarmStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper);

    List<Alarm> selectTotalAlarmLevel(String table, Wrapper entityWrapper);

    List<Alarm> selectAlarmDetail(String table, Wrapper entityWrapper);

    List<Alarm> selectAlarmInfo(RowBounds rowBounds, String table, Wrapper entityWrapper);

    List<Alarm> getCarAlarmDetail(RowBounds rowBounds, String tableName, Wrapper wrapper);

    List<Day> selectDay(String table, Wrapper entityWrapper);

    List<ErrorMileage> getErrorMileage(RowBounds rowBounds, String tableName, Wrapper wrapper);

    /**
     * Takes a parameter object rather than a Wrapper, unlike selectOfflineRecord, so its filters
     * come from OfflineStatisticsParam fields.
     */
    List<OfflineStatistics> selectRealtimeOfflineRecord(RowBounds rowBounds, OfflineStatisticsParam offlineStatisticsParam);

    List<OfflineStatistics> selectOfflineRecord(RowBounds rowBounds, Wrapper entityWrapper);

    /**
     * 获取最新行程日期
     *
     * @param tname
     * @param did
     * @return
     */
    WeekEntity selectWeekInfo(String tname, String did);

    /**
     * 当天的里程
     */
    Double selectDayMileage(String tname, String did);

    /**
     * 统计单位下的did数量
     *
     * @param groupId
     * @param vague
     * @param colls
     * @return
     */
    Long selectDidListIn(String groupId, String vague, Collection<Object> colls);

    /**
     * 单位下的did总数
     *
     * @param groupId
     * @param vague
     * @return
     */
    Long selectDidListTotal(String groupId, String vague);

    /**
     * 同步业务信息
     *
     * @param recordList
     * @return
     */
    Integer synBusinessInfo(List<SynBusinessInfo> recordList);
}
