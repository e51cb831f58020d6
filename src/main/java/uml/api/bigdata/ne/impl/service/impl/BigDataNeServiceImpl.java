/*
 * Answers fleet statistics and per-vehicle data queries by combining three stores: relational
 * tables reached through Business_infoService and DayService, Redis keys under the "ne:" prefix,
 * and HBase tables for raw CAN rows, cached journeys and logs. Most statistics methods check a
 * day, week, month or year string, turn it into a table name, build a MyBatis-Plus wrapper
 * filtered by group path, and pass both to the business service with a page to fill. Today's data
 * is read from the unsuffixed table, while other periods use tables named with a date suffix.
 * Realtime values come from "ne:realtime:<did>" JSON snapshots, fetched in batches through mget.
 * Journey methods split a day's CAN rows into trips, store the split in the HBase "journey" table,
 * and read it back on later calls.
 */
package uml.api.bigdata.ne.impl.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.format.FastDateFormat;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.enums.SqlLike;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.toolkit.StringUtils;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import sunyu.example.motan.api.HbaseService;
import sunyu.example.motan.api.RedisClusterService;

import uml.api.bigdata.BigDataNeApi;
import uml.api.bigdata.ne.impl.entity.Business_info;
import uml.api.bigdata.ne.impl.service.Business_infoService;
import uml.api.bigdata.ne.impl.service.DayService;
import uml.api.bigdata.ne.impl.utils.ByteUtils;
import uml.api.bigdata.ne.impl.utils.Constants;
import uml.api.bigdata.ne.impl.utils.MyDateUtil;
import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.DeviceStatus;
import uml.api.bigdata.pojo.ElectricFence;
import uml.api.bigdata.pojo.ErrorMileage;
import uml.api.bigdata.pojo.Flag;
import uml.api.bigdata.pojo.Geometry;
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
import uml.api.bigdata.pojo.xny.WeekEntity;

/**
 * Spring bean registered as "bigDataNeService". Its collaborators are field-injected and also
 * exposed through getters and setters, so code outside the container can replace them.
 */
@Service("bigDataNeService")
public class BigDataNeServiceImpl implements BigDataNeApi {
	private static final Log log = LogFactory.get();

	@Autowired
	RedisClusterService redisClusterService;
	
	@Autowired
	Business_infoService businessInfoService;
	
	/**
	 * Plain accessors for the injected collaborators. None of them copies or checks its argument.
	 */
	public Business_infoService getBusinessInfoService() {
		return businessInfoService;
	}

	public void setBusinessInfoService(Business_infoService businessInfoService) {
		this.businessInfoService = businessInfoService;
	}

	public AddressService getAddressService() {
		return addressService;
	}

	public void setAddressService(AddressService addressService) {
		this.addressService = addressService;
	}

	public DayService getDayService() {
		return dayService;
	}

	public void setDayService(DayService dayService) {
		this.dayService = dayService;
	}

	@Autowired
	AddressService addressService;
	
	@Autowired
	DayService dayService;
	
	/**
	 * Keys sent per mget_list call in mget. With 1,201 keys, mget makes three calls of 500, 500
	 * and 201 keys. This instance field is separate from Constants.REDISBATCH, which getListByKeys
	 * uses.
	 */
	int REDISBATCH = 500;

	/**
	 * Keys inside the realtime JSON snapshot. The GPS time key is copied into VehicleStatistics,
	 * and the longitude and latitude keys go to the address service. TOTAL_MILEAGE is the
	 * cumulative reading that several methods sum or subtract from todayFirstTotalMileage.
	 */
	private final static String REDIS_REALTIME_GPS_TIME = "3014";
	private final static String GPS_LON = "2602";
	private final static String GPS_LAT = "2603";
	private final static String TOTAL_MILEAGE = "2205";
	/**
	 * HBase table and column-family names for the gateway and transfer log queries.
	 */
	private final static String GATEWAY_LOG_NAME = "gateway";
	private final static String GATEWAY_LOG_FAMILY_NAME = "log";
	private final static String TRANSFER_LOG_NAME = "transfer";
	private final static String TRANSFER_LOG_FAMILY_NAME = "log";

	/**
	 * FORMAT gives the default end time of log scans. RESPONSE is the Redis hash read by
	 * getCommandResult, and FENCE_KEY is the Redis hash that holds each device's fence entries.
	 */
	private final static String FORMAT = "yyyyMMddHHmmss";
	private final static String RESPONSE = "response";
	private final static String FENCE_KEY = "ne:fence";

	@Autowired
	HbaseService hbaseService;

	public HbaseService getHbaseService() {
		return hbaseService;
	}

	public void setHbaseService(HbaseService hbaseService) {
		this.hbaseService = hbaseService;
	}
	
	/**
	 * Counts business_info rows that have a vin. The LIKE on "#<groupId>#" matches any group_path
	 * that contains the id between separators, so group 12 matches "#1#12#30#" but not "#112#".
	 */
	@Override
	public Integer totalVehicles(String groupId) {
		Wrapper<Business_info> wrapper = new EntityWrapper<>();
		wrapper.isNotNull("vin");
		if (StrUtil.isNotBlank(groupId)) {
			wrapper.like("group_path", "#" + groupId + "#");
		}

		return businessInfoService.selectCount(wrapper);
	}

	@Override
	public Double sumMileage(String groupId) {
		// A one-element array is used because the lambda below cannot reassign a local variable
		// but can change an array slot.
		final Double[] sum = { 0D };
		Wrapper<Business_info> wrapper = new EntityWrapper<>();
		if (StrUtil.isNotBlank(groupId)) {
			wrapper.like("group_path", "#" + groupId + "#");
		}
		wrapper.isNotNull("vin");
		// selectDid yields one device id per vehicle, and each id becomes the Redis key of its
		// realtime snapshot.
		List l = businessInfoService.selectDid(wrapper);
		List keys = new ArrayList<String>();
		l.forEach(k -> keys.add("ne:realtime:" + k));
		if (CollectionUtil.isNotEmpty(l)) {
			// Summing does not depend on order, so it does not matter that mget may return its
			// batches in a different order from the keys.
			List rl = mget(keys);
			if (CollectionUtil.isNotEmpty(rl)) {
				rl.forEach(o -> {
					if (o != null) {
						Map m = JSON.parseObject(o.toString(), Map.class);
						if (CollectionUtil.isNotEmpty(m)) {
							Object t = m.get(TOTAL_MILEAGE);
							// Empty strings are skipped. A non-numeric value still throws
							// NumberFormatException from new Double and ends the whole sum.
							if (t != null && !t.equals("")) {
								Double d = new Double(t.toString());
								sum[0] = NumberUtil.add(sum[0], d);
							}
						}
					}
				});
			}
		}
		return sum[0];
	}

	/**
	 * Sums mileage for one day. Today's date reads the live "day" table; any other valid day reads
	 * "day_<yyyyMMdd>". A day that fails MyDateUtil.checkDay returns null instead of zero.
	 */
	@Override
	public Double sumDayMileage(String groupId, String day) {
		if (!MyDateUtil.checkDay(day)) {
			return null;
		}
		Wrapper<Day> wrapper = new EntityWrapper<>();
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		String tableName = "day";
		if(StrUtil.isNotBlank(day)&&!day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
			tableName = tableName+"_"+day;
		} 
		wrapper.isNotNull("vin");
		return businessInfoService.sumMileage(tableName,wrapper);
	}

	/**
	 * Counts alarms for one day. Today's count comes from the live "alarm" table narrowed by
	 * lastTime, and other days use "alarm_day_<yyyyMMdd>".
	 */
	@Override
	public Integer sumDayAlarm(String groupId, String day) {
		if (!MyDateUtil.checkDay(day)) {
			return null;
		}
		Wrapper<Day> wrapper = new EntityWrapper<>();
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		wrapper.isNotNull("vin");
		String tableName = "alarm";
		// This unbraced if governs the whole if/else below it, so a blank day leaves the live
		// table without any lastTime filter.
		if(StrUtil.isNotBlank(day))
			if(day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				StringBuffer sb = new StringBuffer();
				// Rebuilds yyyyMMdd as yyyy-MM-dd so that the LIKE matches the date part of
				// lastTime. The last slice takes the final two characters, which for an
				// 8-character day equals substring(6, 8).
				sb.append(day.substring(0,4)).append("-").append(day.substring(4,6)).append("-").append(day.substring(day.length()-2));
				wrapper.like("lastTime",sb.toString());
			}else{
				tableName = tableName+"_day_"+day;
			}

		return businessInfoService.sumAlarm(tableName, wrapper);
	}

	/**
	 * A blank day selects today's "day" table. A non-blank day must pass checkDay and then maps to
	 * its own table unless it is today.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelMileageDayStatistics(String groupId, List<String> vehicleModelCodeList, String day,
			String sortColumn, Boolean isAsc, Page page) {
		String tableName = "day";
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return null;
			}
			if(!day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				tableName = tableName + "_" + day;
			}
		}
		return getVehicleModelStatisticsPage(groupId, vehicleModelCodeList, sortColumn, isAsc, page, tableName);
	}

	
	/**
	 * Shared query for the per-model mileage pages. Only the table name changes between the day,
	 * week, month, year and all-time variants. The mapper receives the page, so it applies the
	 * paging and the records replace the page's contents.
	 */
	private Page<VehicleModelStatistics> getVehicleModelStatisticsPage(String groupId, List<String> vehicleModelCodeList,
			String sortColumn, Boolean isAsc, Page page, String tableName) {
		// sortColumn goes into ORDER BY as raw text, so only an identifier, or one qualified by an
		// alias, is kept. "mileage" and "d.mileage" pass, while "mileage desc" or null turns
		// sorting off.
		if(!isColumnName(sortColumn)){
			sortColumn = null;
		}
		Wrapper<Day> wrapper = new EntityWrapper<>();
		// The always-true base clause lets the following conditions be appended with AND in any
		// combination.
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		// Rows whose totalMileage is 1000000 or more under alias d are left out of the per-model
		// totals. That alias must exist in the mapper's SQL.
		wrapper.lt("d.totalMileage",1000000);
			
		wrapper.groupBy("vehicle_model_code");
		wrapper.groupBy("vehicle_model_name");
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(CollectionUtil.isNotEmpty(vehicleModelCodeList)){
			wrapper.in("vehicle_model_code", vehicleModelCodeList);
		}
		// With isAsc null the wrapper falls back to its default direction for orderBy.
		if(StrUtil.isNotBlank(sortColumn)){
			if(isAsc!=null){
				wrapper.orderBy(sortColumn, isAsc);
			}else{
				wrapper.orderBy(sortColumn);
			}
		}
		// sumDays is false for any table whose name starts with "day" and true for week, month,
		// year and statistics tables. The mapper decides what the flag changes.
		boolean sumDays = true;
		if(tableName.startsWith("day")){
			sumDays = false;
		}
		page.setRecords(businessInfoService.selectVehicleModelMileageStatistics(page, tableName, wrapper,sumDays));
		return page;
	}

	
	/**
	 * Same filters and sorting as getVehicleModelStatisticsPage, but it builds a PageHelper
	 * PageInfo from the returned list instead of filling the MyBatis-Plus page.
	 */
	private PageInfo<VehicleModelStatistics> getVehicleModelStatisticsPage2(String groupId, List<String> vehicleModelCodeList,
			String sortColumn, Boolean isAsc, Page page, String tableName) {
		if(!isColumnName(sortColumn)){
			sortColumn = null;
		}
		Wrapper<Day> wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		wrapper.lt("d.totalMileage",1000000);
			
		wrapper.groupBy("vehicle_model_code");
		wrapper.groupBy("vehicle_model_name");
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(CollectionUtil.isNotEmpty(vehicleModelCodeList)){
			wrapper.in("vehicle_model_code", vehicleModelCodeList);
		}
		if(StrUtil.isNotBlank(sortColumn)){
			if(isAsc!=null){
				wrapper.orderBy(sortColumn, isAsc);
			}else{
				wrapper.orderBy(sortColumn);
			}
		}
		boolean sumDays = true;
		if(tableName.startsWith("day")){
			sumDays = false;
		}
		List<VehicleModelStatistics> list = businessInfoService.selectVehicleModelMileageStatistics(page, tableName, wrapper,sumDays);
		return new PageInfo(list);
	}
	
	

	/**
	 * Any date in a week maps to the table named after the first day of that week, which is found
	 * through DateUtil.beginOfWeek. A Thursday and the following Sunday therefore read the same
	 * "week_<yyyyMMdd>" table.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelMileageWeekStatistics(String groupId, List<String> vehicleModelCodeList, String week,
			String sortColumn, Boolean isAsc, Page page) {
		if(!MyDateUtil.checkDay(week)){
			return null;
		}
		Date d = DateUtil.parse(week,"yyyyMMdd");
		DateTime bw = DateUtil.beginOfWeek(d);
		String tableName = "week_"+bw.toString("yyyyMMdd");

		return getVehicleModelStatisticsPage(groupId, vehicleModelCodeList, sortColumn, isAsc, page, tableName);
	}

	/**
	 * The month string must pass checkMonth and is used unchanged as the table suffix, for example
	 * "month_" followed by the value given.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelMileageMonthStatistics(String groupId, List<String> vehicleModelCodeList, String month,
			String sortColumn, Boolean isAsc, Page page) {
		if(!MyDateUtil.checkMonth(month)){
			return null;
		}
		String tableName = "month_"+month;
		return getVehicleModelStatisticsPage(groupId, vehicleModelCodeList, sortColumn, isAsc, page, tableName);
	}

	/**
	 * The year string must pass checkYear and becomes the suffix of "year_".
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelMileageYearStatistics(String groupId, List<String> vehicleModelCodeList, String year,
			String sortColumn, Boolean isAsc, Page page) {
		if(!MyDateUtil.checkYear(year)){
			return null;
		}
		String tableName = "year_"+year;
		return getVehicleModelStatisticsPage(groupId, vehicleModelCodeList, sortColumn, isAsc, page, tableName);
	
	}

	/**
	 * Reads the "statistics" table, which is not tied to a period and needs no date check.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelMileageStatistics(String groupId, List<String> vehicleModelCodeList, String sortColumn, Boolean isAsc,
			Page page) {
		String tableName = "statistics";
		return getVehicleModelStatisticsPage(groupId, vehicleModelCodeList, sortColumn, isAsc, page, tableName);
	}
	
	/**
	 * onlineTime is a minute offset added to the current time, so callers pass a negative value.
	 * With -10 the window is the last ten minutes. The result holds the ne:session members whose
	 * scores, compared as epoch milliseconds, fall inside that window with both ends included.
	 */
	private Set<String> getOnline(int onlineTime){
		Date d = new Date();
		Date od = DateUtil.offsetMinute(d, onlineTime);
		Collection<Object> coll = redisClusterService.zrangebyscore("ne:session", false, od.getTime(), true, d.getTime(), true);
		Set<String> set = new HashSet<String>();
		coll.forEach(obj ->{
			if(obj!=null)
			set.add(obj.toString());
		});
		return set;
	}

