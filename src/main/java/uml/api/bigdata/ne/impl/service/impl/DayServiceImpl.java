/*
 * Implements DayService under the bean name dayService by forwarding each call, with its arguments
 * unchanged, to the DayMapper injected by @Resource and returning the mapper's result. No paging,
 * defaults or checks are added here, so empty lists, null table names and null results pass
 * straight through between caller and mapper.
 */
package uml.api.bigdata.ne.impl.service.impl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import uml.api.bigdata.ne.impl.mapper.DayMapper;
import uml.api.bigdata.ne.impl.service.DayService;
import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.xny.GpsMileageEntity;

@Service("dayService")
public class DayServiceImpl implements DayService {

    @Resource
    private DayMapper dayMapper;

    @Override
    public List<Day> selectExcludeJourneyList(String table, List<String> list) {
        return dayMapper.selectExcludeJourneyList(table, list);
    }

    @Override
    public List<Day> selectExcludeJourneyListSimple(String table, List<String> list) {
        return dayMapper.selectExcludeJourneyListSimple(table, list);
    }

    @Override
    public List<Day> selectTotalMileage(List<String> list) {
        return dayMapper.selectTotalMileage(list);
    }

    @Override
    public List<Day> selectTotalAlarms() {
        return dayMapper.selectTotalAlarms();
    }

    @Override
    public List<GpsMileageEntity> selectGpsMileage(String did, String tname) {
        return dayMapper.selectGpsMileage(did, tname);
    }

}
