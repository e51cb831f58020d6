/*
 * Implements the business-info service by handing each call straight to the Business_infoMapper
 * that MyBatis-Plus's ServiceImpl exposes as baseMapper, and returning its result unchanged. Table
 * names, query wrappers and RowBounds paging pass through untouched, so the table that is read and
 * the rows that match are decided by the caller and the mapper's statements. The generic IService
 * CRUD methods for the Business_info entity come from ServiceImpl. selectDidListTotal is the one
 * method that supplies an argument of its own: it reuses the counting statement with no id
 * collection.
 */
package uml.api.bigdata.ne.impl.service.impl;

import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Service;

import uml.api.bigdata.ne.impl.entity.Business_info;
import uml.api.bigdata.ne.impl.mapper.Business_infoMapper;
import uml.api.bigdata.ne.impl.service.Business_infoService;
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
 * 服务实现类
 * </p>
 *
 */
@Service
public class Business_infoServiceImpl extends ServiceImpl<Business_infoMapper, Business_info> implements Business_infoService {

    /**
     * This method is typed to Business_info wrappers, as are selectDidGroupId and, for Day,
     * sumMileage. Most other methods here take a raw Wrapper built for whichever table the caller
     * names.
     */
    @Override
    public List<String> selectDid(Wrapper<Business_info> entityWrapper) {
        return baseMapper.selectDid(entityWrapper);
    }

    /**
     * sumAlarm and sumCarAlarm differ only in the mapper statement they run. Both forward the
     * table name and the wrapper unchanged.
     */
    @Override
    public Integer sumAlarm(String table, Wrapper entityWrapper) {
        return baseMapper.sumAlarm(table, entityWrapper);
    }

    @Override
    public Integer sumCarAlarm(String table, Wrapper entityWrapper) {
        return baseMapper.sumCarAlarm(table, entityWrapper);
    }

    /**
     * Returns the mapper's Double as is. This layer adds no default, so a null from the mapper
     * reaches the caller.
     */
    @Override
    public Double sumMileage(String table, Wrapper<Day> entityWrapper) {
        return baseMapper.sumMileage(table, entityWrapper);
    }

    /**
     * sumDays is a nullable Boolean forwarded as given, while selectVehicleMileageStatistics below
     * takes a primitive boolean.
     */
    @Override
    public List<VehicleModelStatistics> selectVehicleModelMileageStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper, Boolean sumDays) {
        return baseMapper.selectVehicleModelMileageStatistics(rowBounds, table, entityWrapper, sumDays);
    }

    @Override
    public List<VehicleStatistics> selectVehicleMileageStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper, boolean isDay) {
        return baseMapper.selectVehicleMileageStatistics(rowBounds, table, entityWrapper, isDay);
    }

    /**
     * This is the only statistics query without a table-name argument, so the caller cannot choose
     * the table here.
     */
    @Override
    public List<VehicleModelStatistics> selectVehicleModelOnlineStatistics(RowBounds rowBounds, Wrapper entityWrapper) {
        return baseMapper.selectVehicleModelOnlineStatistics(rowBounds, entityWrapper);
    }

    @Override
    public List<VehicleModelStatistics> selectVehicleModelAlarmStatistics(RowBounds rowBounds, String table, Wrapper entityWrapper) {
        return baseMapper.selectVehicleModelAlarmStatistics(rowBounds, table, entityWrapper);
    }

    @Override
    public List<Alarm> selectTotalAlarmLevel(String table, Wrapper entityWrapper) {
        return baseMapper.selectTotalAlarmLevel(table, entityWrapper);
    }

    @Override
    public List<Alarm> selectAlarmDetail(String table, Wrapper entityWrapper) {
        return baseMapper.selectAlarmDetail(table, entityWrapper);
    }

    @Override
    public List<Alarm> getCarAlarmDetail(RowBounds rowBounds, String tableName, Wrapper wrapper) {
        return baseMapper.getCarAlarmDetail(rowBounds, tableName, wrapper);
    }

    /**
     * RowBounds carries MyBatis offset/limit paging. Passing RowBounds.DEFAULT returns every
     * matching row.
     */
    @Override
    public List<Alarm> selectAlarmInfo(RowBounds rowBounds, String table, Wrapper entityWrapper) {
        return baseMapper.selectAlarmInfo(rowBounds, table, entityWrapper);
    }

    @Override
    public List<Day> selectDay(String table, Wrapper entityWrapper) {
        return baseMapper.selectDay(table, entityWrapper);
    }

    @Override
    public List<ErrorMileage> getErrorMileage(RowBounds rowBounds, String tableName, Wrapper wrapper) {
        return baseMapper.getErrorMileage(rowBounds, tableName, wrapper);
    }

    @Override
    public List<Day> selectDidGroupId(Wrapper<Business_info> entityWrapper) {
        return baseMapper.selectDidGroupId(entityWrapper);
    }

    /**
     * Filters arrive as an OfflineStatisticsParam object rather than a wrapper, unlike
     * selectOfflineRecord below.
     */
    @Override
    public List<OfflineStatistics> selectRealtimeOfflineRecord(RowBounds rowBounds, OfflineStatisticsParam offlineStatisticsParam) {
        return baseMapper.selectRealtimeOfflineRecord(rowBounds, offlineStatisticsParam);
    }

    @Override
    public List<OfflineStatistics> selectOfflineRecord(RowBounds rowBounds, Wrapper entityWrapper) {
        return baseMapper.selectOfflineRecord(rowBounds, entityWrapper);
    }

    /**
     * Both this lookup and selectDayMileage take a table name and one did, and return whatever
     * single row or value the mapper yields, which may be null.
     */
    @Override
    public WeekEntity selectWeekInfo(String tname, String did) {
        return baseMapper.selectWeekInfo(tname, did);
    }

    @Override
    public Double selectDayMileage(String tname, String did) {
        return baseMapper.selectDayMileage(tname, did);
    }

    /**
     * vague is forwarded as is, so any matching rule applied to it lives in the mapper statement.
     */
    @Override
    public List<String> selectDidList(String groupId, String vague) {
        return baseMapper.selectDidList(groupId, vague);
    }

    /**
     * Returns the mapper's Long for groupId, vague and colls. selectDidListTotal reuses this same
     * statement.
     */
    @Override
    public Long selectDidListIn(String groupId, String vague, Collection<Object> colls) {
        return baseMapper.selectDidListIn(groupId, vague, colls);
    }

    /**
     * Passes null for colls so the one counting statement also serves the total. The mapper
     * statement must therefore accept a null collection.
     */
    @Override
    public Long selectDidListTotal(String groupId, String vague) {
        return baseMapper.selectDidListIn(groupId, vague, null);
    }


    /**
     * Sends the whole record list in a single mapper call and returns that call's Integer
     * untouched.
     */
    @Override
    public Integer synBusinessInfo(List<SynBusinessInfo> recordList) {
        return baseMapper.synBusinessInfo(recordList);
    }
}
