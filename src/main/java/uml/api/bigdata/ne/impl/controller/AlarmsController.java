/*
 * Exposes alarm statistics and alarm lookups as POST-only endpoints under /api/alarm. Each handler
 * passes its bound parameters, or fields taken from them, to the injected BigDataNeAlarmApi bean
 * and returns the result. The only extra work is exception wrapping in two handlers and page
 * construction in one. Handlers without @RequestBody get their parameter objects filled from
 * request parameters by Spring data binding, while the customer-alarm handlers marked @RequestBody
 * need a JSON body. The only field is the service reference.
 */
package uml.api.bigdata.ne.impl.controller;

import com.baomidou.mybatisplus.plugins.Page;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiSort;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import uml.api.bigdata.BigDataNeAlarmApi;
import uml.api.bigdata.ne.impl.entity.MajorAlarmCountParams;
import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.Examination;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.MajorAlarmParams;
import uml.api.bigdata.pojo.SyncAlarmParams;
import uml.api.bigdata.pojo.xny.AlarmCarStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmParams;
import uml.api.bigdata.pojo.xny.AlarmStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatistics;

@Api(tags="报警统计接口")
@ApiSort(5)
@RestController
@RequestMapping(value = "/api/alarm")
public class    AlarmsController {

    /**
     * Injected by bean name rather than by type, so a bean named bigDataNeAlarmService must exist
     * in the context or startup fails.
     */
    @Resource(name = "bigDataNeAlarmService")
    BigDataNeAlarmApi bigDataNeAlarmApi;

    //车辆统计报警统计
    @ApiOperation("车辆统计-报警汇总")
    @RequestMapping(value="/getAlarmsVelicleAllStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAllAlarms(AlarmStatisticParam param){
        // param is filled from request parameters whose names match its properties, not from a
        // JSON body. The service builds the PageInfo, including its paging.
        return bigDataNeAlarmApi.getAlarmsVelicleAllStatistics(param);
    }

    @ApiOperation("车辆统计-报警级别")
    @RequestMapping(value="/getAlarmsVelicleLevelStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsVelicleLevelStatistics(AlarmStatisticParam param){
        // Same binding as the summary endpoint above; only the service method differs.
        return bigDataNeAlarmApi.getAlarmsVelicleLevelStatistics(param);
    }

