/*
 * Exposes the new-energy big-data queries as HTTP endpoints under /api/energy. Each handler
 * reshapes form or JSON request data into the arguments the injected BigDataNeApi service expects,
 * and nearly always returns that service's result as is for serialization. The controller keeps no
 * state beyond the service reference. The reshaping is small: comma-separated id lists become
 * List<String> (or null when blank), a single business record is wrapped in a one-element list,
 * mileage sums become plain decimal strings, and one online window is negated. Paging for the
 * statistics endpoints arrives as page.size/page.current form fields, which the init binder maps
 * onto a MyBatis-Plus Page. One endpoint calls no service and only evicts three named caches.
 */
package uml.api.bigdata.ne.impl.controller;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.plugins.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

import uml.api.bigdata.BigDataNeApi;
import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.DeviceStatus;
import uml.api.bigdata.pojo.ErrorMileage;
import uml.api.bigdata.pojo.Flag;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.Journey;
import uml.api.bigdata.pojo.LogsParams;
import uml.api.bigdata.pojo.SimpleFlag;
import uml.api.bigdata.pojo.VehicleDistributePage;
import uml.api.bigdata.pojo.VehicleModelStatistics;
import uml.api.bigdata.pojo.VehicleStatistics;
import uml.api.bigdata.pojo.xny.FlagHistoryParams;
import uml.api.bigdata.pojo.xny.GpsMileageEntity;
import uml.api.bigdata.pojo.xny.OfflineStatistics;
import uml.api.bigdata.pojo.xny.OfflineStatisticsParam;
import uml.api.bigdata.pojo.xny.SynBusinessInfo;
import uml.api.bigdata.pojo.xny.TodayFlagParams;

/**
 * 大数据新能源Web接口
 */
@Api(tags = "大数据新能源RPC_WEB接口")
@ApiSort(4)
@RestController
@RequestMapping("/api/energy")
public class EnergyBusinessController {
	
	@Resource(name = "bigDataNeService")
	BigDataNeApi bigDataNeApi;
	
	/**
	 * 初始化分页封装
	 * 
	 * @param binder
	 */
	@InitBinder(value = { "page" })
	public void initBinderData(WebDataBinder binder) {
		// The field default prefix makes a request parameter such as "page.size" supply the value
		// of Page's "size" property when no plain "size" parameter is present. For example,
		// page.size=10&page.current=2 binds size=10 and current=2. If the request also carries
		// size=20, the plain 20 wins and page.size is ignored. The binder applies only to model
		// attributes named "page". Spring gives an unannotated Page argument that same default
		// name from its type, so the later getVehicle*Statistics and getErrorMileage handlers get
		// this mapping too.
		binder.setFieldDefaultPrefix("page.");
	}
	
