/*
 * Declares the alarm service contract as plain method signatures, with no shared state and no call
 * order required between them. Statistics queries take an AlarmStatisticParam, or an
 * AlarmCarStatisticParam for the car variants, and return PageHelper PageInfo pages of
 * AlarmStatistics. HBase-backed lookups take AlarmParams and return an HbasePage. The remaining
 * methods read examinations, major alarms and per-group counts, or write major alarm changes.
 */
package uml.api.bigdata;

import com.baomidou.mybatisplus.plugins.Page;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.Examination;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.MajorAlarmParams;
import uml.api.bigdata.pojo.SyncAlarmParams;
import uml.api.bigdata.pojo.xny.AlarmCarStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmParams;
import uml.api.bigdata.pojo.xny.AlarmStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatistics;

/**
 * RPC API of the alarm statistics, HBase alarm queries, examinations and major alarms, exported
 * with Motan and served over REST by AlarmsController.
 */
public interface BigDataNeAlarmApi {

    PageInfo<AlarmStatistics> getAlarmsVelicleAllStatistics(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsVelicleLevelStatistics(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics_chart(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsModelAllStatistics(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsModelLevelStatistics(AlarmStatisticParam param);

    PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics(AlarmStatisticParam param);

    /**
     * Unlike the other statistics methods this returns a plain List, so no page number or total
     * comes back.
     */
    List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam param);

    HbasePage getTimeSegmentAlarm(AlarmParams params);

    HbasePage getAlarmDetails(AlarmParams params);

    Examination getExaminations(String did);

    List<MajorAlarmParams> getMajorAlarms(MajorAlarmParams params);

    String updateMajoAlarms(MajorAlarmParams updateMajoAlarms);

    String syncGroupInfo(SyncAlarmParams params);

    /**
     * Takes the same groupId and cascade pair that MajorAlarmCountParams carries, but as separate
     * arguments.
     */
    Map<String, String> getAlarmCountAndDids(String groupId, boolean cascade);

    Integer sumDayCarAlarm(String groupId, String day);

    /**
     * Paging here uses the MyBatis-Plus Page passed in, not PageInfo as in the statistics methods.
     */
    Page<Alarm> getCarAlarmDetail(String groupId, String did, String day, Page page);

    PageInfo<AlarmStatistics> getCarAlarmsVelicleAllStatistics(AlarmCarStatisticParam param);

    PageInfo<AlarmStatistics> getCarAlarmsModelAllStatistics(AlarmCarStatisticParam param);
}
