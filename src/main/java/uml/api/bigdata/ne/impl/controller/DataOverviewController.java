/*
 * Serves dashboard summary figures under /api/dataOverview. Each handler passes groupId to the
 * injected BigDataNeDataVApi bean, together with a top-N count, a year and limit, or an online
 * time where the endpoint takes one, and returns the value. The only local computation is in
 * getTotalCoor, which turns a raw point count into whole hundred-millions. The httpMethod in each
 * ApiOperation only affects the Swagger docs: the RequestMapping annotations name no method, so
 * each endpoint accepts any HTTP method.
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

@Api(tags="数据概览(datav)")
@ApiSort(2)
@RestController
@RequestMapping("/api/dataOverview")
public class DataOverviewController {
    /**
     * Resolved by the bean name dataVService, so startup fails if no bean with that name exists.
     */
    @Resource(name = "dataVService")
    BigDataNeDataVApi bigDataNeDataVApi;
    
    @ApiOperation(value = "入网车辆总数", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalVehicles")
    public Integer getTotalVehicles(String groupId){
        // required = true in ApiImplicitParam only affects the documentation. Spring binds groupId
        // as an optional parameter, so an absent value reaches the service as null.
        return bigDataNeDataVApi.getTotalVehicles(groupId);
    }

    @ApiOperation(value = "行驶总里程", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalMileage")
    public Double getTotalMileage(String groupId){
        // The boxed Double is returned as the service produced it; a null becomes an empty
        // response body.
        return bigDataNeDataVApi.getTotalMileage(groupId);
    }
    
    @ApiOperation(value = "行驶总时长", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalRunTimes")
    public Double getTotalRunTimes(String groupId){
        // Same pass-through as total mileage, including an empty body on null.
        return bigDataNeDataVApi.getTotalRunTimes(groupId);
    }
    
    @ApiOperation(value = "累计报警总数", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalAlarms")
    public Long getTotalAlarms(String groupId){
        // The service's Long is returned as is, with no unit conversion, unlike getTotalCoor.
        return bigDataNeDataVApi.getTotalAlarms(groupId);
    }
    
    @ApiOperation(value = "接入企业总数(家)", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalCompanys")
    public Integer getTotalCompanys(String groupId){
        // groupId is passed unchanged, as in the other single-figure endpoints.
        return bigDataNeDataVApi.getTotalCompanys(groupId);
    }

    @ApiOperation(value = "累计轨迹点数(亿条)", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getTotalCoor")
    public Long getTotalCoor(String groupId){
        Long l = bigDataNeDataVApi.getTotalCoor(groupId);
        // A null count from the service is reported as 0 rather than as an empty body.
        if(l == null){
            l = 0L;
        }else{
            // Integer division truncates: 250,000,000 points give 2, and any count below
            // 100,000,000 gives 0.
            l = l/(100000000L);
        }
        return l;
    }

    @ApiOperation(value = "累计行驶里程超过指定公里数(year范围2017到当前年份)", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "year", value = "年度(yyyy)", paramType = "form", required = true),
            @ApiImplicitParam(name = "limit", value = "指定公里", paramType = "form", required = true)
    })
    @RequestMapping("/getVehiclesPassLimit")
    public Integer getVehiclesPassLimit(String groupId,String year,int limit){
        // limit is a primitive int, so a request without it fails binding instead of defaulting to
        // 0. year is passed as a raw string, with no check against the documented range here.
        return bigDataNeDataVApi.getVehiclesPassLimit(groupId,year,limit);
    }

    @ApiOperation(value = "行驶总里程topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "n", value = "前几名", paramType = "form", required = true)
    })
    @RequestMapping("/getModelTotalMileageTopN")
    public List<Map<String,Object>> getModelTotalMileageTopN(String groupId, int n){
        // n is a primitive int and must be present. It is passed on with no check for zero or
        // negative values.
        return bigDataNeDataVApi.getModelTotalMileageTopN(groupId,n);
    }

    @ApiOperation(value = "车型总数topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "n", value = "前几名", paramType = "form", required = true)
    })
    @RequestMapping("/getModelSumTopN")
    public List<Map<String,Object>> getModelSumTopN(String groupId, int n){
        // Same binding rules for n as the mileage top-N endpoint.
        return bigDataNeDataVApi.getModelSumTopN(groupId,n);
    }

    @ApiOperation(value = "平均能耗topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "n", value = "前几名", paramType = "form", required = true)
    })
    @RequestMapping("/getModelAvgElcTopN")
    public List<Map<String,Object>> getModelAvgElcTopN(String groupId, int n){
        // Same binding rules for n as the mileage top-N endpoint.
        return bigDataNeDataVApi.getModelAvgElcTopN(groupId,n);
    }

    @ApiOperation(value = "平均充电次数topN", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "n", value = "前几名", paramType = "form", required = true)
    })
    @RequestMapping("/getModelAvgChargesTopN")
    public List<Map<String,Object>> getModelAvgChargesTopN(String groupId, int n){
        // Same binding rules for n as the mileage top-N endpoint.
        return bigDataNeDataVApi.getModelAvgChargesTopN(groupId,n);
    }
   
    @ApiOperation(value = "行驶时长总数topN(按车型分组)", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "n", value = "前几名", paramType = "form", required = true)
    })
    @RequestMapping("/getModelRuntimeTopN")
    public String getModelRuntimeTopN(String groupId, int n){
        // Unlike the other top-N endpoints, which return lists of maps that Spring serialises to
        // JSON, this one returns the service's String directly as the body.
        return bigDataNeDataVApi.getModelRuntimeTopN(groupId,n);
    }

    @ApiOperation(value = "车辆类别分布", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getVehicleTypeDistribute")
    public String getVehicleTypeDistribute(String groupId){
        // Also returns the service's String unchanged rather than a structured object.
        return bigDataNeDataVApi.getVehicleTypeDistribute(groupId);
    }

   
    @ApiOperation(value = "车辆在线离线统计", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true),
            @ApiImplicitParam(name = "onlineTime", value = "在线时间", paramType = "form", required = true)
    })
    @RequestMapping("/getOnlineDistribute")
    public Map<String,Object> getOnlineDistribute(String groupId, int onlineTime){
        // onlineTime is a primitive int, so a request that omits it fails binding rather than
        // passing 0.
        return bigDataNeDataVApi.getOnlineDistribute(groupId,onlineTime);
    }

    @ApiOperation(value = "碳排放走势", notes = "", httpMethod = "POST")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "groupId", value = "企业ID", paramType = "form", required = true)
    })
    @RequestMapping("/getCarbonEmission")
    public Map<String,Object> getCarbonEmission(String groupId){
        // The returned map is serialised as a JSON object with the keys the service puts in it.
        return bigDataNeDataVApi.getCarbonEmission(groupId);
    }

}