	@ApiOperation(value = "获得车辆总数", notes = "如果传递企业id，则获得企业下的车辆总数，级联下属企业", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form") })
	@RequestMapping(value = "/totalVehicles")
	public Integer totalVehicles(String groupId) {
		// groupId has no @RequestParam. Spring treats it as an optional request parameter and
		// passes null when the form field is absent; "required" in the Swagger annotations is
		// documentation only.
		return bigDataNeApi.totalVehicles(groupId);
	}

	@ApiOperation(value = "获得总里程合计", notes = "如果传递企业id，则获得企业下的所有车辆总里程合计，级联下属企业", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form") })
	@RequestMapping(value = "/sumMileage")
	public String sumMileage(String groupId) {
		// The service sum arrives boxed as a Double and is formatted below, rather than serialized
		// directly as a number.
		Double d = bigDataNeApi.sumMileage(groupId);
		// The "#.##########" pattern prints at most ten fraction digits, drops trailing zeros and
		// uses no grouping or exponent. For example, 12.50 becomes "12.5" and 1.0E7 becomes
		// "10000000", where Double.toString would give "1.0E7". Digits past the tenth place are
		// rounded with DecimalFormat's default half-even mode.
		return NumberUtil.decimalFormat("#.##########", d);
	}
	
	@ApiOperation(value = "当日运行里程合计", notes = "如果传递企业id，则获得企业下所有车辆的日行驶里程，级联下属企业", httpMethod = "POST")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form") })
	@RequestMapping(value = "/sumDayMileage")
	public String sumDayMileage(String groupId, String day) {
		// day is forwarded as received. The yyyyMMdd format in the annotation is not checked here,
		// and a missing day reaches the service as null.
		Double d = bigDataNeApi.sumDayMileage(groupId, day);
		// Same formatting as sumMileage. For example, 0.1234567890123 is rounded at the tenth
		// place to 0.1234567890, and the trailing zero is then dropped, giving "0.123456789".
		return NumberUtil.decimalFormat("#.##########", d);
	}
	
	@ApiOperation(value = "当日报警合计", notes = "如果传递企业id，则获得企业下所有车辆的日报警数目，级联下属企业", httpMethod = "POST")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form") })
	@RequestMapping(value = "/sumDayAlarm")
	public Integer sumDayAlarm(String groupId, String day) {
		// No conversion is applied. The Integer count is serialized as returned, including null if
		// the service yields none.
		return bigDataNeApi.sumDayAlarm(groupId, day);
	}
	

	/**
	 * The five vehicleModelMileage*Statistics handlers share one shape and differ only in the
	 * period argument (day, week, month, year, or none). Each handles the model-code list
	 * identically before calling the matching service method.
	 */
	@ApiOperation(value = "当日车型汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelMileageDayStatistics")
	public Page<VehicleModelStatistics> vehicleModelMileageDayStatistics(String groupId, String vehicleModelCodeList,
			String day, String sortColumn, Boolean isAsc,
			@ModelAttribute("page") Page page) {
		// null stands for "no model filter supplied" and is what the service receives whenever the
		// list parameter is absent or blank.
		List<String> l = null;
		// isNotBlank is false for null, "" and whitespace-only input such as "  ". All of these
		// keep l null instead of producing a list holding one empty or blank code.
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			// split does not trim and drops only trailing empty pieces. "A,B" gives ["A","B"], "A,
			// B" gives ["A"," B"], and "A,,B," gives ["A","","B"].
			String[] vl = vehicleModelCodeList.split(",");
			// Arrays.asList returns a fixed-size list backed by the split array, so any add or
			// remove on it throws UnsupportedOperationException; only element replacement is
			// allowed.
			l = Arrays.asList(vl);
		}
		// sortColumn is not checked against the allowableValues listed above; any string is
		// forwarded. isAsc is a Boolean, so it is null when omitted rather than false.
		return bigDataNeApi.vehicleModelMileageDayStatistics(groupId, l, day, sortColumn, isAsc, page);
	}
	
	@ApiOperation(value = "周车型汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "week", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form")})
	@RequestMapping(value = "/vehicleModelMileageWeekStatistics")
	public Page<VehicleModelStatistics> vehicleModelMileageWeekStatistics(String groupId, String vehicleModelCodeList,
			String week, String sortColumn, Boolean isAsc,
			@ModelAttribute("page") Page page) {
		// Same list handling as the daily variant. An absent or blank vehicleModelCodeList yields
		// null.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// week is documented as a yyyyMMdd date rather than a week number, and is forwarded
		// unchanged.
		return bigDataNeApi.vehicleModelMileageWeekStatistics(groupId, l, week, sortColumn, isAsc, page);
	}
	
	@ApiOperation(value = "月车型汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "month", value = "统计日期，格式为yyyyMM", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelMileageMonthStatistics")
	public Page<VehicleModelStatistics> vehicleModelMileageMonthStatistics(String groupId, String vehicleModelCodeList,
			String month, String sortColumn, Boolean isAsc,
			@ModelAttribute("page") Page page) {
		// Same list handling. "M1,M2" becomes ["M1","M2"].
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// month is expected as yyyyMM, six characters, unlike the eight-character day and week
		// values, and is not validated here.
		return bigDataNeApi.vehicleModelMileageMonthStatistics(groupId, l, month, sortColumn, isAsc, page);
	}
	
	@ApiOperation(value = "年车型汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "year", value = "统计日期，格式为yyyy", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelMileageYearStatistics")
	public Page<VehicleModelStatistics> vehicleModelMileageYearStatistics(String groupId, String vehicleModelCodeList,
			String year, String sortColumn, Boolean isAsc,
			@ModelAttribute("page") Page page) {
		// Same list handling as the other period variants.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// year is a four-digit yyyy string, passed through untouched.
		return bigDataNeApi.vehicleModelMileageYearStatistics(groupId, l, year, sortColumn, isAsc, page);
	}
	
	@ApiOperation(value = "车型汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelMileageStatistics")
	public Page<VehicleModelStatistics> vehicleModelMileageStatistics(String groupId, String vehicleModelCodeList,
			String sortColumn, Boolean isAsc,
			@ModelAttribute("page") Page page) {
		// Same list handling. Here no period argument exists, so the service receives only the
		// group, model filter, sort and page.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// Paging comes only from the bound Page. A request lacking both page.size and size leaves
		// that property at the default the Page constructor gives it.
		return bigDataNeApi.vehicleModelMileageStatistics(groupId, l, sortColumn, isAsc, page);
	}
	
	/**
	 * The online window is the one value this controller transforms numerically before calling the
	 * service.
	 */
	@ApiOperation(value = "车型在线汇总", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "min", value = "查询多少分钟内上过数据的设备", required = true, paramType = "form"),
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelOnlineStatistics")
	public Page<VehicleModelStatistics> vehicleModelOnlineStatistics(int min, String groupId,
			String vehicleModelCodeList, 
			@ModelAttribute("page") Page page) {
		// Same blank-to-null list handling as the mileage statistics handlers.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// The minute count is negated before forwarding, so a caller sends a positive window:
		// min=30 reaches the service as -30. The device-status endpoints further down take their
		// offset already negative and pass it unchanged, so the two groups expect opposite signs
		// for the same idea. min is a primitive int: a missing value makes Spring reject the
		// request before this runs, and -Integer.MIN_VALUE overflows back to -2147483648.
		return bigDataNeApi.vehicleModelOnlineStatistics(-min, groupId, l, page);
	}
	
	@ApiOperation(value = "当日车型报警汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelAlarmDayStatistics")
	public Page<VehicleModelStatistics> vehicleModelAlarmDayStatistics(String groupId, String day,
			String vehicleModelCodeList, 
			@ModelAttribute("page") Page page) {
		// The alarm statistics handlers reuse the same blank-to-null conversion for the model-code
		// list.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// The period argument comes before the list here, matching both the handler signature and
		// the service method.
		return bigDataNeApi.vehicleModelAlarmDayStatistics(groupId, day, l, page);
	}
	
	@ApiOperation(value = "周车型报警汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "week", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelAlarmWeekStatistics")
	public Page<VehicleModelStatistics> vehicleModelAlarmWeekStatistics(String groupId, String week,
			String vehicleModelCodeList, 
			@ModelAttribute("page") Page page) {
		// Same conversion. week is documented as yyyyMMdd like day.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// Neither sorting parameter exists on the alarm variants; only the group, period, model
		// filter and page are forwarded.
		return bigDataNeApi.vehicleModelAlarmWeekStatistics(groupId, week, l, page);
	}

	@ApiOperation(value = "月车型报警汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "month", value = "统计日期，格式为yyyyMM", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelAlarmMonthStatistics")
	public Page<VehicleModelStatistics> vehicleModelAlarmMonthStatistics(String groupId, String month,
			String vehicleModelCodeList, 
			@ModelAttribute("page") Page page) {
		// Same conversion as the other alarm handlers.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// month is forwarded as the raw yyyyMM string.
		return bigDataNeApi.vehicleModelAlarmMonthStatistics(groupId, month, l, page);
	}
	
	@ApiOperation(value = "年车型报警汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "year", value = "统计日期，格式为yyyy", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelAlarmYearStatistics")
	public Page<VehicleModelStatistics> vehicleModelAlarmYearStatistics(String groupId, String year,
			String vehicleModelCodeList, 
			@ModelAttribute("page") Page page) {
		// Same conversion as the other alarm handlers.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// year is forwarded as the raw yyyy string.
		return bigDataNeApi.vehicleModelAlarmYearStatistics(groupId, year, l, page);
	}
	
	@ApiOperation(value = "车型报警汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "vehicleModelCodeList", value = "车型编号列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/vehicleModelAlarmStatistics")
	public Page<VehicleModelStatistics> vehicleModelAlarmStatistics(String groupId, String vehicleModelCodeList,
			@ModelAttribute("page") Page page) {
		// Same conversion. This variant has no period argument at all.
		List<String> l = null;
		if (StrUtil.isNotBlank(vehicleModelCodeList)) {
			String[] vl = vehicleModelCodeList.split(",");
			l = Arrays.asList(vl);
		}
		// Returns the service page directly. Its records are VehicleModelStatistics, like the
		// mileage variants.
		return bigDataNeApi.vehicleModelAlarmStatistics(groupId, l, page);
	}
	
	@ApiOperation(value = "获得设备最后CAN信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "showColumns", value = "要显示那些列，多个信息使用英文半角逗号分隔", required = false, paramType = "form") })
	@RequestMapping(value = "/getLastCan")
	public Map getLastCan(String did, String showColumns) {
		// showColumns is forwarded as the raw comma-separated string, not split here, and is null
		// when omitted.
		return bigDataNeApi.getLastCan(did, showColumns);
	}
	
	@ApiOperation(value = "获得设备最后CAN信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "dids", value = "设备编号集合，英文半角逗号分隔", required = true, paramType = "form"),
			@ApiImplicitParam(name = "showColumns", value = "要显示那些列，多个信息使用英文半角逗号分隔", required = false, paramType = "form") })
	@RequestMapping(value = "/getLastCanByDidList")
	public List<Map> getLastCanByDidList(String dids, String showColumns) {
		// Calls the list overload of getLastCan. Unlike the other list handlers there is no blank
		// check. A missing dids throws NullPointerException at split before the service is called,
		// and an empty dids becomes [""], a list holding one empty id.
		return bigDataNeApi.getLastCan(Arrays.asList(dids.split(",")), showColumns);
	}
	
	@ApiOperation(value = "获得设备报警级别信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "yyyyMMdd", required = true, paramType = "form") })
	@RequestMapping(value = "/totalAlarmLevel")
	public List<Alarm> totalAlarmLevel(String did, String day) {
		// did and day are forwarded unchanged; the returned Alarm list is serialized as is.
		return bigDataNeApi.totalAlarmLevel(did, day);
	}
	
	@ApiOperation(value = "获得设备报警详情信息", httpMethod = "POST", notes = "根据日期和设备号查询报警详情,支持报警级别、报警名称条件过滤")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "level", value = "报警级别", required = false, dataType = "int", example = "1", paramType = "form"),
			@ApiImplicitParam(name = "name", value = "报警名称", required = false, paramType = "form") })
	@RequestMapping(value = "/alarmDetail")
	public List<Alarm> alarmDetail(String did, String day, Integer level, String name) {
		// level is an Integer, so an absent filter reaches the service as null rather than 0; name
		// likewise stays null when not sent.
		return bigDataNeApi.alarmDetail(did, day, level, name);
	}
	
	@ApiOperation(value = "报警信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "alarmLevel", value = "报警级别", required = false, dataType = "int", example = "1", paramType = "form"),
			@ApiImplicitParam(name = "alarmName", value = "报警名称", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/alarmInfo")
	public Page<Alarm> alarmInfo(String groupId, String day, Integer alarmLevel, String alarmName,
			@ModelAttribute("page") Page page) {
		// The HTTP names alarmLevel and alarmName map positionally onto the service's level and
		// name arguments. page is bound through the "page." prefix rule.
		return bigDataNeApi.alarmInfo(groupId, day, alarmLevel, alarmName, page);
	}
	
	@ApiOperation(value = "获得设备行程段信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "yyyyMMdd", required = true, paramType = "form") })
	@RequestMapping(value = "/getJourney")
	public List<Journey> getJourney(String did, String day) {
		// Forwards the device and day unchanged; no date parsing happens here.
		return bigDataNeApi.getJourney(did, day);
	}
	
	@ApiOperation(value = "获得设备行程段内点位信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "yyyyMMdd", required = true, paramType = "form") })
	@RequestMapping(value = "/getJourneyDetail")
	public HbasePage getJourneyDetail(String did, String day,Integer number) {
		// number is an Integer bound from a form field of the same name and reaches the service as
		// null when omitted.
		return bigDataNeApi.getJourneyDetail(did, day,number);
	}
	
	@ApiOperation(value = "获得设备CAN信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备编号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "startTime", value = "yyyyMMddHHmmss", required = true, paramType = "form"),
			@ApiImplicitParam(name = "endTime", value = "yyyyMMddHHmmss", required = true, paramType = "form"),
			@ApiImplicitParam(name = "reverse", value = "是否逆序查询", required = true, dataType = "boolean", paramType = "form"),

			@ApiImplicitParam(name = "pageSize", value = "查询多少条", required = false, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "showColumns", value = "显示哪些列", required = false, paramType = "form"),
			@ApiImplicitParam(name = "startRowKey", value = "使用startRowKey", required = false, paramType = "form") })
	@RequestMapping(value = "/getCan")
	public HbasePage getCan(String did, String startTime, String endTime, Boolean reverse, Integer pageSize,
			String showColumns, String startRowKey) {
		// reverse and pageSize are wrapper types, so each is null when omitted even though reverse
		// is documented as required. startRowKey is forwarded untouched and is null when absent.
		return bigDataNeApi.getCan(did, startTime, endTime, reverse, pageSize, showColumns, startRowKey);
	}
	
	@ApiOperation(value = "当日车辆汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "startRegistrationTime", value = "上牌日期(开始时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "endRegistrationTime", value = "上牌日期(结束时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/getVehicleDayStatistics")
	public Page<VehicleStatistics> getVehicleDayStatistics(String groupId, String dids, String day,
			String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime,
			Page page) {
		// A null, empty or whitespace-only dids sends null instead of a list containing one blank
		// id.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getVehicleDayStatistics(groupId, null, day, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
		}
		// "d1,d2" is forwarded as ["d1","d2"] with no trimming. The registration dates stay raw
		// yyyyMMdd strings.
		return bigDataNeApi.getVehicleDayStatistics(groupId, Arrays.asList(dids.split(",")), day, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
	}
	
	@ApiOperation(value = "周车辆汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "week", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),

			@ApiImplicitParam(name = "startRegistrationTime", value = "上牌日期(开始时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "endRegistrationTime", value = "上牌日期(结束时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form")})
	@RequestMapping(value = "/getVehicleWeekStatistics")
	public Page<VehicleStatistics> getVehicleWeekStatistics(String groupId, String dids, String week,
			String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime,
			Page page) {
		// Same blank-to-null handling of dids as the daily variant.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getVehicleWeekStatistics(groupId, null, week, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
		}
		// week is forwarded unchanged after the dids list.
		return bigDataNeApi.getVehicleWeekStatistics(groupId, Arrays.asList(dids.split(",")), week, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
	}
	
	@ApiOperation(value = "月车辆汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "month", value = "统计日期，格式为yyyyMM", required = true, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),

			@ApiImplicitParam(name = "startRegistrationTime", value = "上牌日期(开始时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "endRegistrationTime", value = "上牌日期(结束时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form")})
	@RequestMapping(value = "/getVehicleMonthStatistics")
	public Page<VehicleStatistics> getVehicleMonthStatistics(String groupId, String dids, String month,
			String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime,
			Page page) {
		// Same blank-to-null handling of dids as the daily variant.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getVehicleMonthStatistics(groupId, null, month, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
		}
		// month is forwarded in yyyyMM form, unchanged.
		return bigDataNeApi.getVehicleMonthStatistics(groupId, Arrays.asList(dids.split(",")), month, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
	}
	
	@ApiOperation(value = "年车辆汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "year", value = "统计日期，格式为yyyy", required = true, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),

			@ApiImplicitParam(name = "startRegistrationTime", value = "上牌日期(开始时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "endRegistrationTime", value = "上牌日期(结束时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form")})
	@RequestMapping(value = "/getVehicleYearStatistics")
	public Page<VehicleStatistics> getVehicleYearStatistics(String groupId, String dids, String year,
			String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime,
			Page page) {
		// Same blank-to-null handling of dids as the daily variant.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getVehicleYearStatistics(groupId, null, year, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
		}
		// year is forwarded in yyyy form, unchanged.
		return bigDataNeApi.getVehicleYearStatistics(groupId, Arrays.asList(dids.split(",")), year, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
	}
	
	@ApiOperation(value = "车辆汇总信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "sortColumn", value = "按什么字段排序", allowableValues = "mileage,totalMileage,energy,charge,electricQuantity,runDays,averageEnergy", required = false, paramType = "form"),
			@ApiImplicitParam(name = "isAsc", value = "是否升序", required = false, dataType = "boolean", paramType = "form"),
			@ApiImplicitParam(name = "startRegistrationTime", value = "上牌日期(开始时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "endRegistrationTime", value = "上牌日期(结束时间)", example = "20190401", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/getVehicleStatistics")
	public Page<VehicleStatistics> getVehicleStatistics(String groupId, String dids, String sortColumn,
			Boolean isAsc, String startRegistrationTime, String endRegistrationTime,
			Page page) {
		// Same blank-to-null handling. This variant takes no period, so only the filters, sort and
		// page reach the service.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getVehicleStatistics(groupId, null, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
		}
		// The registration date range strings are passed through without parsing or range checks.
		return bigDataNeApi.getVehicleStatistics(groupId, Arrays.asList(dids.split(",")), sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page);
	}
	
	@ApiOperation(value = "获得错误里程信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = false, paramType = "form"),
			@ApiImplicitParam(name = "cascade", value = "是否级联子企业", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "统计日期，格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "dids", value = "车辆did列表，多个车型使用英文半角逗号分隔", required = false, paramType = "form"),
			@ApiImplicitParam(name = "query", value = "模糊查询", required = false, paramType = "form"),
			@ApiImplicitParam(name = "page.size", value = "每页显示记录数", required = true, dataType = "int", example = "10", paramType = "form"),
			@ApiImplicitParam(name = "page.current", value = "查询第几页数据", required = true, dataType = "int", example = "1", paramType = "form") })
	@RequestMapping(value = "/getErrorMileage")
	public Page<ErrorMileage> getErrorMileage(String groupId, boolean cascade,
											  String dids, String day, String query,
											  Page page) {
		// cascade is a primitive boolean, so when the field is absent Spring binds false instead
		// of failing. Blank dids again become null, and query is forwarded as given.
		if (StrUtil.isBlank(dids)) {
			return bigDataNeApi.getErrorMileage(groupId, cascade, null, day, query, page);
		}
		return bigDataNeApi.getErrorMileage(groupId, cascade, Arrays.asList(dids.split(",")), day, query, page);
	}
	
	/**
	 * With allEntries = true, every entry in each of the three named caches is removed, whichever
	 * component stored it. Eviction runs after the method returns normally, because
	 * beforeInvocation defaults to false. It takes effect only when the call passes through the
	 * Spring proxy, as an HTTP request does.
	 */
	@ApiOperation(value = "清空所有缓存", httpMethod = "POST")
	@RequestMapping(value = "/clearCache")
	@CacheEvict(cacheNames = { "timeToLiveSeconds15", "timeToLiveSeconds900", "timeToLiveSeconds3600" }, allEntries = true)
	public ModelAndView clearCache() {
		// ModelAndView is handled as a view even in a @RestController, so the response is rendered
		// by whatever resolver handles the view name "/clearCache", not written as a JSON body.
		return new ModelAndView("/clearCache");
	}
	
	@ApiOperation(value = "车辆分布信息", httpMethod = "POST")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "企业ID", required = true, paramType = "form"),
			@ApiImplicitParam(name = "cascade", value = "级联查询子企业", required = true, paramType = "form"),
			@ApiImplicitParam(name = "onlineOffset", value = "多少分钟内上过数据算在线", required = true, paramType = "form") })
	@RequestMapping(value = "/getVehicleDistribute")
	public VehicleDistributePage getVehicleDistribute(String groupId, boolean cascade, Integer onlineOffset) {
		// cascade binds false when absent. onlineOffset is an Integer and reaches
		// getVehicleDistributes as null when absent, with no sign change applied.
		return bigDataNeApi.getVehicleDistributes(groupId, cascade, onlineOffset);
	}
	
	@ApiOperation(value = "查询网关日志", httpMethod = "POST")
	@RequestMapping(value = "/getGatewayLogs")
	public HbasePage getGatewayLogs(@RequestBody LogsParams params) {
		// Declared before the try so the value assigned inside it is still in scope for the return
		// below.
		HbasePage hp = null;
		try {
			hp = bigDataNeApi.getGatewayLogs(params);
		} catch (Exception e) {
			// Every exception from the service, checked or not, is wrapped in a RuntimeException
			// with the original as its cause. The caller therefore sees an unchecked error whose
			// stack trace still holds the service's failure. LogsParams comes from the JSON
			// request body, not form fields.
			throw new RuntimeException(e);
		}
		return hp;
	}
	
	@ApiOperation(value = "查询转发日志", httpMethod = "POST")
	@RequestMapping(value = "/getTransferLogs")
	public HbasePage getTransferLogs(@RequestBody LogsParams params) {
		// Declared before the try so the assignment inside it stays in scope for the return.
		HbasePage hp = null;
		try {
			hp = bigDataNeApi.getTransferLogs(params);
		} catch (Exception e) {
			// Same wrapping as getGatewayLogs: any service exception resurfaces unchecked with its
			// cause preserved.
			throw new RuntimeException(e);
		}
		return hp;
	}
	/**
	 * @Description: 查询当日标志信息
	 */
	@ApiOperation("查询当日标志信息")
    @RequestMapping(value = "/getTodayFlag", method = RequestMethod.POST)
	List<SimpleFlag> getTodayFlag(TodayFlagParams params) {
		// TodayFlagParams is filled from form fields matching its property names. Its model name
		// is "todayFlagParams", so the "page." prefix rule does not touch it.
		return bigDataNeApi.getTodayFlag(params);
	}
	/**
	 * @Description: 按时间段查询标志信息
	 */
	@ApiOperation("按时间段查询标志信息")
	@RequestMapping(value = "/getFlagAlone", method = RequestMethod.POST)
	Set<Flag> getFlagAlone(FlagHistoryParams params) {
		// FlagHistoryParams is bound from form fields the same way. The Set returned by the
		// service is serialized as a JSON array.
		return bigDataNeApi.getFlagAlone(params);
	}
	/**
	 * @Description: 根据rowkey查询can数据
	 */
	@ApiOperation("根据rowkey查询can数据")
	@RequestMapping(value = "/getCanByRowkey", method = RequestMethod.POST)
	HbasePage getCanByRowkey(String rowkey) {
		// The row key is forwarded as the raw string; it is null when the form field is absent.
		return bigDataNeApi.getCanByRowkey(rowkey);
	}
	/**
	 * @Description: 根据设备号查询指令状态
	 * @Param: [did]
	 */
	@ApiOperation("根据设备号查询指令状态")
    @RequestMapping(value = "/getCommandResult", method = RequestMethod.POST)
	String getCommandResult(String did) {
		// In a @RestController the returned String is written as the response body text, not
		// treated as a view name.
		return bigDataNeApi.getCommandResult(did);
	}

	@ApiOperation("查询车辆离线统计 实时记录")
	@RequestMapping(value = "/getRealtimeOfflineRecord", method = RequestMethod.POST)
	Page<OfflineStatistics> getRealtimeOfflineRecord(OfflineStatisticsParam param) {
		// The param object is the only input here. There is no Page argument, so the "page."
		// binder plays no part.
		return bigDataNeApi.getRealtimeOfflineRecord(param);
	}

	@ApiOperation("查询车辆离线统计 历史记录")
	@RequestMapping(value = "/getOfflineRecord", method = RequestMethod.POST)
	Page<OfflineStatistics> getOfflineRecord(OfflineStatisticsParam param) {
		// Bound and forwarded exactly like the realtime variant; only the service method differs.
		return bigDataNeApi.getOfflineRecord(param);
	}
	@ApiOperation("车辆周运行里程列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "车辆did", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "格式为yyyyMMdd", required = true, paramType = "form"),
			@ApiImplicitParam(name = "containToday", value = "是否包含当天数据", required = false, paramType = "form")
	})
	@RequestMapping(value = "/getRunStatisticsByWeek" ,method = RequestMethod.POST)
	Map<String, String> getRunStatisticsByWeek(String did, String day, boolean containToday){
		// containToday is a primitive boolean, so omitting it binds false. did and day are
		// forwarded unchanged.
		return bigDataNeApi.getRunStatisticsByWeek(did, day,containToday);
	}
	@ApiOperation("车辆周运行数据")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "车辆did", required = true, paramType = "form"),
			@ApiImplicitParam(name = "day", value = "格式为yyyyMMdd", required = true, paramType = "form")
	})
	@RequestMapping(value = "/getWeekRunningData" ,method = RequestMethod.POST)
	Map<String, String> getWeekRunningData(String did, String day){
		// Both strings pass through; the Map<String, String> from the service becomes a JSON
		// object.
		return bigDataNeApi.getWeekRunningData(did, day);
	}

	@ApiOperation("20190329_查询设备总数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getDevicesCount", method = RequestMethod.POST)
	Integer getDevicesCount(String groupId,int offset,String vague){
		// offset is forwarded without negation, so callers must already send a negative window,
		// for example -10. It is a primitive int, so a missing offset makes Spring reject the
		// request. vague is null when omitted.
		return bigDataNeApi.getDevicesCount(groupId,offset,vague);
	}

	@ApiOperation("20190329_分页查询所有车辆信息，按在线状态倒序")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "pageNo", value = "页码", required = true, paramType = "form"),
			@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getDevicesDetail", method = RequestMethod.POST)
	List<DeviceStatus> getDevicesDetail(String groupId,int pageNo,int pageSize,int offset,String vague){
		// Paging uses plain ints rather than a Page, so the "page." binder has no role. Each of
		// pageNo, pageSize and offset must be present, or Spring fails the request before the
		// call.
		return bigDataNeApi.getDevicesDetail(groupId,pageNo,pageSize,offset,vague);
	}

	@ApiOperation("20190329_查询在线设备总数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线", required = true, paramType = "form") })
	@RequestMapping(value = "/getOnlineDevicesCount", method = RequestMethod.POST)
	Map<String, Long> getOnlineDevicesCount(String groupId,int offset,String vague){
		// Unlike the other count endpoints, this one returns Map<String, Long>, serialized as a
		// JSON object rather than a single number.
		return bigDataNeApi.getOnlineDevicesCount(groupId,offset,vague);
	}

	@ApiOperation("20190329_根据机构id分页查询所有在线车辆信息，按在线状态倒序")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "pageNo", value = "页码", required = true, paramType = "form"),
			@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getOnlineDevicesDetail", method = RequestMethod.POST)
	List<DeviceStatus> getOnlineDevicesDetail(String groupId,int pageNo,int pageSize,int offset,String vague){
		// Same int paging and unchanged negative offset as getDevicesDetail.
		return bigDataNeApi.getOnlineDevicesDetail(groupId,pageNo, pageSize, offset,vague);
	}

	@ApiOperation("20190329_查询离线设备总数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线", required = true, paramType = "form") })
	@RequestMapping(value = "/getOfflineDevicesCount", method = RequestMethod.POST)
	Integer getOfflineDevicesCount(String groupId,int offset,String vague){
		// offset is passed unchanged; the Swagger text omits "(负数)" here, but no sign conversion
		// happens.
		return bigDataNeApi.getOfflineDevicesCount(groupId,offset,vague);
	}

	@ApiOperation("20190329_根据机构id分页查询所有离线车辆信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "pageNo", value = "页码", required = true, paramType = "form"),
			@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getOfflineDevicesDetail", method = RequestMethod.POST)
	List<DeviceStatus> getOfflineDevicesDetail(String groupId,int pageNo,int pageSize,int offset,String vague){
		// Same int paging and unchanged offset as the other detail endpoints.
		return bigDataNeApi.getOfflineDevicesDetail(groupId,pageNo, pageSize, offset,vague);
	}

	@ApiOperation("20190329_查询充电设备总数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线", required = true, paramType = "form") })
	@RequestMapping(value = "/getChargeDevicesCount", method = RequestMethod.POST)
	Integer getChargeDevicesCount(String groupId,int offset,String vague){
		// Forwarded unchanged, like the other count endpoints; an absent vague stays null.
		return bigDataNeApi.getChargeDevicesCount(groupId,offset,vague);
	}

	@ApiOperation("20190329_根据机构id分页查询充电车辆信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "pageNo", value = "页码", required = true, paramType = "form"),
			@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getChargeDevicesDetail", method = RequestMethod.POST)
	List<DeviceStatus> getChargeDevicesDetail(String groupId,int pageNo,int pageSize,int offset,String vague){
		// Same int paging and unchanged offset as the other detail endpoints.
		return bigDataNeApi.getChargeDevicesDetail(groupId,pageNo, pageSize, offset,vague);
	}

	@ApiOperation("20190329_查询锁车设备总数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线", required = true, paramType = "form") })
	@RequestMapping(value = "/getLockDevicesCount", method = RequestMethod.POST)
	Integer getLockDevicesCount(String groupId,int offset,String vague){
		// Forwarded unchanged; offset must be supplied because it is a primitive int.
		return bigDataNeApi.getLockDevicesCount(groupId,offset,vague);
	}

	@ApiOperation("20190329_根据机构id分页查询锁车车辆信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "groupId", value = "机构id", required = true, paramType = "form"),
			@ApiImplicitParam(name = "vague", value = "vin,设备号，车牌号模糊查询",required = false, paramType = "form"),
			@ApiImplicitParam(name = "pageNo", value = "页码", required = true, paramType = "form"),
			@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true, paramType = "form"),
			@ApiImplicitParam(name = "offset", value = "多长时间内在线(负数)", required = true, paramType = "form") })
	@RequestMapping(value = "/getLockDevicesDetail", method = RequestMethod.POST)
	List<DeviceStatus> getLockDevicesDetail(String groupId,int pageNo,int pageSize,int offset,String vague){
		// Same int paging and unchanged offset as the other detail endpoints.
		return bigDataNeApi.getLockDevicesDetail(groupId,pageNo, pageSize, offset,vague);
	}

	@RequestMapping(value = "/synBusinessInfo", method = RequestMethod.POST)
	Integer  synBusinessInfo(SynBusinessInfo sbi){
		// The service accepts a list, so the single record bound from the form fields is wrapped
		// in a new one-element list.
		List<SynBusinessInfo> list = new ArrayList<SynBusinessInfo>();
		list.add(sbi);
		// Returns the service's Integer as is. This endpoint carries no Swagger annotations, so it
		// is absent from the generated documentation.
		return bigDataNeApi.synBusinessInfo(list);
	}

	@ApiOperation("查询gps里程")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "did", value = "设备号", required = true, paramType = "form"),
			@ApiImplicitParam(name = "startDate", value = "开始日期", required = true, paramType = "form"),
			@ApiImplicitParam(name = "endDate", value = "结束日期", required = true, paramType = "form")
	})
	@RequestMapping(value = "/getGpsMileageInfo", method = RequestMethod.POST)
	List<GpsMileageEntity> getGpsMileageInfo(String did, String startDate, String endDate){
		// The start and end dates are forwarded as raw strings; neither their format nor their
		// order is checked here.
		return bigDataNeApi.getGpsMileageInfo(did,startDate,endDate);
	}
}