	/**
	 * Groups devices by vehicle model, in the same way as the other model statistics.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelOnlineStatistics(int onlineTime, String groupId, List<String> vehicleModelCodeList,
			Page page) {
		Set<String> online = getOnline(onlineTime);
		Wrapper wrapper = new EntityWrapper<>();
		wrapper.groupBy("vehicle_model_code");
		wrapper.groupBy("vehicle_model_name");
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(CollectionUtil.isNotEmpty(vehicleModelCodeList)){
			wrapper.in("vehicle_model_code", vehicleModelCodeList);
		}
		// Only devices with a session in the window are counted. With no sessions, no row matches.
		if(CollectionUtil.isNotEmpty(online)){
			wrapper.in("did", online);
		}else{
			wrapper.where("1=0");
		}
		wrapper.isNotNull("vin");
		
		page.setRecords(businessInfoService.selectVehicleModelOnlineStatistics(page, wrapper));
		return page;
	}

	/**
	 * A day that is not today maps to "alarm_day_<yyyyMMdd>". A blank day reads the live alarm
	 * table without a date filter.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelAlarmDayStatistics(String groupId, String day, List<String> vehicleModelCodeList, Page page) {
		if(!MyDateUtil.checkDay(day)){
			return null;
		}
		String tableName = "alarm";
		if(StrUtil.isNotBlank(day)&&!day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
			tableName = tableName+"_day_"+day;
		} 
		return getVehicleModelAlarmStatisticsPage(groupId, vehicleModelCodeList, page, tableName);
	}

	/**
	 * Shared per-model alarm query used by the day, week, month, year and all-time variants. It
	 * applies the group and model filters, groups by model code and name, and lets the mapper fill
	 * the page.
	 */
	private Page<VehicleModelStatistics> getVehicleModelAlarmStatisticsPage(String groupId, List<String> vehicleModelCodeList, Page page,
			String tableName) {
		Wrapper<Day> wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		wrapper.groupBy("vehicle_model_code");
		wrapper.groupBy("vehicle_model_name");
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(CollectionUtil.isNotEmpty(vehicleModelCodeList)){
			wrapper.in("vehicle_model_code", vehicleModelCodeList);
		}
		page.setRecords(businessInfoService.selectVehicleModelAlarmStatistics(page, tableName, wrapper));
		return page;
	}

	/**
	 * Like the mileage week variant, any date in a week resolves to "alarm_week_" plus the date of
	 * the week's first day.
	 */
	@Override
	public Page<VehicleModelStatistics> vehicleModelAlarmWeekStatistics(String groupId, String week, List<String> vehicleModelCodeList, Page page) {
		if(!MyDateUtil.checkDay(week)){
			return null;
		}
		Date d = DateUtil.parse(week,"yyyyMMdd");
		DateTime bw = DateUtil.beginOfWeek(d);
		String tableName = "alarm_week_"+bw.toString("yyyyMMdd");

		return getVehicleModelAlarmStatisticsPage(groupId, vehicleModelCodeList, page, tableName);
	}

	@Override
	public Page<VehicleModelStatistics> vehicleModelAlarmMonthStatistics(String groupId, String month, List<String> vehicleModelCodeList, Page page) {
		if(!MyDateUtil.checkMonth(month)){
			return null;
		}
		String tableName = "alarm_month_"+month;
		return getVehicleModelAlarmStatisticsPage(groupId, vehicleModelCodeList, page, tableName);
	}

	@Override
	public Page<VehicleModelStatistics> vehicleModelAlarmYearStatistics(String groupId, String year, List<String> vehicleModelCodeList, Page page) {
		if(!MyDateUtil.checkYear(year)){
			return null;
		}
		String tableName = "alarm_year_"+year;
		return getVehicleModelAlarmStatisticsPage(groupId, vehicleModelCodeList, page, tableName);
	}

	@Override
	public Page<VehicleModelStatistics> vehicleModelAlarmStatistics(String groupId, List<String> vehicleModelCodeList, Page page) {
		String tableName = "alarm_statistics";
		return getVehicleModelAlarmStatisticsPage(groupId, vehicleModelCodeList, page, tableName);
	}
	
	/**
	 * Builds one status per vehicle in the group and marks it online when its id is in the session
	 * window. Collections.sort is stable, so online devices come first and each half keeps the
	 * order the query returned. With no vehicles, the result is an empty list.
	 */
	public List<DeviceOnlineStatus> getDeviceOnlineStatus(int onlineTime, String groupId){
		log.debug("查询 {} 企业 {} 秒内在线的设备",groupId,Math.abs(onlineTime));
		List<DeviceOnlineStatus> ol = new ArrayList<DeviceOnlineStatus>();
		Set<String> online = getOnline(onlineTime);
		Wrapper<Business_info> wrapper = new EntityWrapper<>();
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		wrapper.isNotNull("vin");
		List l = businessInfoService.selectDid(wrapper);
		if(CollectionUtil.isNotEmpty(l)){
			l.forEach(did->{
				DeviceOnlineStatus o = new DeviceOnlineStatus();
				o.setDid(did.toString());
				if(CollectionUtil.isNotEmpty(online)&&online.contains(did.toString())){
					o.setOnline(true);
				}
				ol.add(o);
			});
			Collections.sort(ol, (o1,o2)->{
				int a = o1.getOnline()?1:0;
				int b = o2.getOnline()?1:0;
				if (a>b){
					return -1;
				}else if(a<b){
					return 1;
				}
				return 0;
			});
		}
		return ol;
	}