    @ApiOperation("车辆统计-报警类型-图表")
    @RequestMapping(value="/getAlarmsVelicleCodeStatistics_chart",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(AlarmStatisticParam param){
        // Takes the same parameter type as the non-chart endpoint and calls the separate chart
        // method on the service.
        return bigDataNeAlarmApi.getAlarmsVelicleCodeStatistics_chart(param);
    }

    @ApiOperation("车辆统计-报警类型")
    @RequestMapping(value="/getAlarmsVelicleCodeStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics(AlarmStatisticParam param){
        return bigDataNeAlarmApi.getAlarmsVelicleCodeStatistics(param);
    }

    //车型统计报警统计
    @ApiOperation("车型统计-报警汇总")
    @RequestMapping(value="/getAlarmsModelAllStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsModelAllStatistics(AlarmStatisticParam param){
        // Vehicle-model counterpart of the per-vehicle summary, with the same parameter binding.
        return bigDataNeAlarmApi.getAlarmsModelAllStatistics(param);
    }

    @ApiOperation("车型统计-报警级别")
    @RequestMapping(value="/getAlarmsModelLevelStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsModelLevelStatistics(AlarmStatisticParam param){
        // Vehicle-model counterpart of the per-vehicle alarm-level endpoint.
        return bigDataNeAlarmApi.getAlarmsModelLevelStatistics(param);
    }

    @ApiOperation("车型统计-报警类型")
    @RequestMapping(value="/getAlarmsModelCodeStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics(AlarmStatisticParam param){
        // Vehicle-model counterpart of the per-vehicle alarm-code endpoint.
        return bigDataNeAlarmApi.getAlarmsModelCodeStatistics(param);
    }

    @ApiOperation("车型统计-报警类型-图表")
    @RequestMapping(value="/getAlarmsModelCodeStatistics_chart",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics_chart(AlarmStatisticParam param){
        // Chart variant for vehicle models, mirroring getAlarmsVelicleCodeStatistics_chart.
        return bigDataNeAlarmApi.getAlarmsModelCodeStatistics_chart(param);
    }

    @ApiOperation(value = "查询报警时间段")
    @RequestMapping(value="/getTimeSegmentAlarm",method = RequestMethod.POST)
    public HbasePage getTimeSegmentAlarm(AlarmParams params){
        // The initial null is never returned when the call fails, because the catch rethrows. The
        // method either returns the service result or throws.
        HbasePage hp = null;
        try {
            // Any exception from the service, checked or not, is wrapped in a RuntimeException
            // that keeps the original as its cause.
            hp = bigDataNeAlarmApi.getTimeSegmentAlarm(params);
        } catch (Exception e) { throw new RuntimeException(e); }
        return hp;
    }

    @ApiOperation(value = "根据设备号,时间段，报警类型 查询报警明细")
    @RequestMapping(value="/getAlarmDetails",method = RequestMethod.POST)
    public HbasePage getAlarmDetails(AlarmParams params){
        HbasePage hp = null;
        try {
            // Uses the same wrapping as getTimeSegmentAlarm, so callers see a RuntimeException on
            // failure.
            hp = bigDataNeAlarmApi.getAlarmDetails(params);
        } catch (Exception e) { throw new RuntimeException(e); }
        return hp;
    }

    @ApiOperation("根据报警级别统计报警数量(图表)")
    @RequestMapping(value="/getAlarmsLevelStatistics",method = RequestMethod.POST)
    List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam param){
        // Returns the whole list with no paging wrapper, unlike the statistics endpoints above.
        return bigDataNeAlarmApi.getAlarmsLevelStatistics(param);
    }

    @ApiOperation("一键体检")
    @RequestMapping(value="/getExaminations",method = RequestMethod.POST)
    public Examination getExaminations(String did){
        // did is a single request parameter; if it is absent, null is passed to the service.
        return bigDataNeAlarmApi.getExaminations(did);
    }

    /***大客户告警***/
    @ApiOperation(value = "查询报警列表", notes = "")
    @RequestMapping(value = "/getMajoAlarms", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public List<MajorAlarmParams> getMajoAlarms(@RequestBody MajorAlarmParams params) {
        // Requires Content-Type application/json. The whole MajorAlarmParams is read from the
        // body, and the same type is used for the items of the returned list.
        return bigDataNeAlarmApi.getMajorAlarms(params);
    }

    @ApiOperation(value = "添加报警处理结果", notes = "")
    @RequestMapping(value = "/updateMajoAlarms", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public String updateMajoAlarms(@RequestBody MajorAlarmParams params) {
        // The service's String result is written as the response body without change.
        return bigDataNeAlarmApi.updateMajoAlarms(params);
    }

    @ApiOperation(value = "更新机构信息", notes = "")
    @RequestMapping(value = "/syncGroupInfo", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public String syncGroupInfo(@RequestBody SyncAlarmParams params){
        // Body-bound like the other customer-alarm endpoints; the service's String result is
        // returned directly.
        return bigDataNeAlarmApi.syncGroupInfo(params);
    }

    @ApiOperation(value = "查询当日报警总数和设备列表", notes = "")
    @RequestMapping(value = "/getAlarmCountAndDids", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public Map<String,String> getAlarmCountAndDids(@RequestBody MajorAlarmCountParams params){
        // Writes the parameter object's toString to standard output on every call, before the
        // query runs.
        System.out.println(params.toString());
        // Only groupId and the cascade flag are passed on; no other field of params is used here.
        return bigDataNeAlarmApi.getAlarmCountAndDids(params.getGroupId(),params.isCascade());
    }

    /***大客户告警详情***/
    @ApiOperation(value = "车辆_报警总数", notes = "")
    @RequestMapping(value = "/sumDayCarAlarm", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public Integer sumDayCarAlarm(String groupId, String day){
        // The mapping only matches a JSON Content-Type, yet groupId and day are bound from query
        // or form parameters, not from the body.
        return bigDataNeAlarmApi.sumDayCarAlarm(groupId,day);
    }

    @ApiOperation(value = "车辆_报警明细", notes = "")
    @RequestMapping(value = "/getCarAlarmDetail", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
    public Page<Alarm> getCarAlarmDetail(String groupId, String day, String did, @RequestParam(defaultValue = "1") Integer pageno, @RequestParam(defaultValue = "10") Integer pageSize){
        // Missing pageno or pageSize default to 1 and 10, so a request with neither asks for the
        // first page of ten rows.
        Page<Alarm> page = new Page(pageno,pageSize);
        // The service takes did before day, the reverse of this method's parameter order, so the
        // argument order here must be kept when editing.
        return bigDataNeAlarmApi.getCarAlarmDetail(groupId,did,day,page);
    }


    /***按车统计***/
    @ApiOperation("车辆(按车统计)-报警汇总")
    @RequestMapping(value="/getCarAlarmsVelicleAllStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getCarAlarmsVelicleAllStatistics(AlarmCarStatisticParam param){
        // AlarmCarStatisticParam is bound from request parameters, like the other statistics
        // endpoints.
        return bigDataNeAlarmApi.getCarAlarmsVelicleAllStatistics(param);
    }

    @ApiOperation("车型(按车统计)-报警汇总")
    @RequestMapping(value="/getCarAlarmsModelAllStatistics",method = RequestMethod.POST)
    public PageInfo<AlarmStatistics> getCarAlarmsModelAllStatistics(AlarmCarStatisticParam param){
        // Vehicle-model counterpart of the per-vehicle aggregation above.
        return bigDataNeAlarmApi.getCarAlarmsModelAllStatistics(param);
    }

}
