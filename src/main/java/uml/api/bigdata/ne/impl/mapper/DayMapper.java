package uml.api.bigdata.ne.impl.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.xny.GpsMileageEntity;

/**
 * Queries on daily statistics. The "exclude journey list" variants skip the large journeyList
 * column.
 */
public interface DayMapper {
    /**
     * 获取符合条件的Did
     *
     * @param tableName
     * @param didList
     * @return
     */
    List<Day> selectExcludeJourneyList(@Param("tableName") String tableName, @Param("didList") List<String> didList);

    /**
     * 获取符合条件的简化后的Did
     *
     * @param tableName
     * @param didList
     * @return
     */
    List<Day> selectExcludeJourneyListSimple(@Param("tableName") String tableName, @Param("didList") List<String> didList);

    /**
     * 根据DidList获取整车总里程
     *
     * @param didList
     * @return
     */
    List<Day> selectTotalMileage(@Param("didList") List<String> didList);


    /**
     * 获取整车累计告警信息
     *
     * @return
     */
    List<Day> selectTotalAlarms();

    /**
     * 获取Gps里程
     *
     * @param did
     * @param tname
     * @return
     */
    List<GpsMileageEntity> selectGpsMileage(@Param("did") String did, @Param("tname") String tname);
}