	/**
	 * Returns an empty map when the device has no realtime snapshot. Otherwise the snapshot is
	 * parsed and two derived entries, todayMileage and GPSAddress, are added.
	 */
	@Override
	public Map getLastCan(String did, String showColumns) { 
		long start = System.currentTimeMillis();
		log.warn("开始查询redis:{},{}",did,start);
		String v = redisClusterService.get("ne:realtime:"+did);
		if(v==null){
			return new HashMap<String,String>();
		}else{
			log.warn("结束查询redis:{},{}",did,System.currentTimeMillis()-start);		
		}
		Map map = JSON.parseObject(v,Map.class);
		// todayMileage starts as the string "0" and becomes a Double only when today's figure can
		// be computed.
		map.put("todayMileage", "0");
		String todayFirstTotalMileageTime = (String) map.get("todayFirstTotalMileageTime");
		// The first eight characters of todayFirstTotalMileageTime must equal today's yyyyMMdd, so
		// a stored value shorter than eight characters throws here.
		if(todayFirstTotalMileageTime!=null&&todayFirstTotalMileageTime.substring(0, 8).equals(new DateTime().toString("yyyyMMdd"))){//判断是否属于本日
			if(map.containsKey(TOTAL_MILEAGE)){
				// With a total of 1523.4 and todayFirstTotalMileage of 1500.0, todayMileage is
				// 23.4. Results of zero or less, and results of 1000000 or more, leave the "0"
				// default.
				Double todayMileage = Double.parseDouble(map.get(TOTAL_MILEAGE).toString())-Double.parseDouble((String) map.get("todayFirstTotalMileage"));
				if(todayMileage>0&&todayMileage<1000000){
					map.put("todayMileage", todayMileage);
				}
			}
			
		}
		if(map.containsKey(GPS_LON)&&map.containsKey(GPS_LAT)){
			String address = addressService.getAddress(map.get(GPS_LON).toString(), map.get(GPS_LAT).toString());
			map.put("GPSAddress", address);
		}
		log.warn("结束查询地理位置信息:{},{}",did,System.currentTimeMillis()-start);
		// The column filter runs after the derived entries are added, so a caller who lists
		// columns must also list todayMileage or GPSAddress to keep them. An empty or blank
		// showColumns keeps every key.
		if(CollectionUtil.isNotEmpty(map)&&StrUtil.isNotBlank(showColumns)){
			List<String> scList = Arrays.asList(showColumns.split(","));
			for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();it.hasNext();){
				Map.Entry<String, String> entry = it.next();
				if(!scList.contains(entry.getKey())){
					it.remove();
				}
			}
		}
		log.warn("查询结束");		
		return map;
	}

	/**
	 * Fetches several snapshots in one mget and filters each to showColumns. A missing snapshot
	 * appears as a null entry. Entries follow mget's return order, which matches the input only
	 * while all keys fit in one batch.
	 */
	@Override
	public List<Map> getLastCan(List<String> didList, String showColumns) {
		List<String> keys = new ArrayList<String>();
		didList.forEach(k -> keys.add("ne:realtime:" + k));
		List<String> vs = mget(keys);
		List<Map> l = new ArrayList<Map>(didList.size());
		if (CollectionUtil.isNotEmpty(vs)) {
			List<String> scList = null;
			if (StrUtil.isNotBlank(showColumns)) {
				scList = Arrays.asList(showColumns.split(","));
			}
			// The effectively final copy is needed because the lambda cannot capture scList after
			// it has been reassigned.
			List<String> finalScList = scList;
			vs.forEach(v -> {
				if (v == null) {
					l.add(null);
				} else {
					Map map = JSON.parseObject(v.toString(), Map.class);
					if (CollectionUtil.isNotEmpty(map) && finalScList != null) {
						for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();) {
							Map.Entry<String, String> entry = it.next();
							if (!finalScList.contains(entry.getKey())) {
								it.remove();
							}
						}
					}
					l.add(map);
				}
			});
		}
		return l;
	}

	/**
	 * Counts alarms per level for one device, or for all devices when did is blank. A day that
	 * fails checkDay returns null, and a blank day reads the live table unfiltered.
	 */
	@Override
	public List<Alarm> totalAlarmLevel(String did, String day) {
		String tableName = "alarm";
		Wrapper wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return null;
			}
			if(day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				// SqlLike.RIGHT places the wildcard only after the value, so this matches lastTime
				// strings that begin with today's yyyy-MM-dd.
				wrapper.like("lastTime",DateUtil.format(new Date(),"yyyy-MM-dd"),SqlLike.RIGHT);
			}else{
				tableName = tableName+"_day_"+day;
			}
		}
		if(StrUtil.isNotBlank(did)){
			// The {0} placeholder makes the wrapper bind did as a parameter instead of pasting it
			// into the SQL.
			wrapper.and("did = {0}", did);
		}
		wrapper.groupBy("level");
		return businessInfoService.selectTotalAlarmLevel(tableName, wrapper);
	}

	/**
	 * Expands each stored alarm row into one Alarm per episode in its alarmList JSON. Each episode
	 * gets start and end times, coordinates and two address lookups. The result is sorted newest
	 * first by lastTime.
	 */
	@Override
	public List<Alarm> alarmDetail(String did, String day, Integer level, String query) {
		List<Alarm> l = new ArrayList<>();
		String tableName = "alarm";
		Wrapper<Alarm> wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return new ArrayList<>();
			}
			if(day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				// For today, the bounds are today's 00:00:00 and 23:59:59, carrying over the
				// current milliseconds from Calendar.getInstance. Both comparisons are strict, so
				// a row stamped exactly at either bound is excluded.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				wrapper.gt("lastTime", cal.getTime());
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				wrapper.lt("lastTime", cal.getTime());
			}else{
				tableName = tableName+"_day_"+day;
			}
		}
		if(StrUtil.isNotBlank(did)){
			wrapper.and("did = {0}", did);
		}
		if(level!=null){
			wrapper.and("level = {0}", level);
		}
		// query is matched against name with wildcards on both sides.
		if(StrUtil.isNotBlank(query)){
			wrapper.like("name", query);
		}

		List<Alarm> alarmList = businessInfoService.selectAlarmDetail(tableName,wrapper);
		if(CollectionUtil.isNotEmpty(alarmList)){
			alarmList.forEach(alarm->{
				// A row whose JSON or fields fail to parse is logged and skipped. Episodes that
				// were already added from that row stay in the result.
				try{
					List<Map> lm = JSON.parseArray(alarm.getAlarmList(),Map.class);
					lm.forEach(map->{
						Alarm a = new Alarm();
						a.setCode(alarm.getCode());
						a.setName(alarm.getName());
						a.setLevel(alarm.getLevel());

						// Each episode map must hold endTime and startTime as yyyyMMddHHmmss, plus
						// numeric end and start coordinates. Any missing key throws and is caught
						// by the surrounding try.
						a.setLastTime(DateUtil.parse(map.get("endTime").toString(),"yyyyMMddHHmmss"));
						a.setLastLon(new Double(map.get("endLon").toString()));
						a.setLastLat(new Double(map.get("endLat").toString()));
						String address = addressService.getAddress(a.getLastLon().toString(),a.getLastLat().toString());
						if(StrUtil.isNotBlank(address)){
							a.setLastAddress(address.trim());
						}

						a.setStartTime(DateUtil.parse(map.get("startTime").toString(),"yyyyMMddHHmmss"));
						a.setStartLon(new Double(map.get("startLon").toString()));
						a.setStartLat(new Double(map.get("startLat").toString()));
						String startAddress = addressService.getAddress(a.getStartLon().toString(),a.getStartLat().toString());
						if(StrUtil.isNotBlank(startAddress)){
							a.setStartAddress(startAddress.trim());
						}
						l.add(a);
					});
				}catch (Exception e){
					log.error(e);
				}
			});

			// Sorts newest first by comparing lastTime in milliseconds, so episodes from different
			// alarm rows are interleaved.
			Collections.sort(l,(o1, o2) -> {
				if(o1.getLastTime().getTime()>o2.getLastTime().getTime()){
					return -1;
				}else if(o1.getLastTime().getTime()<o2.getLastTime().getTime()){
					return 1;
				}else{
					return 0;
				}
			});

		}
		return l;
	}

	/**
	 * Pages alarms for a group on one day, with optional level and text filters, ordered by
	 * lastTime descending. An invalid day returns null.
	 */
	@Override
	public Page<Alarm> alarmInfo(String groupId, String day, Integer level, String query, Page page) {
		String tableName = "alarm";
		Wrapper<Alarm> wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return null;
			}
			if(day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				wrapper.gt("lastTime", cal.getTime());
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				wrapper.lt("lastTime", cal.getTime());
			}else{
				tableName = tableName+"_day_"+day;
			}
		}
		if(level!=null){
			wrapper.and("level = {0}", level);
		}
		// andNew opens a new bracketed group, so the filter becomes AND (name LIKE q OR a.did LIKE
		// q) and leaves the earlier conditions intact.
		if(StrUtil.isNotBlank(query)){
			wrapper.andNew();
			wrapper.like("name",query);
			wrapper.or();
			wrapper.like("a.did",query);
		}
		wrapper.orderBy("lastTime",false);
		List<Alarm> list = businessInfoService.selectAlarmInfo(page,tableName,wrapper);
		// Every row on the page is logged at info level before the records are set.
		list.forEach(a->log.info("报警信息列表:"+a.toString()));
		page.setRecords(list);
		return page;
	}

	/**
	 * Splits one day's CAN rows into trips and returns the points of trip `number`, or of all
	 * trips when number is -1. The scan reads up to 100000 rows and uses the filter built from
	 * column 2601, operator "=" and value "0". Unless isToday is set, the trip list and the point
	 * lists are stored in the HBase "journey" table under "<did>_<day>".
	 */
	public HbasePage getCan(String startRow,String endRow,String day,String did,List<String> showColumns,Integer number,boolean isToday,HbasePage hp){
		List<String[]> filterList = new ArrayList<>();
		String[] gpsFilter = {"2601", "=", "0", "1"};
		filterList.add(gpsFilter);
		List<Map<String, Object>> canlist = hbaseService.scan("can_ne", "can", startRow, endRow, null, false, 100000,showColumns, filterList);
		List<Map<String,String>> journeyList = new ArrayList<>();
		List<List<Map<String,String>>>  journeyInfoList = new ArrayList<List<Map<String,String>>> ();
		String startTimeFlag = null;
		List<Map<String,String>>  journeyInfo = null;
		for(int i=0;i<canlist.size();i++){
			Map can = canlist.get(i);
			if(can.containsKey("can")){
				can = (Map) can.get("can");
			}
			// acc takes column 2201 and falls back to 3020 when that is blank. speed takes 3040
			// and falls back to 2204.
			String acc = StrUtil.blankToDefault(can.getOrDefault("2201","").toString(),can.getOrDefault("3020","").toString());
			System.out.println(acc);
			String speed = StrUtil.blankToDefault(can.getOrDefault("3040", "").toString(),can.getOrDefault("2204", "").toString());
			String totalMileage = can.getOrDefault(TOTAL_MILEAGE,"0").toString();
			// A trip opens on the first row whose acc is "1". With acc values 0,1,1,0,1, the first
			// trip spans rows two to four, and a second trip opens at row five.
			if(startTimeFlag==null&&acc.equals("1")){
				startTimeFlag = can.getOrDefault("3014","").toString();
				journeyInfo = new ArrayList<Map<String,String>>();
				Map infoMap = new HashMap<>();
				infoMap.put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
				infoMap.put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
				infoMap.put("3014",can.getOrDefault("3014","").toString());
				infoMap.put("3012",can.getOrDefault("3012","").toString());
				infoMap.put("2305",can.getOrDefault("2305","").toString());
				infoMap.put(TOTAL_MILEAGE,totalMileage);
				infoMap.put("speed",speed);
				journeyInfo.add(infoMap);
			}else if(startTimeFlag!=null&&(!acc.equals("1"))){
				Map infoMap = new HashMap<>();
				infoMap.put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
				infoMap.put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
				infoMap.put("3014",can.getOrDefault("3014","").toString());
				infoMap.put("3012",can.getOrDefault("3012","").toString());
				infoMap.put("2305",can.getOrDefault("2305","").toString());
				infoMap.put(TOTAL_MILEAGE,totalMileage);
				infoMap.put("speed",speed);
				journeyInfo.add(infoMap);
				journeyInfoList.add(journeyInfo);
				Map<String,String> journeyMap = new HashMap<>();
				journeyMap.put("startTime",startTimeFlag);
				journeyMap.put("endTime",can.getOrDefault("3014","").toString());
				journeyMap.put("pointCount",String.valueOf(journeyInfo.size()));
				journeyMap.put("no",String.valueOf(journeyList.size()+1));
				journeyList.add(journeyMap);
				startTimeFlag = null;
				journeyInfo = null;
			}else if(journeyInfo!=null){
				Map mapinfo = new HashMap<>();
				mapinfo.put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
				mapinfo.put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
				mapinfo.put("3014",can.getOrDefault("3014","").toString());
				mapinfo.put("3012",can.getOrDefault("3012","").toString());
				mapinfo.put("2305",can.getOrDefault("2305","").toString());
				mapinfo.put(TOTAL_MILEAGE,totalMileage);
				mapinfo.put("speed",speed);
				journeyInfo.add(mapinfo);
			}
		}
		// A trip still open at the end of the scan is closed with an end time of 23:59:59 on its
		// start day.
		if(startTimeFlag!=null){
			journeyInfoList.add(journeyInfo);
			Map<String,String> journeyMap = new HashMap<>();
			journeyMap.put("startTime",startTimeFlag);
			journeyMap.put("endTime",DateUtil.endOfDay(DateUtil.parse(startTimeFlag,"yyyyMMddHHmmss")).toString("yyyyMMddHHmmss"));
			journeyMap.put("pointCount",String.valueOf(journeyInfo.size()));
			journeyMap.put("no",String.valueOf(journeyList.size()+1));
			journeyList.add(journeyMap);
		}
		// Trips are stored only for past days. A day still in progress could gain more rows, so
		// its split would be out of date.
		if(CollUtil.isNotEmpty(journeyList)&&!isToday){
			List<Map<String,String>> list = new ArrayList<>();
			Map<String,String> map = new HashMap<>();
			map.put("journey",JSON.toJSONString(journeyList));
			map.put("journeyInfo",JSON.toJSONString(journeyInfoList));
			map.put("rowKey",did+"_"+day);
			list.add(map);
			hbaseService.put("journey", "ne", list);
		}

		List<Map> returnRes = new ArrayList<>();
		// Returned points rename speed to 2204 and set 2601 to "0", so they match the shape of raw
		// CAN rows. number must be -1 or between 1 and the trip count, otherwise get throws
		// IndexOutOfBoundsException.
		if(number==-1){
			journeyInfoList.forEach(list1->{
				list1.forEach(map->{
					Map canmap = new HashMap();
					map.put("2601","0");
					map.put("2204",map.get("speed").toString());
					map.remove("speed");
					canmap.put("can",map);
					returnRes.add(canmap);
				});
			});
		}else{
			List<Map<String, String>> res = journeyInfoList.get(number - 1);
			res.forEach(map->{
				Map canmap = new HashMap();
				map.put("2601","0");
				map.put("2204",map.get("speed").toString());
				map.remove("speed");
				canmap.put("can",map);
				returnRes.add(canmap);
			});
		}
		hp.setRows(returnRes);
		return hp;
	}

	/**
	 * Returns every row in the scanned range as one point, without splitting trips.
	 * getJourneyDetail uses it for today, when the range comes from a Redis route instead of a
	 * whole day.
	 */
	public HbasePage getTodayJourneyDetailCan(String startRow,String endRow,String day,String did,List<String> showColumns,Integer number,boolean isToday,HbasePage hp){
		List<String[]> filterList = new ArrayList<>();
		String[] gpsFilter = {"2601", "=", "0", "1"};
		filterList.add(gpsFilter);
		List<Map<String, Object>> canlist = hbaseService.scan("can_ne", "can", startRow, endRow, null, false, 100000,showColumns, filterList);
		List<Map>  returnRes = new ArrayList<>();
		for(int i=0;i<canlist.size();i++){
			Map can = canlist.get(i);
			if(can.containsKey("can")){
				can = (Map) can.get("can");
			}
			String speed = StrUtil.blankToDefault(can.getOrDefault("3040", "").toString(),can.getOrDefault("2204", "").toString());
			String totalMileage = can.getOrDefault(TOTAL_MILEAGE,"0").toString();
			Map infoMap = new HashMap<>();
			infoMap.put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
			infoMap.put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
			infoMap.put("3014",can.getOrDefault("3014","").toString());
			infoMap.put("3012",can.getOrDefault("3012","").toString());
			infoMap.put("2305",can.getOrDefault("2305","").toString());
			infoMap.put("2957",can.getOrDefault("2957","0").toString());
			infoMap.put("2958",can.getOrDefault("2958","0").toString());
			infoMap.put(TOTAL_MILEAGE,totalMileage);
			infoMap.put("2601","0");
			infoMap.put("2204",speed);
			Map position = new HashMap();
			position.put("can",infoMap);
			returnRes.add(position);
		}
		hp.setRows(returnRes);
		hp.setDid(did);
		return hp;
	}

	/**
	 * Returns the points of one trip, or of all trips when number is -1. Today is resolved through
	 * the Redis route list. Past days read the cached HBase journey row, and when that row is
	 * absent the trips are computed and cached by getCan.
	 */
	@Override
	public HbasePage getJourneyDetail(String did,String day,Integer number){
		HbasePage hp = new HbasePage();
		hp.setDid(did);
		String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
		String showColumns = "2602,2603,3012,3014,2204,2205,2305,2201,3020,3040,2957,2958";
		// Row keys in can_ne are md5(did) + "_" + yyyyMMddHHmmss, so these bounds cover the whole
		// day.
		String startTime = day+"000000";
		String endTime = day +"235959";
		if(day.equals(currentDay)){
			// Route values are strings whose underscore-separated parts 0 and 2 are the start and
			// end times. number picks the route by its 1-based position in the order that mget
			// returns; -1 keeps the whole day, and a number without a route leaves the rows empty.
			List<String> keys = redisClusterService.keys("ne:route:"+did+":" + DateUtil.format(new Date(),"yyyyMMdd")+"*");
			List<String> routes = mget(keys);
			if(number>0&&number<=routes.size()){
				String redisJourney = routes.get(number-1);
				String[] jou = redisJourney.split("_");
				startTime = jou[0];
				endTime = jou[2];
			}else if(number!=-1){
				hp.setRows(new ArrayList<>());
				return hp;
			}
			return getTodayJourneyDetailCan(md5(did) + "_" + startTime, md5(did) + "_" + endTime, day, did, Arrays.asList(showColumns.split(",")),number,true,hp);
		}
		String rowKey = did+"_"+day;
		Map <String,Object>res = hbaseService.get("journey","ne",rowKey);
		if(res == null){
			return getCan(md5(did) + "_" + startTime, md5(did) + "_" + endTime, day, did, Arrays.asList(showColumns.split(",")),number,false,hp);
		}else{
			Object details = null;
			// HBase rows come back either with columns nested under the family name "ne" or flat,
			// and both shapes are read.
			if(res.containsKey("ne")){
				Map ne = (Map) res.get("ne");
				details = ne.get("journeyInfo");
			}else{
				details = res.get("journeyInfo");
			}
			JSONArray ja = JSONObject.parseArray(details.toString());
			List<Map> returnRes = new ArrayList<Map>();
			// Any number other than -1 or a valid 1-based index leaves the rows empty.
			if(number==-1){
				ja.forEach(obj1->{
					List<Map> det1 = JSONArray.parseArray(obj1.toString(),Map.class);
					det1.forEach(map->{
						Map canmap = new HashMap();
						map.put("2601","0");
						map.put("2204",map.get("speed").toString());
						map.remove("speed");
						canmap.put("can",map);
						returnRes.add(canmap);
					});
				});
			}else if(number>0&&number<=ja.size()){
				Object obj = ja.get(number-1);
				List<Map> det = JSONArray.parseArray(obj.toString(),Map.class);
				det.forEach(map->{
					Map canmap = new HashMap();
					map.put("2601","0");
					map.put("2204",map.get("speed").toString());
					map.remove("speed");
					canmap.put("can",map);
					returnRes.add(canmap);
				});
			}
			hp.setRows(returnRes);
			return hp;
		}
	}

	/**
	 * Lists one day's trips. A blank day gives an empty list. Today is built from Redis routes.
	 * For other days the cached HBase row is used when present, and otherwise the trips are
	 * computed from can_ne and cached.
	 */
	@Override
	public List<Journey> getJourney(String did, String day) {
		List<Journey> jl = new ArrayList<>();
		if(StrUtil.isNotBlank(day)){

			if(day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){

				List<String> keys = redisClusterService.keys("ne:route:"+did+":" + DateUtil.format(new Date(),"yyyyMMdd")+"*");
				List<String> routes = mget(keys);
				if(routes!=null&&routes.size()>0){
					for(String v:routes){
						try{
							// A route value "t1_1500.0_t2_1523.4" gives start t1, end t2 and
							// mileage 1523.4 - 1500.0 = 23.4. A value that fails to split or parse
							// is logged and skipped, and numbering continues from the list size,
							// so it leaves no gap.
							String[] jou = v.split("_");
							Journey journey = new Journey();
							journey.setStartTime(jou[0]);
							journey.setEndTime(jou[2]);
							journey.setMileage(Double.parseDouble(jou[3])-Double.parseDouble(jou[1]));
							journey.setNumber(String.valueOf(jl.size()+1));
							jl.add(journey);
						}catch (Exception e){
							log.info("error data :"+v);
						}
					}
				}
				return jl;

			}

			String rowKey = did+"_"+day;

			Map <String,Object>res = hbaseService.get("journey","ne",rowKey);

			if(res==null){
				List<String[]> filterList = new ArrayList<>();
				String[] gpsFilter = {"2601", "=", "0", "1"};
				filterList.add(gpsFilter);
				String startRowKey = md5(did) + "_" + day + "000000";
				String endRowKey = md5(did) + "_" + day + "235959";
				// This list sets the columns the scan returns. It must include every column read
				// below, or those points get their defaults.
				List<Map<String,Object>> canlist = hbaseService.scan("can_ne", "can", startRowKey, endRowKey, null, false, 100000,Arrays.asList(new String[]{"3040","2204","3014",GPS_LON,GPS_LAT,"2201","3020","2601",TOTAL_MILEAGE,"2957","2958","3012","2305"}),filterList);
				List<Map<String,String>> journeyList = new ArrayList<>();
				List<List<Map<String,String>>>  journeyInfoList = new ArrayList<List<Map<String,String>>> ();
				String startTimeFlag = null;
				List<Map<String,String>>  journeyInfo = null;
				for(Map<String,Object> row:canlist){
					// Unlike getCan, each row must carry its columns nested under "can".
					Map can = (Map) row.get("can");
					String acc = StrUtil.blankToDefault(can.getOrDefault("2201","").toString(),can.getOrDefault("3020","").toString());
					System.out.println(acc);
					String speed = StrUtil.blankToDefault(can.getOrDefault("3040", "").toString(),can.getOrDefault("2204", "").toString());
					String totalMileage = can.getOrDefault(TOTAL_MILEAGE,"0").toString();
					if(startTimeFlag==null&&acc.equals("1")){

						startTimeFlag = can.getOrDefault("3014","").toString();
						journeyInfo = new ArrayList<Map<String,String>>();
						// Double-brace initialisation creates an anonymous HashMap subclass for
						// each point. fastjson still writes it as a plain JSON object when the
						// trips are cached.
						journeyInfo.add(new HashMap<String,String>(){{
							put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
							put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
							put("3014",can.getOrDefault("3014","").toString());
							put("3012",can.getOrDefault("3012","").toString());
							put("2305",can.getOrDefault("2305","").toString());
							put("2957",can.getOrDefault("2957","0").toString());
							put("2958",can.getOrDefault("2958","0").toString());
							put(TOTAL_MILEAGE,totalMileage);
							put("speed",speed);

						}});
					}else if((startTimeFlag!=null)&&(!acc.equals("1"))){
						journeyInfo.add(new HashMap<String,String>(){{
							put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
							put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
							put("3014",can.getOrDefault("3014","").toString());
							put("3012",can.getOrDefault("3012","").toString());
							put("2305",can.getOrDefault("2305","").toString());
							put("2957",can.getOrDefault("2957","0").toString());
							put("2958",can.getOrDefault("2958","0").toString());
							put(TOTAL_MILEAGE,totalMileage);
							put("speed",speed);
						}});
						journeyInfoList.add(journeyInfo);
						Map<String,String> journeyMap = new HashMap<>();
						journeyMap.put("startTime",startTimeFlag);
						journeyMap.put("endTime",can.getOrDefault("3014","").toString());
						journeyMap.put("pointCount",String.valueOf(journeyInfo.size()));
						journeyMap.put("no",String.valueOf(journeyList.size()+1));
						journeyList.add(journeyMap);
						Journey journey = new Journey();
						journey.setStartTime(startTimeFlag);
						journey.setEndTime(can.getOrDefault("3014","").toString());
						journey.setNumber(String.valueOf(journeyList.size()));
						jl.add(journey);
						startTimeFlag = null;
						journeyInfo = null;
					}else if(journeyInfo!=null){
						journeyInfo.add(new HashMap<String,String>(){{
							put(GPS_LON,can.getOrDefault(GPS_LON,"").toString());
							put(GPS_LAT,can.getOrDefault(GPS_LAT,"").toString());
							put("3014",can.getOrDefault("3014","").toString());
							put("3012",can.getOrDefault("3012","").toString());
							put("2305",can.getOrDefault("2305","").toString());
							put("2957",can.getOrDefault("2957","0").toString());
							put("2958",can.getOrDefault("2958","0").toString());
							put(TOTAL_MILEAGE,totalMileage);
							put("speed",speed);

						}});
					}
				}
				if(startTimeFlag!=null){
					journeyInfoList.add(journeyInfo);
					Map<String,String> journeyMap = new HashMap<>();
					journeyMap.put("startTime",startTimeFlag);
					journeyMap.put("endTime",DateUtil.endOfDay(DateUtil.parse(startTimeFlag,"yyyyMMddHHmmss")).toString("yyyyMMddHHmmss"));
					journeyMap.put("pointCount",String.valueOf(journeyInfo.size()));
					journeyMap.put("no",String.valueOf(journeyList.size()+1));
					journeyList.add(journeyMap);
					Journey journey = new Journey();
					journey.setEndTime(journeyMap.get("endTime"));
					journey.setStartTime(startTimeFlag);
					journey.setNumber(String.valueOf(journeyList.size()));
					jl.add(journey);
				}
				// The day was already checked not to be today, so computed trips are always cached
				// when at least one exists.
				if(CollUtil.isNotEmpty(journeyList)){
					List<Map<String,String>> list = new ArrayList<>();
					Map<String,String> map = new HashMap<>();
					map.put("journey", JSON.toJSONString(journeyList));
					map.put("journeyInfo",JSON.toJSONString(journeyInfoList));
					map.put("rowKey", rowKey);
					list.add(map);
					hbaseService.put("journey", "ne", list);
				}
			}else{
				Object jlist = null;
				if(res.containsKey("ne")){
					Map ne = (Map) res.get("ne");
					jlist = ne.get("journey");
				}else{
					jlist = res.get("journey");
				}
				if(jlist!=null){
					List<Map> arr = JSONArray.parseArray(jlist.toString(),Map.class);
					arr.forEach(m->{
						Journey j = new Journey();
						j.setStartTime(m.get("startTime").toString());
						j.setEndTime(m.get("endTime").toString());
						// A cached trip without "no" is numbered with the total trip count
						// instead.
						j.setNumber(m.getOrDefault("no",arr.size()).toString());
						jl.add(j);
					});
				}

			}
		}
		return jl;
	}

	/**
	 * Returns the points of the cached trip whose start and end match the arguments exactly. The
	 * day comes from the first eight characters of startTime. It returns null when the day has no
	 * cached row and empty rows when no trip matches, and getCan then falls back to a raw scan in
	 * both cases.
	 */
	public HbasePage getCanHis(String did, String startTime, String endTime, String showColumns){
		HbasePage hbasePage = new HbasePage();
		String day = startTime.substring(0,8);
		String rowkey = did+"_"+day;

		Map <String,Object>res = hbaseService.get("journey","ne",rowkey);
		if(null == res){
			return null;
		}
		Object jlist = null;
		Object details = null;
		if(res.containsKey("ne")){
			Map ne = (Map) res.get("ne");
			jlist = ne.get("journey");
			details = ne.get("journeyInfo");
		}else{
			jlist = res.get("journey");
			details = res.get("journeyInfo");
		}
		List<Map> arr = JSONArray.parseArray(jlist.toString(),Map.class);
		JSONArray ja = JSONObject.parseArray(details.toString());
		List<Map> returnRes = new ArrayList<>();


		for(int i=0;i<arr.size();i++){
			Map m = arr.get(i);
			String jst = (String)m.getOrDefault("startTime","");
			String jet = (String)m.getOrDefault("endTime","");
			if(jst.equals(startTime)&&jet.equals(endTime)){
				// The same index is used in journeyInfo, which relies on both arrays having been
				// written in the same trip order.
				Object obj = ja.get(i);
				List<Map> det = JSONArray.parseArray(obj.toString(),Map.class);
				det.forEach(map->{
					Map canmap = new HashMap();
					map.put("2601","0");
					map.put("2204",map.get("speed").toString());
					map.remove("speed");
					canmap.put("can",map);
					returnRes.add(canmap);
				});
				break;
			}
		}
		hbasePage.setRows(returnRes);
		return hbasePage;
	}

	/**
	 * Returns the points of every cached trip on the day of startTime. endTime and showColumns are
	 * ignored. It returns null when the day has no cached row, as getCanHis does.
	 */
	public HbasePage getCanPhone(String did, String startTime, String endTime, String showColumns){
		HbasePage hbasePage = new HbasePage();
		String day = startTime.substring(0,8);
		String rowkey = did+"_"+day;
		Map <String,Object>res = hbaseService.get("journey","ne",rowkey);
		if(null == res){
			return null;
		}
		Object details = null;
		if(res.containsKey("ne")){
			Map ne = (Map) res.get("ne");
			details = ne.get("journeyInfo");
		}else{
			details = res.get("journeyInfo");
		}
		JSONArray ja = JSONObject.parseArray(details.toString());
		List<Map> returnRes = new ArrayList<>();
		for(int i=0;i<ja.size();i++){
			Object obj = ja.get(i);
			List<Map> det = JSONArray.parseArray(obj.toString(),Map.class);
			det.forEach(map->{
				Map canmap = new HashMap();
				map.put("2601","0");
				map.put("2204",map.get("speed").toString());
				map.remove("speed");
				canmap.put("can",map);
				returnRes.add(canmap);
			});
		}
		hbasePage.setRows(returnRes);
		return hbasePage;
	}

	/**
	 * Two exact showColumns strings are first answered from the cached journey row. Other
	 * requests, and cached lookups that return no rows, fall through to a paged scan of can_ne.
	 */
	@Override
	public HbasePage getCan(String did, String startTime, String endTime, Boolean reverse, Integer pageSize, String showColumns, String startRowKey) {
		if(notEmptyString(showColumns)&&showColumns.equals("2602,2603,3014,2204,2305,null,2601")){
			HbasePage page = getCanHis(did,startTime,endTime,showColumns);
			if(page!=null&&page.getRows().size()>0){
				return page;
			}
		}else if(notEmptyString(showColumns)&&showColumns.equals("2602,2603,3012,2204,3014,3018,2601")){
			HbasePage page = getCanPhone(did,startTime,endTime,showColumns);
			if(page!=null&&page.getRows().size()>0){
				return page;
			}
		}
		// Mileage is always returned. For example, "2602,2603" becomes "2602,2603,2205", and a
		// blank showColumns means every column.
		if(notEmptyString(showColumns)&&(!showColumns.contains(TOTAL_MILEAGE))){
			showColumns = showColumns+","+TOTAL_MILEAGE;
		}
		String md5="";
		try {
			// did.getBytes() uses the platform default charset. The hex digest of 32 lowercase
			// characters is the row-key prefix.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
			md5 = ByteUtils.getHexByteString(bytes).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			log.error("md5加密失败:" + did);
		}
		return getPage(md5, startTime, endTime, reverse, pageSize, showColumns, startRowKey, "can_ne", "can",null);
	}

	/**
	 * Convenience overload with no registration-date bounds.
	 */
	public Page<VehicleStatistics> getVehicleDayStatistics(String groupId, List<String> didList, String day, String sortColumn, Boolean isAsc, Page page) {
		return getVehicleDayStatistics(groupId, didList, day, sortColumn, isAsc,null,null,page);
	}

	/**
	 * An invalid day returns null. Otherwise the shared helper fills the page passed in, and the
	 * same object is returned.
	 */
	@Override
	public Page<VehicleStatistics> getVehicleDayStatistics(String groupId, List<String> didList, String day, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page){
		String tableName = "day";
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return null;
			}
			if(!day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				tableName = tableName + "_" + day;
			}
		}
		getVehicleStatisticsPage(groupId, didList, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page, tableName);
		return page;
	}

	/**
	 * Shared per-vehicle statistics query. It filters by group, registration date range and device
	 * list, applies an optional sort, and then adds each vehicle's realtime GPS time from Redis.
	 * Its only output is the records set on page.
	 */
	private void getVehicleStatisticsPage(String groupId, List<String> didList, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page, String tableName) {
		if(!isColumnName(sortColumn)){
			sortColumn = null;
		}
		Wrapper wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		wrapper.lt("d.totalMileage",1000000);
		if(StrUtil.isNotBlank(groupId)){
			wrapper.like("group_path", "#" + groupId + "#");
		}
		// A bound that fails to parse fails the query instead of leaving it unbounded.
		try {
			if(StrUtil.isNotBlank(startRegistrationTime)){
				wrapper.ge("registration_time",FastDateFormat.getInstance("yyyyMMdd").parse(startRegistrationTime));
			}
			if(StrUtil.isNotBlank(endRegistrationTime)){
				wrapper.le("registration_time",FastDateFormat.getInstance("yyyyMMdd").parse(endRegistrationTime));
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}

		if(CollectionUtil.isNotEmpty(didList)){
			wrapper.in("d.did", didList);
		}
		if(StrUtil.isNotBlank(sortColumn)){
			if(isAsc!=null){
				wrapper.orderBy(sortColumn, isAsc);
			}else{
				wrapper.orderBy(sortColumn);
			}
		}
		// Only the "day" and "day_<date>" tables contain "day", so only single-day queries count
		// run and stop days.
		boolean isDay = false;
		if(tableName.contains("day")){
			isDay = true;
		}
		List<VehicleStatistics> records = businessInfoService.selectVehicleMileageStatistics(page, tableName, wrapper,isDay);

		Map<String, VehicleStatistics> mv = new LinkedHashMap<>();

		List<String> keys = new ArrayList<>();
		boolean finalIsDay = isDay;
		records.forEach(vehicleStatistics -> {
			keys.add("ne:realtime:"+vehicleStatistics.getDid());
			if(finalIsDay){
				Double mileage = vehicleStatistics.getMileage();
				// For one day, a vehicle with positive mileage counts as one run day, and zero or
				// null mileage counts as one stop day.
				if(mileage!=null&&mileage>0){
					vehicleStatistics.setRunDays(1);
				}else{
					vehicleStatistics.setStopDays(1);
				}
			}

			// Keyed by did so that the snapshots below can be matched back. Records with the same
			// did collapse to the last one.
			mv.put(vehicleStatistics.getDid(), vehicleStatistics);
		});

		List<String> vlist = mget(keys);
		if(CollectionUtil.isNotEmpty(vlist)){
			for(int i=0;i<vlist.size();i++){
				String v = vlist.get(i);
				if(v!=null){
					try{
						Map m = JSON.parseObject(v.toString(), Map.class);
						// Snapshots are matched by their own did field, so their order from mget
						// does not matter.
						Object did = m.get("did");
						if(did!=null){
							VehicleStatistics vs = mv.get(did.toString());
							// A missing GPS time becomes the string "null" through String.valueOf.
							// A snapshot whose did has no record throws here, and the error is
							// logged.
							vs.setRealtimeGpsTime(String.valueOf(m.get(REDIS_REALTIME_GPS_TIME)));
							mv.put(did.toString(), vs);
						}

					}catch (Exception e){
						log.error(e);
					}

				}
			}
		}

		page.setRecords(new ArrayList<>(mv.values()));
	}

	/**
	 * Convenience overload with no registration-date bounds.
	 */
	public Page<VehicleStatistics> getVehicleWeekStatistics(String groupId, List<String> didList, String week, String sortColumn, Boolean isAsc, Page page) {
		return getVehicleWeekStatistics(groupId, didList, week, sortColumn, isAsc,null,null,page);
	}

	/**
	 * The week is resolved to the table named after the date of its first day, as in the model
	 * week statistics.
	 */
	@Override
	public Page<VehicleStatistics> getVehicleWeekStatistics(String groupId, List<String> didList, String week, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page) {
		if(!MyDateUtil.checkDay(week)){
			return null;
		}
		Date d = DateUtil.parse(week,"yyyyMMdd");
		DateTime bw = DateUtil.beginOfWeek(d);
		String tableName = "week_"+bw.toString("yyyyMMdd");

		getVehicleStatisticsPage( groupId, didList, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page, tableName);
		return page;
	}

	/**
	 * Convenience overload with no registration-date bounds.
	 */
	public Page<VehicleStatistics> getVehicleMonthStatistics(String groupId, List<String> didList, String month, String sortColumn, Boolean isAsc, Page page) {
		return getVehicleMonthStatistics(groupId, didList, month, sortColumn, isAsc,null,null,page);
	}

	@Override
	public Page<VehicleStatistics> getVehicleMonthStatistics(String groupId, List<String> didList, String month, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page) {
		if(!MyDateUtil.checkMonth(month)){
			return null;
		}
		String tableName = "month_"+month;
		getVehicleStatisticsPage( groupId, didList, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page, tableName);
		return page;
	}


	/**
	 * Convenience overload with no registration-date bounds.
	 */
	public Page<VehicleStatistics> getVehicleYearStatistics(String groupId, List<String> didList, String year, String sortColumn, Boolean isAsc, Page page) {
		return getVehicleYearStatistics(groupId, didList, year, sortColumn, isAsc,null,null,page);
	}

	@Override
	public Page<VehicleStatistics> getVehicleYearStatistics(String groupId, List<String> didList, String year, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page) {
		if(!MyDateUtil.checkYear(year)){
			return null;
		}
		String tableName = "year_"+year;
		getVehicleStatisticsPage( groupId, didList, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page, tableName);
		return page;

	}

	/**
	 * Convenience overload with no registration-date bounds.
	 */
	public Page<VehicleStatistics> getVehicleStatistics(String groupId, List<String> didList, String sortColumn, Boolean isAsc, Page page) {
		getVehicleStatistics(groupId, didList, sortColumn, isAsc,null,null,page);
		return page;
	}


	@Override
	public Page<VehicleStatistics> getVehicleStatistics(String groupId, List<String> didList, String sortColumn, Boolean isAsc, String startRegistrationTime, String endRegistrationTime, Page page) {
		String tableName = "statistics";
		getVehicleStatisticsPage( groupId, didList, sortColumn, isAsc, startRegistrationTime, endRegistrationTime, page, tableName);
		return page;
	}

	/**
	 * Pages vehicles from the errorMileageStatus table, or from its per-day copy for a past day.
	 * cascade chooses between matching the group path, which includes subgroups, and matching the
	 * group id exactly.
	 */
	@Override
	public Page<ErrorMileage> getErrorMileage(String groupId, boolean cascade,List<String> didList, String day, String query, Page page) {
		String tableName = "errorMileageStatus";
		if(StrUtil.isNotBlank(day)){
			if(!MyDateUtil.checkDay(day)){
				return null;
			}
			if(!day.equals(DateUtil.format(new Date(),"yyyyMMdd"))){
				tableName = tableName + "_" + day;
			}
		}

		Wrapper wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		if(StrUtil.isNotBlank(groupId)){
			if(cascade){
				wrapper.like("group_path", "#" + groupId + "#");
			}else{
				wrapper.eq("group_id",groupId);
			}
		}
		if(CollectionUtil.isNotEmpty(didList)){
			wrapper.in("b.did",didList);
		}
		wrapper.isNotNull("vin");
		// The text query becomes a bracketed OR over did, vin and model name, combined with the
		// earlier conditions by AND.
		if(StrUtil.isNotBlank(query)){
			wrapper.andNew();
			wrapper.like("b.did",query);
			wrapper.or();
			wrapper.like("b.vin",query);
			wrapper.or();
			wrapper.like("b.vehicle_model_name",query);
		}

		page.setRecords(businessInfoService.getErrorMileage(page,tableName,wrapper));
		return page;
	}


	/**
	 * Scans one page of rows whose keys start with the hashed id and fills the keys of the
	 * neighbouring pages. Here did is already the MD5 prefix. A blank did returns a page with no
	 * rows.
	 */
	private HbasePage getPage(String did,String startTime,String endTime,Boolean reverse,Integer pageSize,String showColumns,String startRowKey,String tableName,String familyName,String rowFilterRegexString){

		HbasePage hbasePage = new HbasePage();
		hbasePage.setDid(did);
		if(StrUtil.isNotBlank(did)){
			boolean reversed = false;
			if(reverse!=null){
				reversed = reverse;
			}
			// "~" sorts after digits and letters, so the range from "<did>_" to "<did>_~" covers
			// every timestamped row of the device. A reversed scan swaps the two ends.
			String startRow =did+"_";
			String stopRow = did+"_~";
			if(reversed){
				startRow = did+"_~";
				stopRow = did+"_";
			}
			List<String[]> filterList = new ArrayList<>();
			String[] gpsFilter = {"2601", ">=", "0", "1"};
			filterList.add(gpsFilter);
			// Time bounds apply only when both are given, and one bound alone is ignored.
			if(StrUtil.isNotBlank(startTime)&&StrUtil.isNotBlank(endTime)){
				if(reversed){
					startRow = did+"_"+endTime;
					stopRow = did+"_"+startTime;
				}else{
					startRow = did+"_"+startTime;
					stopRow = did+"_"+endTime;
				}
			}
			// A null pageSize becomes 1000. The neighbour scans then read 1001 rows because they
			// include their starting row.
			if(pageSize==null){
				pageSize = 1000;
			}
			List<Map<String, Object>> cans = hbaseService.scan(tableName,familyName,startRow,stopRow,startRowKey,reversed,pageSize, (!(notEmptyString(showColumns)))?null:Arrays.asList(showColumns.split(",")),filterList);
			List<Map> canlist = new ArrayList<Map>();
			if(cans!=null&&cans.size()>0){
				cans.forEach(can->{
					Map map = new HashMap();
					can.keySet().forEach(k->{
						map.put(k,can.get(k));
					});
					canlist.add(map);
				});
			}
			System.out.println(cans.toString());
			hbasePage.setRows(canlist);
			if(pageSize!=null&&pageSize>0&&hbasePage.getRows().size()>0){
				String currentPageFirstRowKey = (String) hbasePage.getRows().get(0).get("rowKey");
				String currentPageLastRowKey = (String) hbasePage.getRows().get(hbasePage.getRows().size()-1).get("rowKey");
				// KeyOnlyFilter is appended only after the main scan, so the neighbour scans read
				// keys without values.
				filterList.add(new String[]{"KeyOnlyFilter"});
				// The previous-page scan always runs in the opposite direction to the main scan,
				// starting from the current page's first key.
				if(reversed){
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
				}else{
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);

				}
			}
		}


		return hbasePage;

	}



	/**
	 * Scans one page of log rows for a device, hashing its id first when isMd5 is set. Each time
	 * bound is applied on its own, and reversing swaps which end it sets. Unlike getPage, pageSize
	 * has no default, and filterIfMissing is not read.
	 */
	private HbasePage getLogPage(String did, boolean isMd5,String startTime,String endTime,Boolean reverse,Integer pageSize,String dataType,String startRowKey,String tableName,String familyName,String prefix,String showColumns,boolean filterIfMissing,boolean isgb){

		HbasePage hbasePage = new HbasePage();
		hbasePage.setDid(did);
		if(isMd5){
			try {
				byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
				did = ByteUtils.getHexByteString(bytes).toLowerCase();
			} catch (NoSuchAlgorithmException e) {
				log.error("md5加密失败:" + did);
			}
		}
		if(StrUtil.isNotBlank(did)){
			boolean reversed = false;
			if(reverse!=null){
				reversed = reverse;
			}
			String startRow =did+"_";
			String stopRow = did+"_";
			List<String[]> filterList = new ArrayList<>();
			// Column filters are added for prefix on params0 and dataType on params3. isgb adds a
			// "contains" filter for "KEY:1" on transform.
			if(StringUtils.isNotEmpty(prefix)){
				String[] aa = {"params0","=",prefix,"1"};
				filterList.add(aa);
			}
			if(StringUtils.isNotEmpty(dataType)){
				String[] aa = {"params3","=",dataType,"1"};
				filterList.add(aa);
			}
			if(isgb){
				String[] aa = {"transform","contains","KEY:1","1"};
				filterList.add(aa);
			}
			if(StrUtil.isNotBlank(startTime)){
				if(reversed){
					stopRow = did+"_"+startTime;
				}else{
					startRow = did+"_"+startTime;
				}
			}
			if(StrUtil.isNotBlank(endTime)){
				if(reversed){
					startRow = did+"_"+endTime;
				}else{
					stopRow = did+"_"+endTime;
				}
			}

			List<Map<String, Object>> cans = hbaseService.scan(tableName,familyName,startRow,stopRow,startRowKey,reversed,pageSize, (showColumns==null)?null:Arrays.asList(showColumns.split(",")),filterList);
			List<Map> maplist = new ArrayList<Map>();
			if(cans!=null&&cans.size()>0){
				cans.forEach(map->{
					Map canmap = new HashMap();
					map.keySet().forEach(key->canmap.put(key,map.get(key)));
					maplist.add(canmap);
				});
			}
			hbasePage.setRows(maplist);
			if(pageSize!=null&&pageSize>0&&hbasePage.getRows().size()>0){
				String currentPageFirstRowKey = (String) hbasePage.getRows().get(0).get("rowKey");
				String currentPageLastRowKey = (String) hbasePage.getRows().get(hbasePage.getRows().size()-1).get("rowKey");
				filterList.add(new String[]{"KeyOnlyFilter"});
				if(reversed){
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
				}else{
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);

				}
			}
		}


		return hbasePage;

	}

	/**
	 * Same paging scheme as getLogPage, with filters on addr, type and user taken from params.
	 */
	private HbasePage getTransferLogPage(String did, boolean isMd5,String startTime,String endTime,Boolean reverse,Integer pageSize,String startRowKey,String tableName,String familyName,LogsParams params,String showColumns,boolean filterIfMissing){

		HbasePage hbasePage = new HbasePage();
		hbasePage.setDid(did);
		if(isMd5){
			try {
				byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
				did = ByteUtils.getHexByteString(bytes).toLowerCase();
			} catch (NoSuchAlgorithmException e) {
				log.error("md5加密失败:" + did);
			}
		}
		if(StrUtil.isNotBlank(did)){
			boolean reversed = false;
			if(reverse!=null){
				reversed = reverse;
			}
			String startRow =did+"_";
			String stopRow = did+"_";
			List<String[]> filterList = new ArrayList<>();
			if(StringUtils.isNotEmpty(params.getAddr())){
				String[] filter = {"addr","=",params.getAddr(),"1"};
				filterList.add(filter);
			}
			if(StringUtils.isNotEmpty(params.getDataType())){
				String[] filter = {"type","=",params.getDataType(),"1"};
				filterList.add(filter);
			}
			if(params.getUser()!=null){
				String[] filter = {"user","=",params.getUser(),"1"};
				filterList.add(filter);
			}
			if(StrUtil.isNotBlank(startTime)){
				if(reversed){
					stopRow = did+"_"+startTime;
				}else{
					startRow = did+"_"+startTime;
				}
			}
			if(StrUtil.isNotBlank(endTime)){
				if(reversed){
					startRow = did+"_"+endTime;
				}else{
					stopRow = did+"_"+endTime;
				}
			}
			List<Map<String, Object>> cans = hbaseService.scan(tableName,familyName,startRow,stopRow,startRowKey,reversed,pageSize, (showColumns==null)?null:Arrays.asList(showColumns.split(",")),filterList);
			List<Map> maplist = new ArrayList<Map>();
			if(cans!=null&&cans.size()>0){
				cans.forEach(map->{
					Map canmap = new HashMap();
					map.keySet().forEach(key->canmap.put(key,map.get(key)));
					maplist.add(canmap);
				});
			}
			hbasePage.setRows(maplist);
			if(pageSize!=null&&pageSize>0&&hbasePage.getRows().size()>0){
				String currentPageFirstRowKey = (String) hbasePage.getRows().get(0).get("rowKey");
				String currentPageLastRowKey = (String) hbasePage.getRows().get(hbasePage.getRows().size()-1).get("rowKey");
				filterList.add(new String[]{"KeyOnlyFilter"});
				if(reversed){
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
				}else{
					calculationPrePageInfo(hbasePage,tableName,familyName,currentPageFirstRowKey,startRow,null,!reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);
					calculationNextPageInfo(hbasePage,tableName,familyName,currentPageLastRowKey,stopRow,null,reversed, pageSize+1,showColumns==null?null:Arrays.asList(showColumns.split(",")),filterList);

				}
			}
		}


		return hbasePage;

	}

	/**
	 * Starts at the current page's first key, which the scan includes as element 0, and reads
	 * pageSize + 1 rows. Element 1 is therefore the previous page's last key, and the final
	 * element is its first key. With fewer than two rows, both fields stay unset.
	 */
	private void calculationPrePageInfo(HbasePage hbasePage,String tableName,String family,String startRow,String stopRow,String startRowKey,boolean reverse,int pageSize,List<String> showColumns,List<String[]> filters){
		List<Map<String,Object>> list = hbaseService.scan(tableName,family,startRow,stopRow,startRowKey,reverse,pageSize,showColumns,filters);
		if(list.size()>1){
			hbasePage.setPrePageLastRowKey(list.get(1).get("rowKey").toString());
			hbasePage.setPrePageFirstRowKey(list.get(list.size()-1).get("rowKey").toString());
		}
	}

	/**
	 * With page size 3 and current last key K, a scan returning K, a, b, c sets hasMore to 3, the
	 * next first key to a and the next last key to c. Getting only K back sets hasMore to 0.
	 */
	private void calculationNextPageInfo(HbasePage hbasePage,String tableName,String family,String startRow,String stopRow,String startRowKey,boolean reverse,int pageSize,List<String> showColumns,List<String[]> filters){
		List<Map<String,Object>> list = hbaseService.scan(tableName,family,startRow,stopRow,startRowKey,reverse, pageSize,showColumns,filters);
		if(list.size()>1){
			hbasePage.setNextPageHasMore(list.size()-1);
			hbasePage.setNextPageFirstRowKey(list.get(1).get("rowKey").toString());
			hbasePage.setNextPageLastRowKey(list.get(list.size()-1).get("rowKey").toString());
		}else{
			hbasePage.setNextPageHasMore(0);
		}
	}


	/**
	 * Returns one point per vehicle in the group, counted as online or offline. Each entry is
	 * {"count": 1 or 0, "geometry": {did, coordinates [lon, lat]}}. Vehicles without a snapshot or
	 * coordinates are placed at [0, 0].
	 */
	@Override
	public VehicleDistributePage getVehicleDistributes(String groupId, boolean cascade, Integer onlineOffset) {
		Wrapper<Business_info> wrapper = new EntityWrapper<>();
		if(StrUtil.isNotBlank(groupId)){
			if(cascade){
				wrapper.like("group_path", "#" + groupId + "#");
			}else{
				wrapper.eq("group_id",groupId);
			}
		}
		wrapper.isNotNull("vin");

		List ids = businessInfoService.selectDid(wrapper);

		List<String> keys = new ArrayList<>();
		ids.forEach(k->keys.add("ne:realtime:"+k));

		List<String> realTimeList = mget(keys);
		Map<String,JSONObject> map = new HashMap<>();
		if(CollectionUtil.isNotEmpty(realTimeList)){
			realTimeList.forEach(v->{
				if(v!=null){
					try{
						JSONObject json = JSONObject.parseObject(v);
						map.put(json.getString("did"),json);
					}catch (Exception e){
						log.error(e);
					}
				}
			});
		}
		// onlineOffset is given as a positive number of minutes and negated for getOnline. A null
		// onlineOffset throws when it is unboxed.
		Set<String> onlines = getOnline(onlineOffset * -1);
		List<Map> result = new ArrayList<>();
		int onlineCount = 0;
		int offlineCount = 0;
		for(int i=0;i<ids.size();i++){
			// The cast assumes selectDid returns strings.
			String did = (String) ids.get(i);
			Map geoMap = new HashMap();
			Geometry g = new Geometry();
			if(map.containsKey(did)){
				JSONObject json = map.get(did);
				g.setDid(did.toString());
				if(json.containsKey(GPS_LAT)&&json.containsKey(GPS_LON)){
					g.setCoordinates(new Double[]{json.getDouble(GPS_LON),json.getDouble(GPS_LAT)});
				}else{
					g.setCoordinates(new Double[]{0D,0D});
				}
			}else{
				g.setDid(did);
				g.setCoordinates(new Double[]{0D,0D});
			}

			if(onlines.contains(did)){
				geoMap.put("count",1);
				onlineCount++;
			}else{
				geoMap.put("count",0);
				offlineCount++;
			}
			geoMap.put("geometry",JSONObject.toJSON(g));
			result.add(geoMap);
		}
		VehicleDistributePage vdp = new VehicleDistributePage();
		vdp.setOffLine(offlineCount);
		vdp.setOnLine(onlineCount);
		vdp.setTotal(ids.size());
		vdp.setData(result);
		vdp.setUpdateTime(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		return vdp;
	}

	/**
	 * A given rowKey returns that single row. Otherwise the device's gateway logs are paged,
	 * defaulting the start to a fixed timestamp and the end to the current time in FORMAT.
	 */
	@Override
	public HbasePage getGatewayLogs(LogsParams params) throws Exception {
		if(StringUtils.isNotEmpty(params.getRowKey())){
			return getInfoByRowkey(GATEWAY_LOG_NAME,GATEWAY_LOG_FAMILY_NAME,params.getRowKey());
		}
		return getLogPage(params.getDid(),true,params.getStartTime()==null?"20171201000000":(params.getStartTime()),params.getEndTime()==null? DateUtil.format(new Date(),FORMAT):params.getEndTime(),params.getReversed(),params.getPageSize(),params.getDataType(),params.getStartRowkey(),GATEWAY_LOG_NAME,GATEWAY_LOG_FAMILY_NAME,params.getPrefix(),params.getShowColumns(),params.getFilterIfMissing(),params.isGb());
	}

	/**
	 * Same dispatch as getGatewayLogs, for the transfer log table.
	 */
	@Override
	public HbasePage getTransferLogs(LogsParams params) {
		if(StringUtils.isNotEmpty(params.getRowKey())){
			return getInfoByRowkey(TRANSFER_LOG_NAME,TRANSFER_LOG_FAMILY_NAME,params.getRowKey());
		}
		return getTransferLogPage(params.getDid(),true,params.getStartTime()==null?"20171201000000":(params.getStartTime()),params.getEndTime()==null? DateUtil.format(new Date(),FORMAT):params.getEndTime(),params.getReversed(),params.getPageSize(),params.getStartRowkey(),TRANSFER_LOG_NAME,TRANSFER_LOG_FAMILY_NAME,params,params.getShowColumns(),params.getFilterIfMissing());
	}

	/**
	 * Wraps a single get in a page. When the row does not exist, the list holds whatever get
	 * returns for it.
	 */
	public HbasePage getInfoByRowkey(String table,String f,String rowkey){
		HbasePage hbasePage = new HbasePage();
		List list = new ArrayList<>();
		Map cans = hbaseService.get(table,f,rowkey);
		list.add(cans);
		hbasePage.setRows(list);
		return hbasePage;
	}

	/**
	 * Builds today's summary per device: total mileage from the day tables, today's mileage from
	 * the realtime snapshot, and the alarm count. It returns null when neither a device list nor a
	 * group id is given. groupId is filled only when the devices were resolved from a group.
	 */
	@Override
	public List<SimpleFlag> getTodayFlag(TodayFlagParams params) {
		Map<String, SimpleFlag> map = new HashMap<>();
		List<String> didList = new ArrayList<>();
		Map<String,String> didorgidMap = new HashMap<>();
		if(params.getDidList()!=null&&params.getDidList().size()>0){
			didList.addAll(params.getDidList());
		}else if(params.getGroupId()==null|| params.getGroupId().equals("")){
			return null;
		}else{
			Wrapper<Business_info> wrapper = new EntityWrapper<>();
			if(params.getCascade()==null||params.getCascade()){
				wrapper.like("group_path", "#" + params.getGroupId() + "#");
			}else{
				wrapper.eq("group_id",params.getGroupId());
			}
			wrapper.isNotNull("vin");
			List<Day> l =  businessInfoService.selectDidGroupId(wrapper);
			if(l!=null) {
				for (int i = 0; i < l.size(); i++) {
					Day day = l.get(i);
					didList.add(day.getDid());
					didorgidMap.put(day.getDid(), day.getGroupId());
				}
			}
			l=null;
		}
		List<Day> didMileage = dayService.selectTotalMileage(didList);
		Map<String,Double> didMileageMap = new HashMap<String,Double>();
		didMileage.forEach(d->{
			didMileageMap.put(d.getDid(),d.getTotalMileage()==null?0D:d.getTotalMileage().doubleValue());
		});
		log.info("getFlag_today:>>>>>>>>>>>>>>>>>>>{}",new Object[]{didList.size()});
		if(CollectionUtil.isNotEmpty(didList)){
			List<String> keys = new ArrayList<>();
			didList.forEach(did->{
				if(did!=null){
					SimpleFlag f = new SimpleFlag();
					f.setDid(did);
					f.setTotalMileage(didMileageMap.getOrDefault(did,0D));
					f.setSumMileage(0D);
					f.setSumAlarm(0L);
					f.setGroupId(didorgidMap.get(did));
					map.put(did,f);
					keys.add("ne:realtime:" + did);
				}
			});

			// Batches of 500 are fetched one after another. This matches mget's batch size but not
			// its parallel calls.
			List<List<String>> ll = CollectionUtil.split(keys, REDISBATCH);//分批查询
			List<String> values = new ArrayList<>();
			ll.forEach(new Consumer<List<String>>() {
				@Override
				public void accept(List<String> l) {
					log.info("正在查询500条数据");
					values.addAll(redisClusterService.mget_list(l));
					log.info("查询结束");
				}
			});

			Map<String,Integer> alarmMap = new HashMap<>();
			List<Day> alarmDids = dayService.selectTotalAlarms();
			for (Day d :alarmDids) {
				alarmMap.put(d.getDid(),d.getAlarm());
			}
			int redisSeq = 0;
			if(values.size()>0){
				Double tm = 0D;
				Double todayMileage = 0D;
				for(int i=0;i<values.size();i++){
					String realtime = values.get(i);
					if(realtime==null){
						continue;
					}
					// Snapshots are matched to flags by their did field, so their order does not
					// matter. Devices without a snapshot keep zero mileage and zero alarms.
					JSONObject json = JSONObject.parseObject(realtime);
					if(json==null||json.size()<1){
						continue;
					}
					String did = json.getString("did");
					SimpleFlag flag = map.get(did);
					if(null!=flag){
						if(json.containsKey(TOTAL_MILEAGE)&&(!json.getString(TOTAL_MILEAGE).equals(""))){
							Double m = json.getDouble(TOTAL_MILEAGE);
							// A total of 1000000 or more, or below 1, skips the device with
							// continue, which also skips the alarm assignment below.
							if(m!=null&&(m>1000000||m<1)){
								continue;
							}
							tm = tm + m;
							redisSeq++;
							String todayFirstTotalMileageTime = json.getString("todayFirstTotalMileageTime");//判断是否属于本日
							if(todayFirstTotalMileageTime!=null&&todayFirstTotalMileageTime.substring(0, 8).equals(new DateTime().toString("yyyyMMdd"))){
								// For example, a total of 1523.4 with todayFirstTotalMileage of
								// 1500.0 gives 23.4. The result is kept only when it lies strictly
								// between 0 and 1000000.
								Double rtm = (Double.parseDouble(json.getString(TOTAL_MILEAGE))-Double.parseDouble(json.getString("todayFirstTotalMileage")));
								if(rtm>0&&rtm<1000000){
									flag.setSumMileage(rtm);
									todayMileage+=rtm;

								}
							}
						}
						if(alarmMap.containsKey(did)){
							flag.setSumAlarm(alarmMap.get(did).longValue());
						}
						map.put(did,flag);
					}
				}
				// tm, todayMileage and redisSeq only feed these log lines.
				log.info("redis中数量："+ redisSeq);
				log.info("总里程合计:"+tm);
				log.info("当日行驶总里程"+todayMileage);
			}
		}
		log.info("getTodayFlag结果:{},查询数量:{}", map.size(), didList.size());
		didList = null;
		return new ArrayList<>(map.values());
	}

	/**
	 * Reads one can_ne row. A rowkey without "_" returns null. A prefix that is not 32 characters
	 * long is treated as a plain device id and hashed, so "ABC_<time>" becomes "<md5 of
	 * ABC>_<time>". Only the first two underscore-separated parts are kept.
	 */
	@Override
	public HbasePage getCanByRowkey(String rowkey) {
		String rk = rowkey;
		if(!rowkey.contains("_")){
			return null;
		}
		String did = rowkey.split("_")[0];
		if(did.length()!=32){
			String md5="";
			try {
				byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
				md5 = ByteUtils.getHexByteString(bytes).toLowerCase();
			} catch (NoSuchAlgorithmException e) {
				log.error("md5加密失败:" + did);
			}
			rk = md5+"_"+rowkey.split("_")[1];
		}
		HbasePage hbasePage = new HbasePage();
		List list = new ArrayList<>();
		Map cans = hbaseService.get("can_ne","can",rk);
		list.add(cans);
		hbasePage.setRows(list);
		return hbasePage;
	}

	/**
	 * Accumulates per-device totals over an inclusive date range, one day table per calendar day.
	 * It returns null when no devices are given or found.
	 */
	@Override
	public Set<Flag> getFlagAlone(FlagHistoryParams params) {
		log.info("接收到数据查询条件："+params.getGroupId()+"-"+params.getStartTime()+"-"+params.getEndTime());
		Map<String, Flag> map = new HashMap<>();
		List<String> didList = new ArrayList<String>();
		if(params.getDidList()!=null&&params.getDidList().size()>0){
			didList.addAll(params.getDidList());
		}else if(StringUtils.isNotEmpty(params.getGroupId())){
			Wrapper<Business_info> wrapper = new EntityWrapper<>();
			if(params.getCascade()==null||params.getCascade()){
				wrapper.like("group_path", "#" + params.getGroupId() + "#");
			}else{
				wrapper.eq("group_id",params.getGroupId());
			}
			wrapper.isNotNull("vin");
			List<String> l =  businessInfoService.selectDid(wrapper);
			didList.addAll(l);
		}
		if(didList.size()<1){
			return null;
		}

		if (CollectionUtil.isNotEmpty(didList)) {
			didList.forEach(did -> {
				Flag f = new Flag();
				f.setDid(did);
				f.setSumMileage(0D);
				f.setSumAlarm(0L);
				f.setSumCharge(0L);
				f.setSumChargeTime(0L);
				f.setSumRunTime(0L);
				f.setSumEnergy(0D);
				f.setSumElectricQuantity(0D);
				f.setTotalMileage(0D);
				map.put(did, f);
			});
			// The pattern follows the length of startTime: longer than eight characters means
			// yyyyMMddHHmmss. endTime is parsed with the same pattern, so both must share a
			// format.
			String reg = "yyyyMMdd";
			if(params.getStartTime().length()>8){
				reg = "yyyyMMddHHmmss";
			}
			DateTime cd = DateUtil.date();
			DateTime d = DateUtil.parse(params.getStartTime(),reg);
			DateTime d2 = DateUtil.parse(params.getEndTime(),reg);
			// betweenDay with reset counts calendar days, and the loop runs x + 1 times. A start
			// and end on the same day read one table, and 31 calendar days read 31 tables.
			long x = DateUtil.betweenDay(d, d2, true);
			for(int i=0;i<=x;i++){
				String tableName = "day";
				if(!cd.toString("yyyyMMdd").equals(d.toString("yyyyMMdd"))){
					tableName = tableName+"_"+d.toString("yyyyMMdd");
				}
				try {
					flagStatistics(map,didList,tableName);
					// The one-second pause after each table makes a 31-day range take at least 31
					// seconds. A failed day is printed and the loop moves on.
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				log.info("查询数据:"+tableName);
				d = DateUtil.offsetDay(d,1);
			}
		}
		return new HashSet<>(map.values());
	}

	/**
	 * Adds one day table's figures to each device's running Flag. Null fields are skipped, and
	 * rows for devices not in the map are ignored.
	 */
	public void flagStatistics(Map<String, Flag> map,List<String> didList,String tableName){
		List<Day> dl = dayService.selectExcludeJourneyList(tableName,didList);
		if(CollectionUtil.isNotEmpty(dl)){
			for(int i=0;i< dl.size();i++){
				Day day = dl.get(i);
				Flag flag = map.get(day.getDid());
				if(day!=null&&flag!=null){
					if(day.getMileage()!=null){
						flag.setSumMileage(NumberUtil.add(flag.getSumMileage().doubleValue(), day.getMileage().doubleValue()));
					}
					if(day.getAlarm()!=null){
						// Integer-valued counters are truncated with intValue before being added
						// to the long sums.
						flag.setSumAlarm(flag.getSumAlarm() + day.getAlarm().intValue());
					}
					if(day.getCharge()!=null){
						flag.setSumCharge(flag.getSumCharge()+day.getCharge().intValue());
					}
					if(day.getChargeTime()!=null){
						flag.setSumChargeTime(flag.getSumChargeTime()+day.getChargeTime().intValue());
					}
					if(day.getRunTime()!=null){
						flag.setSumRunTime(flag.getSumRunTime() + day.getRunTime().intValue());
					}
					if(day.getEnergy()!=null){
						flag.setSumEnergy(NumberUtil.add(flag.getSumEnergy().doubleValue() , day.getEnergy().doubleValue()));
					}
					if(day.getElectricQuantity()!=null){
						flag.setSumElectricQuantity(NumberUtil.add(flag.getSumElectricQuantity().doubleValue() , day.getElectricQuantity().doubleValue()));
					}
					//统计最后一天的总里程,前面值为0D
					if(day.getTotalMileage()!=null){
						flag.setTotalMileage(day.getTotalMileage());
					}
					map.put(day.getDid(),flag);
				}
			}
		}
		dl = null;
	}

	/**
	 * Paging comes only from pageNum and pageSize. All other filtering is left to the mapper,
	 * which receives the whole param.
	 */
	@Override
	public Page<OfflineStatistics> getRealtimeOfflineRecord(OfflineStatisticsParam param){
		Page<OfflineStatistics> page = new Page<>(param.getPageNum(), param.getPageSize());
		List<OfflineStatistics> list = businessInfoService.selectRealtimeOfflineRecord(page, param);
		page.setRecords(list);
		return page;
	}

	/**
	 * Filters offline records by group path, a vin or lpn match, and a last-date range. The range
	 * applies only when both of its bounds are given.
	 */
	@Override
	public Page<OfflineStatistics> getOfflineRecord(OfflineStatisticsParam param){
		Wrapper<OfflineStatisticsParam> wrapper = new EntityWrapper<>();
		wrapper.where("1=1");
		if(StrUtil.isNotBlank(param.getGroupId())){
			wrapper.like("group_path", "#" + param.getGroupId() + "#");
		}
		if(StrUtil.isNotBlank(param.getBeginLastDate())&&StrUtil.isNotBlank(param.getEndLastDate())){
			wrapper.ge("last_date",param.getBeginLastDate());
			wrapper.le("last_date",param.getEndLastDate());
		}
		if(StrUtil.isNotBlank(param.getLikeValue())){
			wrapper.andNew().like("t1.vin",param.getLikeValue()).or().like("t1.lpn",param.getLikeValue());
		}
		Page<OfflineStatistics> page = new Page<>(param.getPageNum(), param.getPageSize());
		List<OfflineStatistics> list = businessInfoService.selectOfflineRecord(page, wrapper);
		page.setRecords(list);
		return page;
	}

	/**
	 * Reads the device's field from the "response" hash.
	 */
	@Override
	public String getCommandResult(String did) {
		return redisClusterService.hget(RESPONSE,did);
	}

	/**
	 * Prefixes each key and fetches the values one batch of Constants.REDISBATCH keys at a time.
	 * Because the calls run in sequence, batch results are appended in key order.
	 */
	public List<String> getListByKeys(String prefix, List<String> keys) {
		List<String> list = new ArrayList<>();
		keys.forEach(k->list.add(prefix+k));
		List<List<String>> ll = CollectionUtil.split(list, Constants.REDISBATCH);
		List<String> values = new ArrayList<>();
		ll.forEach(new Consumer<List<String>>() {
			@Override
			public void accept(List<String> l) {
				values.addAll(redisClusterService.mget_list(l));
			}
		});
		return values;
	}

	/**
	 * Runs each batch of REDISBATCH keys through CompletableFuture.runAsync on the common pool and
	 * waits for all of them. The synchronized list keeps each batch's addAll whole, but batches
	 * are appended as they finish, so with more than one batch the order can differ from the keys.
	 * On interruption or a failed batch, the values collected so far are returned.
	 */
	public List<String> mget(List<String> keys) {
		List<CompletableFuture> task = new ArrayList<>();
		List<List<String>> ll = CollectionUtil.split(keys, REDISBATCH);
		List<String> values =  Collections.synchronizedList(new ArrayList<String>());
		ll.forEach(new Consumer<List<String>>() {
			@Override
			public void accept(List<String> l) {
				task.add(CompletableFuture.runAsync(new Runnable() {
					@Override
					public void run() {
						values.addAll(redisClusterService.mget_list(l));
					}
				}));
			}
		});
		try {
			CompletableFuture.allOf(task.toArray(new CompletableFuture[]{})).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * Returns true only for a parseable yyyyMMdd that is not after the current time and not before
	 * the fixed lower bound. Today's date parses to midnight and passes, and a parse failure
	 * returns false.
	 */
	public boolean checkDate(String d){
		FastDateFormat format = FastDateFormat.getInstance("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		boolean res = false;
		try{
			Date inputDay = format.parse(d);
			if(inputDay.after(cal.getTime())){
				// 输入时间在今日之后
				return false;
			}
			if(inputDay.before(format.parse("20161001"))){
				// 输入时间早于20161001
				return false;
			}

			res = true;
		}catch (ParseException e){
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Maps each day of the week containing `day`, up to today, to its mileage. The walk starts
	 * from the week start that MyDateUtil returns and stops at the first day that is not before
	 * the current time.
	 */
	@Override
	public Map<String,String> getRunStatisticsByWeek(final String did, String day, boolean containToday) {
		FastDateFormat format = FastDateFormat.getInstance("yyyyMMdd");
		Map<String,String> result = new HashMap<>();
		try {
			Date monday = MyDateUtil.getMondayDayOfWeek(MyDateUtil.getDate(day));
			Calendar cal = Calendar.getInstance();
			cal.setTime(monday);
			for(int i=7;i>0;i--){
				if(!cal.getTime().before(new Date())){
					return result;
				}
				String dt = format.format(cal.getTime());
				if(dt.equals(format.format(new Date()))){
					if(containToday){
						String realtime = redisClusterService.get("ne:realtime:" + did);
						JSONObject json = JSONObject.parseObject(realtime);
						if(json!=null){
							// Today's mileage is the snapshot's total minus
							// todayFirstTotalMileage, with a missing value treated as 0. It is
							// rounded half-up to two places, so 23.456 becomes 23.46.
							Double mileage = (json.getDouble(TOTAL_MILEAGE) ==null?0D:json.getDouble(TOTAL_MILEAGE))-(json.getDouble("todayFirstTotalMileage")==null?0D:json.getDouble("todayFirstTotalMileage"));
							result.put(dt,new BigDecimal(mileage).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()+"");
						}
					}
					// Setting i to -1 ends the loop once today has been handled.
					i=-1;
				}else{
					String tname = "day_"+format.format(cal.getTime());
					if(MyDateUtil.checkDay(format.format(cal.getTime()))){
						// A past day whose table has no row for the device is stored as the string
						// "null".
						Double m = businessInfoService.selectDayMileage(tname,did);
						result.put(dt,m+"");
					}
				}
				cal.add(Calendar.DATE,1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the week's mileage, run time and run days from the week table. It also adds today's
	 * mileage under the TOTAL_MILEAGE key and today's run time in hours. For the current week,
	 * today's figures are folded into the weekly totals. An invalid day returns null.
	 */
	@Override
	public Map<String, String> getWeekRunningData(String did, String day) {
		if(!MyDateUtil.checkDay(day)){
			return null;
		}
		boolean currentWeek = false;
		FastDateFormat format = FastDateFormat.getInstance("yyyyMMdd");
		Map<String,String> result = new HashMap<>();
		try {
			Date monday = MyDateUtil.getMondayDayOfWeek(MyDateUtil.getDate(day));
			Date currentMonday = MyDateUtil.getMondayDayOfWeek(new Date());
			if(format.format(currentMonday).equals(format.format(monday))){
				currentWeek = true;
			}
			String tname = "week_"+format.format(monday);
			WeekEntity dayinfo = businessInfoService.selectWeekInfo(tname,did);
			if(dayinfo!=null){
				result.put("weekMileage",dayinfo.getMileage()+"");
				result.put("weekRuntime",dayinfo.getRunTime()+"");
				result.put("weekRunDays",dayinfo.getRunDays()+"");
			}

			Double mileage=null;
			String realtime = redisClusterService.get("ne:realtime:" + did);
			JSONObject json = JSONObject.parseObject(realtime);
			if(json!=null){
				String todayFirstTotalMileageTime = json.getString("todayFirstTotalMileageTime");//判断是否属于本日
				// Today's mileage counts only when the snapshot's first-mileage time falls on
				// today. A value outside the range from 0 to 1000000 is reported as "0", while
				// mileage keeps the raw difference.
				if(todayFirstTotalMileageTime!=null&&todayFirstTotalMileageTime.length()>8&&todayFirstTotalMileageTime.substring(0, 8).equals(format.format(new Date()))){
					mileage = (json.getDouble(TOTAL_MILEAGE) ==null?0D:json.getDouble(TOTAL_MILEAGE))-(json.getDouble("todayFirstTotalMileage")==null?0D:json.getDouble("todayFirstTotalMileage"));
					if(mileage>0&&mileage<1000000){
						result.put(TOTAL_MILEAGE,mileage+"");
					}else{
						result.put(TOTAL_MILEAGE,"0");
					}
				}
			}
			List<String> iter = redisClusterService.keys("ne:route:"+did+":"+format.format(new Date())+"*");
			if(iter.size()>0){
				List<String> jo = mget(iter);
				Double runtime = getRouteTime(jo);
				// Route time is in milliseconds, and dividing by 1000, 60 and 60 gives hours, so
				// 5,400,000 ms becomes 1.5.
				result.put("todayRunTime",runtime/1000/60/60+"");
				if(currentWeek&&dayinfo!=null){
					result.put("weekMileage",((dayinfo.getMileage())+(mileage==null?0d:mileage))+"");
					result.put("weekRuntime",(dayinfo.getRunTime())+(new BigDecimal(runtime/1000/60/60).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue())+"");
					// Today counts as one extra run day whenever at least one route key exists.
					result.put("weekRunDays",(dayinfo.getRunDays()+1)+"");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}



	public RedisClusterService getRedisClusterService() {
		return redisClusterService;
	}

	public void setRedisClusterService(RedisClusterService redisClusterService) {
		this.redisClusterService = redisClusterService;
	}

	/**
	 * Each device's entry in the ne:fence hash is a "$"-separated list of fence strings. A fence
	 * string is "<did>_<fenceId>_<points joined by #>_<type>_<notice>_<source>_null". Binding
	 * appends a fence string, and unbinding removes the fence's entry, or deletes the whole field
	 * when that entry is the device's only one.
	 */
	public String vehicleFenceBind(ElectricFence electricFence) {
		String res = "操作成功";
		if(null == electricFence || (electricFence.getBindDidList().size()==0&&electricFence.getUnbindDidList().size()==0)){
			return "参数有误";
		}else{
			Map<String, String> putAllDatas = new HashMap<String, String>();
			List<String> deleteList = new ArrayList<String>();
			List<String> bindDidList = electricFence.getBindDidList();
			if(bindDidList.size()>0){
				String fenceBuff = electricFence.getFenceId()+"_"+org.apache.commons.lang3.StringUtils.join(electricFence.getPointList(),"#")+"_"+electricFence.getFenceType()+"_"+electricFence.getNotice()+"_"+electricFence.getPointSource()+"_null";
				// hmget_list is indexed alongside bindDidList, which relies on the values coming
				// back in the same order as the fields requested.
				List<String> l = redisClusterService.hmget_list(FENCE_KEY,bindDidList);
				for(int i=0;i<l.size();i++) {
					String did = bindDidList.get(i);
					if (l.get(i)==null){
						putAllDatas.put(did, did+"_"+fenceBuff);
					}else{
						putAllDatas.put(did,l.get(i)+"$"+did+"_"+fenceBuff);
					}
				}
			}
			List<String> unbindDidList = electricFence.getUnbindDidList();
			if(unbindDidList.size()>0){
				List<String> l = redisClusterService.hmget_list(FENCE_KEY,unbindDidList);
				for(int i=0;i<l.size();i++) {
					String did = String.valueOf(unbindDidList.get(i));
					if (l.get(i)!=null){
						// The first entry of the fence id is removed. A device whose only entry is
						// that fence has its hash field deleted.
						String[] fenceArray = l.get(i).split("\\$");
						if(fenceArray.length>1){
							for(int j=0;j<fenceArray.length;j++){
								if(fenceArray[j].startsWith(did+"_"+electricFence.getFenceId()+"_")){
									String[] newFence = ArrayUtils.remove(fenceArray, j);
									putAllDatas.put(did,String.join("$",newFence));
									break;
								}
							}
						}else if(fenceArray[0].startsWith(did+"_"+electricFence.getFenceId()+"_")){
							deleteList.add(String.valueOf(unbindDidList.get(i)));
						}
					}
				}
			}

			// All writes go out as one hmset followed by one hdel. A did that appears in both
			// lists keeps the value computed during unbinding.
			if(putAllDatas.size()>0){
				redisClusterService.hmset(FENCE_KEY, putAllDatas);
			}
			if(deleteList.size()>0){
				redisClusterService.hdel(FENCE_KEY,deleteList);
			}
		}
		return res;
	}

	/**
	 * Copies the list into a List<Object> to widen its element type.
	 */
	private  <E> List<Object> toObject(List<E> list) {
		List<Object> objlist = new ArrayList<>();
		for(Object e:list){
			objlist.add(e);
		}
		return objlist;
	}

	/**
	 * Sums end time minus start time, in milliseconds, over route strings with exactly four
	 * underscore-separated parts. A route from 08:00:00 to 08:30:00 adds 1,800,000. Strings with
	 * other shapes are skipped, and unparseable times are printed and skipped.
	 */
	public Double getRouteTime(List<String> route){
		FastDateFormat format = FastDateFormat.getInstance("yyyyMMddHHmmss");
		Double runtime = 0D;
		if(route!=null&&route.size()>0){
			for(String j:route){
				String[] sp = j.split("_");
				if(sp.length==4){
					try {
						runtime +=(format.parse(sp[2]).getTime()-format.parse(sp[0]).getTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

			}
		}
		return runtime;
	}

	public List<String> selectDidsByGroupIdAndVague(String groupId, String vague){
		return  businessInfoService.selectDidList(groupId,vague);
	}

	public Long selectDidsByGroupIdAndVagueIn(String groupId, String vague, Collection<Object> colls) {
		return businessInfoService.selectDidListIn(groupId, vague, colls);
	}

	public Long selectDidsByGroupIdAndVagueTotal(String groupId, String vague){
		return  businessInfoService.selectDidListTotal(groupId,vague);
	}

	//设备统计
	@Override
	public Integer getDevicesCount(String groupId, int offset, String vague){
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		return didList.size();
	}

	//设备统计详情-设备列表
	@Override
	public List<DeviceStatus> getDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague){
		if(offset >0){
			offset = -offset;
		}
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		List<DeviceStatus> reslist = new ArrayList<>();
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		Collection<Object> res = redisClusterService.zrangebyscore("ne:session", false, dt.getTime(), true, System.currentTimeMillis(), true);
		int online = 0;
		for(String did:didList){
			DeviceStatus ds = new DeviceStatus();
			ds.setDid(did);
			if(res.contains(did)){
				ds.setOnline(true);
				online++;
				// The walk stops once more than pageNo * pageSize online devices are seen. The
				// device that triggers the stop is not added.
				if(online>pageNo*pageSize){
					break;
				}
			}else{
				ds.setOnline(false);
			}
			reslist.add(ds);
		}
		Collections.sort(reslist, new Comparator<DeviceStatus>() {
			@Override
			public int compare(DeviceStatus o1, DeviceStatus o2) {
				int a = o1.getOnline()?1:0;
				int b = o2.getOnline()?1:0;
				if(a>b){
					return -1;
				}else if(a<b){
					return 1;
				}else if (a==b){
					return o1.getDid().compareTo(o2.getDid());
				}
				return 0;
			}
		});
		// Slice bounds are clamped. For pageNo 3 and pageSize 10, a list of 25 gives [20, 25), and
		// a list of 15 gives an empty page.
		int startPage = (pageNo-1)*pageSize;
		int endPage = pageNo*pageSize;
		if(startPage<0) startPage = 0;
		if(endPage>reslist.size()) endPage = reslist.size();
		if(startPage>endPage) startPage = endPage;
		List<DeviceStatus> pageList = reslist.subList(startPage, endPage);
		for(DeviceStatus d:pageList){
			String did = d.getDid();
			d.setCharge(redisClusterService.hexists("ne:charge",did));
			d.setLock(redisClusterService.hexists("ne:lock",did));
		}
		return pageList;
	}

	/**
	 * online is counted by the database among the session members in the window, and offline is
	 * the group's total minus that count.
	 */
	@Override//设备统计详情-在线/离线设备数量
	public Map<String, Long> getOnlineDevicesCount(String groupId, int offset, String vague){
		Map<String,Long> map = new HashMap<>();
		if(offset>0){
			offset = -offset;
		}
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		System.out.println(FastDateFormat.getInstance("yyyyMMddHHmmss").format(dt));
		Collection<Object> colls = redisClusterService.zrangebyscore("ne:session", false, dt.getTime(), true, System.currentTimeMillis(), true);
		log.info("online:"+colls.size());
		long online = selectDidsByGroupIdAndVagueIn(groupId,vague,colls);
		long count = selectDidsByGroupIdAndVagueTotal(groupId,vague);
		map.put("online",online);
		map.put("offline",count-online);
		return map;
	}

	//设备统计详情-在线设备详情列表
	@Override
	public List<DeviceStatus> getOnlineDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague){
		if(offset>0) offset=-offset;
		List<DeviceStatus> reslist = new ArrayList<>();
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		System.out.println(FastDateFormat.getInstance("yyyyMMddHHmmss").format(dt));
		Collection<Object> colls = redisClusterService.zrangebyscore("ne:session", false, dt.getTime(), true, System.currentTimeMillis(), true);
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		for(String did:didList){
			DeviceStatus ds = new DeviceStatus();
			ds.setDid(did);
			if(colls.contains(did)){
				ds.setOnline(true);
				reslist.add(ds);
			}
			if(reslist.size()>pageNo*pageSize){
				break;
			}
		}
		Collections.sort(reslist, new Comparator<DeviceStatus>() {
			@Override
			public int compare(DeviceStatus o1, DeviceStatus o2) {
				return o1.getDid().compareTo(o2.getDid());
			}
		});
		int startPage = (pageNo-1)*pageSize;
		int endPage = pageNo*pageSize;
		if(startPage<0) startPage = 0;
		if(endPage>reslist.size()) endPage = reslist.size();
		if(startPage>endPage) startPage = endPage;
		List<DeviceStatus> pageList = reslist.subList(startPage, endPage);
		for(DeviceStatus d:pageList){
			String did = d.getDid();
			d.setCharge(redisClusterService.hexists("ne:charge",did));
			d.setLock(redisClusterService.hexists("ne:lock",did));
		}
		return pageList;
	}

	/**
	 * Subtracts the group's devices with a session in the window from the group's device count.
	 */
	@Override//设备统计详情-离线设备数量
	public Integer getOfflineDevicesCount(String groupId, int offset, String vague){
		if(offset >0){
			offset = -offset;
		}
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		Collection<Object> colls = redisClusterService.zrangebyscore("ne:session", false, dt.getTime(), true, System.currentTimeMillis(), true);
		System.out.println("online:"+colls.size());
		return didList.size()-selectDidsByGroupIdAndVagueIn(groupId,vague,colls).intValue();
	}

	/**
	 * Offline means a session score from 0 up to the cutoff. Devices with no ne:session entry at
	 * all are not listed.
	 */
	@Override//设备统计详情-离线设备详情列表
	public List<DeviceStatus> getOfflineDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague){
		if(offset>0){
			offset = -offset;
		}
		List<DeviceStatus> reslist = new ArrayList<>();
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		Collection<Object> colls = redisClusterService.zrangebyscore("ne:session", false, 0, true, dt.getTime(), true);
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		for(String did:didList){
			DeviceStatus ds = new DeviceStatus();
			ds.setDid(did);
			if(colls.contains(did)){
				ds.setOnline(false);
				ds.setCharge(redisClusterService.hexists("ne:charge",did));
				ds.setLock(redisClusterService.hexists("ne:lock",did));
				reslist.add(ds);
			}
			if(reslist.size()>pageNo*pageSize){
				break;
			}
		}
		Collections.sort(reslist, new Comparator<DeviceStatus>() {
			@Override
			public int compare(DeviceStatus o1, DeviceStatus o2) {
				return o1.getDid().compareTo(o2.getDid());
			}
		});
		int startPage = (pageNo-1)*pageSize;
		int endPage = pageNo*pageSize;
		if(startPage<0) startPage = 0;
		if(endPage>reslist.size()) endPage = reslist.size();
		if(startPage>endPage) startPage = endPage;
		List<DeviceStatus> pageList = reslist.subList(startPage, endPage);
		for(DeviceStatus d:pageList){
			String did = d.getDid();
			d.setCharge(redisClusterService.hexists("ne:charge",did));
			d.setLock(redisClusterService.hexists("ne:lock",did));
		}
		return pageList;
	}

	/**
	 * Counts the entries that the ne:charge hash lookup returns for the group's devices.
	 */
	@Override//设备统计详情-充电设备数量
	public Integer getChargeDevicesCount(String groupId, int offset, String vague){
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		Map<Object,Object> m = redisClusterService.hmget("ne:charge",new HashSet<>(didList));
		return m.size();
	}

	/**
	 * The hash value is a yyyyMMddHHmmss number. Because the cutoff is formatted the same way,
	 * comparing the two longs follows time order, and a value after the cutoff counts as online.
	 */
	@Override//设备统计详情-充电设备详情列表
	public List<DeviceStatus> getChargeDevicesDetail(String groupId, int pageNo, int pageSize, int offset, String vague){
		if(offset>0){
			offset = -offset;
		}
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		Map<Object,Object> m = redisClusterService.hmget("ne:charge",new HashSet<>(didList));
		List<DeviceStatus> resList = new ArrayList<>();
		DateTime dt = DateUtil.offsetMinute(new Date(), offset);
		Long preTime = Long.parseLong(FastDateFormat.getInstance("yyyyMMddHHmmss").format(dt));
		int online = 0;
		for(Object key:m.keySet()){
			Object value = m.get(key);
			if(!didList.contains(key.toString())){
				continue;
			}
			DeviceStatus ds = new DeviceStatus();
			ds.setDid(key.toString());
			ds.setCharge(true);
			Long latestTime = Long.parseLong(value.toString());
			if(latestTime<=preTime){
				ds.setOnline(false);
				resList.add(ds);
			}else{
				ds.setOnline(true);
				online++;
				resList.add(ds);
				if(online>pageNo*pageSize){
					break;
				}
			}
		}
		// The online-first, then did, ordering is applied when more than one entry was collected.
		if(resList.size()>1){
			Collections.sort(resList, new Comparator<DeviceStatus>() {
				@Override
				public int compare(DeviceStatus o1, DeviceStatus o2) {
					int a = o1.getOnline()?1:0;
					int b = o2.getOnline()?1:0;
					if(a>b){
						return -1;
					}else if(a<b){
						return 1;
					}else if(a==b){
						return o1.getDid().compareTo(o2.getDid());
					}
					return 0;
				}
			});
		}
		int startPage = (pageNo-1)*pageSize;
		int endPage = pageNo*pageSize;
		if(startPage<0) startPage = 0;
		if(endPage>resList.size()) endPage = resList.size();
		if(startPage>endPage) startPage = endPage;
		List<DeviceStatus> pageList = resList.subList(startPage, endPage);
		for(DeviceStatus ds:pageList){
			ds.setLock(redisClusterService.hexists("ne:lock",ds.getDid()));
		}
		return pageList;
	}

	//设备统计详情-锁车设备数量
	@Override
	public Integer getLockDevicesCount(String groupId, int offset, String vague){
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		Map<Object,Object> m = redisClusterService.hmget("ne:lock",new HashSet<>(didList));
		return m.size();
	}

	//设备统计详情-锁车设备列表
	@Override
	public List<DeviceStatus> getLockDevicesDetail(String groupId,int pageNo,int pageSize, int offset, String vague){
		if(offset > 0){
			offset = -offset;
		}
		List<String> didList = selectDidsByGroupIdAndVague(groupId,vague);
		Map<Object,Object> m = redisClusterService.hmget("ne:lock",new HashSet<>(didList));
		List<DeviceStatus> resList = new ArrayList<>();
		DateTime dt = DateUtil.offsetMinute(new Date(),offset);
		Long preTime = Long.parseLong(FastDateFormat.getInstance("yyyyMMddHHmmss").format(dt));
		int online = 0;
		for(Object key:m.keySet()){
			Object value = m.get(key);
			if(!didList.contains(key.toString())){
				continue;
			}
			DeviceStatus ds = new DeviceStatus();
			ds.setDid(key.toString());
			ds.setLock(true);
			Long latestTime = Long.parseLong(value.toString());
			if(latestTime <= preTime){
				ds.setOnline(false);
				resList.add(ds);
			}else{
				ds.setOnline(true);
				online++;
				resList.add(ds);
				if(online>pageNo*pageSize){
					break;
				}
			}
		}
		if(resList.size() > 1){
			Collections.sort(resList, new Comparator<DeviceStatus>() {
				@Override
				public int compare(DeviceStatus o1, DeviceStatus o2) {
					int a = o1.getOnline()?1:0;
					int b = o2.getOnline()?1:0;
					if(a>b){
						return -1;
					}else if(a<b){
						return 1;
					}else if(a==b){
						return o1.getDid().compareTo(o2.getDid());
					}
					return 0;
				}
			});
		}
		int startPage = (pageNo-1)*pageSize;
		int endPage = pageNo*pageSize;
		if(startPage<0) startPage=0;
		if(endPage>resList.size()) endPage=resList.size();
		if(startPage > endPage) startPage = endPage;
		List<DeviceStatus> pageList = resList.subList(startPage, endPage);
		for(DeviceStatus ds:pageList){
			ds.setCharge(redisClusterService.hexists("ne:charge",ds.getDid()));
		}
		return pageList;
	}
	/**
	 * Returns the lowercase 32-character hex MD5 of did, the prefix used in can_ne row keys. Every
	 * Java runtime must provide MD5, so the empty-string fallback is not expected in practice.
	 */
	public String md5(String did){
		String md5="";
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
			md5 = ByteUtils.getHexByteString(bytes).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			log.error("md5加密失败:" + did);
		}
		return md5;
	}

	@Override
	public Integer synBusinessInfo(List<SynBusinessInfo> list) {
		return businessInfoService.synBusinessInfo(list);
	}
	/**
	 * Collects GPS mileage rows from each "day_<yyyyMMdd>" table from startDate to endDate
	 * inclusive, tagging each row with its day. A day whose query fails is skipped silently.
	 */
	@Override
	public List<GpsMileageEntity> getGpsMileageInfo(String did,String startDate,String endDate){
		List<GpsMileageEntity> list = new ArrayList<>();
		if (StrUtil.isNotBlank(did) && StrUtil.isNotBlank(startDate) && StrUtil.isNotBlank(endDate)) {
			DateTime startd = DateTime.of(startDate, "yyyyMMdd");
			DateTime endd = DateTime.of(endDate, "yyyyMMdd");
			while(!startd.after(endd)){
				String tname = "day_"+startd.toString("yyyyMMdd");
				try {
					List<GpsMileageEntity> dlist = dayService.selectGpsMileage(did,tname);
					String day = startd.toString("yyyyMMdd");
					dlist.forEach(ds->ds.setDate(day));
					list.addAll(dlist);
				} catch (Exception e) {
				}
				startd = startd.offset(DateField.DAY_OF_YEAR,1);
			}
		}else{
			// Without all three arguments, yesterday's "day_<yyyyMMdd>" table is read for all
			// vehicles (did is null).
			String yesterday = DateTime.now().offset(DateField.DAY_OF_YEAR,-1).toString("yyyyMMdd");
			try {
				List<GpsMileageEntity> dlist = dayService.selectGpsMileage(null,"day_"+yesterday);
				dlist.forEach(ds->ds.setDate(yesterday));
				list.addAll(dlist);
			}catch (Exception e){

			}
		}
		return list;
	}

	/**
	 * Whitespace-only strings count as empty.
	 */
	public boolean notEmptyString(String str){
		if(str==null||str.trim().equals("")){
			return false;
		}
		return true;
	}

	/**
	 * Accepts a single identifier, or one qualified by a single table alias. "mileage" and
	 * "d.mileage" pass, while "a.b.c", "mileage desc" and null fail.
	 */
	private boolean isColumnName(String column){
		return column!=null&&column.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");
	}
}
