/*
 * Exposes the real-time dashboard statistics over HTTP under /api/realtimeStatistics. Each handler
 * takes an enterprise groupId, plus a day or a top-N count where needed, and passes it straight to
 * the BigDataNeDataVApi bean without validating or transforming it. The Swagger annotations only
 * describe the endpoints for the generated API docs; routing comes from the Spring mappings.
 */
package uml.api.bigdata.ne.impl.controller;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiSort;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.api.bigdata.BigDataNeDataVApi;

@Api(tags = "实时统计(datav)")
@ApiSort(3)
@RestController
@RequestMapping("/api/realtimeStatistics")
public class RealtimeStatisticsController {

    /**
     * Injected by bean name, so a bean named dataVService must exist and implement
     * BigDataNeDataVApi; every handler below shares this one instance.
     */
    @Resource(name = "dataVService")
    BigDataNeDataVApi bigDataNeDataVApi;

    /**
     * The mapping below names no HTTP method, so Spring dispatches GET as well as POST here, and
     * httpMethod only shapes the docs; groupId is bound from the request parameter of that name.
     */
    @ApiOperation(value = "当日行驶里程", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId", value = "企业ID", required = true, paramType = "form")
    })
    @RequestMapping(value = "/getTodayTotalMileage")
    public Double getTodayTotalMileage(String groupId) {

        return bigDataNeDataVApi.getTodayTotalMileage(groupId);
    }

    @ApiOperation(value = "当日报警总数", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId", value = "企业ID", required = true, paramType = "form")
    })
    @RequestMapping(value = "/getTodayAlarms")
    public Integer getTodayAlarms(String groupId) {
        Integer i = bigDataNeDataVApi.getTodayAlarms(groupId);
        // Writes the count to standard output before returning it; a null from the service prints
        // as null and is returned as null.
        System.out.println(i);
        return i;
    }

    @ApiOperation(value = "查询报警总数(按报警级别分类)", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId", value = "企业ID",  required = true, paramType = "form"),
            @ApiImplicitParam(name = "day", value = "日期",  required = true, paramType = "form")
    })
    @RequestMapping(value = "/getAlarmDisByLevel")
    public List<Map<String, Object>> getAlarmDisByLevel(String groupId, String day) {
        return bigDataNeDataVApi.getAlarmDisByLevel(groupId, day);
    }

    @ApiOperation(value = "查询报警类型topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            // n is a primitive int, so a missing or non-numeric n fails parameter binding instead
            // of reaching the service as null.
            @ApiImplicitParam(name = "groupId", value = "企业ID", required = true, paramType = "form"),
            @ApiImplicitParam(name = "n", value = "前几名", required = true, paramType = "form"),
    })
    @RequestMapping(value = "/getAlarmTypeTopN")
    public List<Map<String, Object>> getAlarmTypeTopN(String groupId, int n) {

        List<Map<String, Object>> res =  bigDataNeDataVApi.getAlarmTypeTopN(groupId, n);
        return res;
    }

    @ApiOperation(value = "报警车型topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId", value = "企业ID", required = true, paramType = "form"),
            @ApiImplicitParam(name = "n", value = "前几名", required = true, paramType = "form")
    })
    @RequestMapping(value = "/getAlarmModelTopN")
    public String getAlarmModelTopN(String groupId, int n) {
        // The String from the service goes to the response as-is through Spring's string
        // converter, instead of being serialized as a JSON list like getAlarmTypeTopN's result.
        return bigDataNeDataVApi.getAlarmModelTopN(groupId, n);
    }
}
