/*
 * Declares MyBatis queries that aggregate alarm counts per alarm type, per vehicle model and per
 * vehicle, in some cases split by alarm level, and return AlarmStatistics rows. Most take a
 * RowBounds for offset/limit paging plus one parameter object whose properties the statement reads
 * directly. Each method is bound by its name to a mapped statement.
 */
package uml.api.bigdata.ne.impl.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

import uml.api.bigdata.pojo.xny.AlarmCarStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatistics;

public interface AlarmMapper {

    /**
     * [类型管理]类型全部统计
     */
    List<AlarmStatistics> getAlarmsVelicleAllStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);

    /**
     * [类型管理]分级统计
     */
    List<AlarmStatistics> getAlarmsVelicleLevelStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);

    /**
     * [类型管理]车型颗粒度查询：告警名称，告警编码，一级、二级、三级四类告警数，总计
     * @param rowBounds
     * @param alarm
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleCodeStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);
    /**
     * [类型管理]车型颗粒度查询：告警名称，告警编码，一级、二级、三级四类告警数，总计
     * @param rowBounds
     * @param alarm
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(RowBounds rowBounds, AlarmStatisticParam alarm);

    /**
     * [车型管理]类型全部统计
     */
    List<AlarmStatistics> getAlarmsModelAllStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);

    /**
     * [车型管理]分级统计
     */
    List<AlarmStatistics> getAlarmsModelLevelStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);

    /**
     * [车型管理]按告警类型统计车型（按一级、二级、三级、四级、总计排序）
     * @param rowBounds
     * @param alarm
     * @return
     */
    List<AlarmStatistics> getAlarmsModelCodeStatistics(RowBounds rowBounds, AlarmStatisticParam alarm);
    /**
     * [车型管理]按告警类型统计车型（预警统计）
     * @param rowBounds
     * @param alarm
     * @return
     */
    List<AlarmStatistics> getAlarmsModelCodeStatistics_chart(RowBounds rowBounds, AlarmStatisticParam alarm);
    /**
     * [车辆管理] 全部车辆各个告警类型统计
     */
    List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam alarm);

    /**
     * The name reaches the statement as tableName; the boxed Long lets a statement that yields no
     * row return null.
     */
    Long selectCountTable(@Param("tableName") String tableName);

    /**
     * 车辆管理 车型全部统计
     */
    List<AlarmStatistics> getCarAlarmsModelAllStatistics(RowBounds rowBounds, AlarmCarStatisticParam alarm);

    /**
     * 车辆管理 各车的全部告警统计
     * @param rowBounds
     * @param alarmStatisticParam
     * @return
     */
    List<AlarmStatistics>  getCarAlarmsVelicleAllStatistics(RowBounds rowBounds, AlarmCarStatisticParam alarmStatisticParam);
}
