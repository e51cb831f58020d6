/*
 * Answers alarm queries for vehicles from three stores: relational statistics tables through
 * alarmMapper and businessInfoService, HBase tables through hbaseService, and Redis through
 * redisClusterService. The statistics methods share one prologue that checks the caller's filters,
 * picks a table from a time mark and a yyyyMMdd day, checks that table with selectCountTable, and
 * then runs a paged mapper query. The HBase readers build row-key ranges from an MD5 of the did
 * plus a time, scan one page, and then probe each side of it to fill the previous-page and
 * next-page keys. The major_alarm methods read, update and re-tag rows whose keys begin with a
 * yyyyMMddHHmmss time. Examinations come from a Redis JSON snapshot, grouped with AlarmSdk.
 */
package uml.api.bigdata.ne.impl.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.format.FastDateFormat;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.toolkit.StringUtils;
import com.github.pagehelper.PageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import sunyu.example.motan.api.HbaseService;
import sunyu.example.motan.api.RedisClusterService;

import uml.api.bigdata.BigDataNeAlarmApi;
import uml.api.bigdata.ne.impl.entity.Business_info;
import uml.api.bigdata.ne.impl.mapper.AlarmMapper;
import uml.api.bigdata.ne.impl.service.Business_infoService;
import uml.api.bigdata.ne.impl.utils.ByteUtils;
import uml.api.bigdata.ne.impl.utils.Constants;
import uml.api.bigdata.ne.impl.utils.MyDateUtil;
import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.AlarmTypes;
import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.Examination;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.MajorAlarmParams;
import uml.api.bigdata.pojo.SyncAlarmParams;
import uml.api.bigdata.pojo.xny.AlarmCarStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmParams;
import uml.api.bigdata.pojo.xny.AlarmStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatistics;
import uml.tech.bigdata.sdkconfig.AlarmSdk;

@Service("bigDataNeAlarmService")
public class BigDataNeAlarmServiceImpl implements BigDataNeAlarmApi {

	private static final Log log = LogFactory.get();
	/**
	 * Runs the relational statistics queries, including selectCountTable, which every statistics
	 * method calls before querying a derived table name.
	 */
	@Resource
	private AlarmMapper alarmMapper;
	/**
	 * Client for the HBase tables "alarm", "can_ne" and "major_alarm". The scan calls pass filters
	 * as String arrays, a start row, a stop row, an optional offset row, a direction and a page
	 * size.
	 */
	@Autowired
	HbaseService hbaseService;

	/**
	 * Holds the per-did realtime JSON under "ne:realtime:<did>" and the hash "ne:major:did" read
	 * by getAlarmCountAndDids.
	 */
	@Autowired
	RedisClusterService redisClusterService;

	/**
	 * Resolves dids by group and runs the car_alarm_day sum and detail queries with a caller-built
	 * Wrapper.
	 */
	@Autowired
	Business_infoService businessInfoService;

	/**
	 * Gives the name and the type for an alarm code in getExaminations. An empty name makes that
	 * code be dropped.
	 */
	@Autowired
	AlarmSdk alarmSdk;

	public RedisClusterService getRedisClusterService() {
		return redisClusterService;
	}

	public void setRedisClusterService(RedisClusterService redisClusterService) {
		this.redisClusterService = redisClusterService;
	}

	public HbaseService getHbaseService() {
		return hbaseService;
	}

	public void setHbaseService(HbaseService hbaseService) {
		this.hbaseService = hbaseService;
	}

	/**
	 * 查询车辆报警记录数据---电机报警表
	 * （查询历史报警数量\故障码\故障等级计算，客户可以根据自己的dids查询某个日\月\周\年的所有数量）
	 * 
	 * @param param
	 * @return
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsVelicleAllStatistics(AlarmStatisticParam param) {
		// A comma-separated dids string becomes didlist. Without dids, a groupId is required, or
		// the method returns null before any query.
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		// Both timeMark and day must be present. Otherwise the method falls through to the null at
		// the end.
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				// Today is formatted with the same yyyyMMdd pattern, so the day check below is a
				// plain string comparison.
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				// Only mark "1" for the current day reads the base "alarm" table. Every other
				// mark, or any earlier day, derives a dated table name through getTableName.
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {

					// A day that does not parse as yyyyMMdd is caught below and gives null.
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					// A zero from selectCountTable for the derived name stops the query with null,
					// so the mapper never runs against that name.
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			// The mapper reads the table name from param, so it must be set before the query call.
			param.setTableName(tname);
			// code, level and model are each split on commas into the lists the mapper filters on.
			// Empty strings leave those lists unset.
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			// The MyBatis-Plus Page carries pageNum and pageSize into the mapper. Its total and
			// page count are read back after the call.
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsVelicleAllStatistics(p, param);
			p.setRecords(list);
			// PageInfo is built from the list, but the totals and current page are then
			// overwritten from p, so the counts match the paged query rather than the list size.
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}

	/**
	 * Same prologue and paging as getAlarmsVelicleAllStatistics. Only the mapper statement
	 * differs, here grouping by level.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsVelicleLevelStatistics(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsVelicleLevelStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}

	/**
	 * Same flow as the vehicle level statistics, but with the code mapper statement.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsVelicleCodeStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;

	}
	/**
	 * Chart variant of the code statistics: the caller's pageNum and pageSize are ignored.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			//不分页
			Page<AlarmStatistics> p = new Page<>(1, 10000);
			// The page built on the line above always asks for page 1 of 10000 rows, so a chart
			// receives every row up to that cap in one call.
			List<AlarmStatistics> list = alarmMapper.getAlarmsVelicleCodeStatistics_chart(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;

	}

	/**
	 * Chart variant of the model statistics, with the same fixed single page of up to 10000 rows.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics_chart(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			//不分页
			Page<AlarmStatistics> p = new Page<>(1, 10000);
			List<AlarmStatistics> list = alarmMapper.getAlarmsModelCodeStatistics_chart(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;

	}

	/**
	 * 查询报警记录数据---电机报警表 （查询历史报警数量\故障码\故障等级计算，客户可以根据自己的dids查询某个日\月\周\年的所有数量）
	 * 
	 * @param param
	 * @return
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsModelAllStatistics(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsModelAllStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}

	/**
	 * Same flow, using the model-by-level mapper statement.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsModelLevelStatistics(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsModelLevelStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}

	/**
	 * Same flow, using the model-by-code mapper statement.
	 */
	@Override
	public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics(AlarmStatisticParam param) {
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getAlarmsModelCodeStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}
	

	/**
	 * Maps a time mark to an alarm table name. "1" gives alarm_day_ plus yyyyMMdd of day. "2"
	 * gives alarm_week_ plus yyyyMMdd of the date that MyDateUtil.getMondayDayOfWeek returns for
	 * day. "3" gives alarm_month_ plus yyyyMM. "4" gives alarm_year_ plus yyyy. "5" gives the
	 * undated alarm_statistics. Any other mark gives the base "alarm".
	 */
	public String getTableName(String marked,Date day) {
		String tname = "";
		// marked must be non-null, because equals is called on it. The statistics callers
		// guarantee this by checking timeMark first.
		if (marked.equals("1")) {
			tname = "alarm_day_" + FastDateFormat.getInstance("yyyyMMdd").format(day);
		} else if (marked.equals("2")) {
			Date d = MyDateUtil.getMondayDayOfWeek(day);
			tname = "alarm_week_" + FastDateFormat.getInstance("yyyyMMdd").format(d);
		} else if (marked.equals("3")) {
			tname = "alarm_month_" + FastDateFormat.getInstance("yyyyMM").format(day);
		} else if (marked.equals("4")) {
			tname = "alarm_year_" + FastDateFormat.getInstance("yyyy").format(day);
		} else if (marked.equals("5")) {
			tname = "alarm_statistics";
		}else {
			tname = "alarm";
		}
		return tname;
	}
	/**
	 * Mirror of getTableName for the car_ tables. For an unknown mark it falls back to
	 * "car_alarm_day", not a plain base table.
	 */
	public String getCarTableName(String marked,Date day) {
		String tname = "";
		if (marked.equals("1")) {
			tname = "car_alarm_day_" + FastDateFormat.getInstance("yyyyMMdd").format(day);
		} else if (marked.equals("2")) {
			Date d = MyDateUtil.getMondayDayOfWeek(day);
			tname = "car_alarm_week_" + FastDateFormat.getInstance("yyyyMMdd").format(d);
		} else if (marked.equals("3")) {
			tname = "car_alarm_month_" + FastDateFormat.getInstance("yyyyMM").format(day);
		} else if (marked.equals("4")) {
			tname = "car_alarm_year_" + FastDateFormat.getInstance("yyyy").format(day);
		} else if (marked.equals("5")) {
			tname = "car_alarm_statistics";
		}else {
			tname = "car_alarm_day";
		}
		return tname;
	}

	/**
	 * Stand-alone entry point that prints the week table name derived from a fixed day. No service
	 * method uses it.
	 */
	public static void main(String[] args) {
		
		try {
			
			Date d=MyDateUtil.getMondayDayOfWeek(FastDateFormat.getInstance("yyyyMMdd").parse("20181126"));
			String tname = "alarm_week_" + FastDateFormat.getInstance("yyyyMMdd").format(d);
			System.out.println(tname);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 报警等级数量
	 */
	@Override
	public List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam param) {
		// Unpaged version of the shared prologue. It returns the mapper list directly, null on the
		// same early exits, and no PageInfo.
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "alarm";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getCode()))
				param.setCodeList(Arrays.asList(param.getCode().split(",")));
			if (StringUtils.isNotEmpty(param.getLevel()))
				param.setLevelList(Arrays.asList(param.getLevel().split(",")));
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			// No Page is passed here, so every grouped level row comes back in one list.
			List<AlarmStatistics> list = alarmMapper.getAlarmsLevelStatistics(param);

			return list;
		}
		return null;
	}
	/**
	 * 查询时间段内的报警记录---报警表
	 */
	@Override
	public HbasePage getTimeSegmentAlarm(AlarmParams params) {
		// A rowkey in params short-circuits to a single-row get from table "alarm", family
		// "alarm". The time range and filters are ignored.
		if(params!=null&&StringUtils.isNotEmpty(params.getRowkey())){
			return getInfoByRowkey("alarm","alarm",params.getRowkey());
		}
		// Otherwise the did is hashed (isMd5 true) and the alarm table is scanned by time range.
		return getAlarms(params.getDid(), true, params.getStartTime(), params.getEndTime(),
				params.isReversed(), params.getPageSize(), params.getStartRowkey(), "alarm", "alarm",
				params.getCode(), params.getLevel(), params.getShowColumns(), params.isFilterIfMissing());
	}

	/**
	 * 根据rowkey获取信息
	 * 
	 * @param table
	 * @param f
	 * @param rowkey
	 * @return
	 */
	public HbasePage getInfoByRowkey(String table, String f, String rowkey) {

		// The page holds exactly one row, the value hbaseService.get returns. No neighbour-page
		// keys are set.
		HbasePage hbasePage = new HbasePage();

		List<Map> list = new ArrayList<Map>();
		Map cans = hbaseService.get(table, f, rowkey);
		list.add(cans);
		hbasePage.setRows(list);
		return hbasePage;
	}
	/**
	 * 获取电机报警
	 * 
	 * @param did：车辆唯一标识
	 * @param isMd5：did是否加密
	 * @param startTime：报警的开始时间
	 * @param endTime：报警的结束时间
	 * @param reverse：是否按照开始时间和结束时间倒序（为空时false）
	 * @param pageSize：显示条数
	 * @param startRowKey：初始rowkey
	 * @param tableName：表名
	 * @param familyName：列族
	 * @param code：报警码
	 * @param level：报警等级
	 * @param showColumns：显示哪些字段（逗号隔开）
	 * @param filterIfMissing：未使用
	 * @return
	 */
	private HbasePage getAlarms(String did, boolean isMd5, String startTime, String endTime, Boolean reverse,
			Integer pageSize, String startRowKey, String tableName, String familyName, String code, String level,
			String showColumns, boolean filterIfMissing) {
		// The page keeps the caller's did before it is replaced by its MD5 hex below.
		HbasePage hbasePage = new HbasePage();
		hbasePage.setDid(did);
		if (isMd5) {
			try {
				// Row keys begin with the lower-case hex MD5 of the did bytes (platform default
				// charset), followed by "_" and a yyyyMMddHHmmss time.
				byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
				did = ByteUtils.getHexByteString(bytes).toLowerCase();
			} catch (NoSuchAlgorithmException e) {
				// If MD5 is unavailable, the plain did stays in use as the key prefix.
				log.error("md5加密失败:" + did);
			}
		}
		// A blank did returns a page with only did set and no rows.
		if (StrUtil.isNotBlank(did)) {
			boolean reversed = false;
			if (reverse != null) {
				reversed = reverse;
			}

			// Each filter is a String array of column, operator, value and "1", interpreted by
			// hbaseService.scan. code and level are exact-match filters.
			List<String[]> filterList = new ArrayList<>();

			if (StringUtils.isNotEmpty(code)) {
				String[] aa = { "code", "=", code, "1" };
				filterList.add(aa);
			}
			if(StringUtils.isNotEmpty(level)){
				
				String[] aa = { "level", "=", level, "1" };
				filterList.add(aa);
			} 
			String startRow = did + "_";
			String stopRow = did + "_";

			// Missing bounds default to a fixed early time and to the current time, so an empty
			// range still scans everything for the did up to now.
			if (StrUtil.isBlank(startTime)) {
				startTime = "20000101000000";
			}

			if (StrUtil.isBlank(endTime)) {
				endTime = FastDateFormat.getInstance("yyyyMMddHHmmss").format(new Date());
			}
			// A reversed scan runs from the later key to the earlier one, so the bounds swap. For
			// example, reversed with start S and end E scans from did_E down to did_S.
			if (reversed) {
				startRow = did + "_" + endTime;
				stopRow = did + "_" + startTime;
			} else {
				startRow = did + "_" + startTime;
				stopRow = did + "_" + endTime;
			}

			// startRowKey, when given, is the offset the page continues from inside the range.
			// showColumns is split on commas, and null means all columns.
			List<Map<String, Object>> cans = hbaseService.scan(tableName, familyName, startRow, stopRow, startRowKey, reverse,
					pageSize, showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
			// Each row is copied into a new HashMap for the page's raw Map rows.
			List<Map> mapList = new ArrayList<>();
			if (cans != null && cans.size() > 0) {
				cans.forEach(m -> {
					Map infomap = new HashMap<>();
					m.keySet().forEach(key -> infomap.put(key, m.get(key)));
					mapList.add(infomap);
				});
			}
			hbasePage.setRows(mapList);
			// The neighbour probes need the first and last rowKey of this page, so they run only
			// when the page has rows.
			if (hbasePage.getRows().size() > 0) {
				String currentPageFirstRowKey = (String) hbasePage.getRows().get(0).get("rowKey");
				String currentPageLastRowKey = (String) hbasePage.getRows().get(hbasePage.getRows().size() - 1)
						.get("rowKey");
				// KeyOnlyFilter is appended only after the main scan, so it affects just the
				// probes, which read nothing but rowKey.
				filterList.add(new String[] { "KeyOnlyFilter" });
				// The next-page probe continues from the last row toward stopRow in the page's own
				// direction. The previous-page probe goes from the first row back toward startRow
				// in the opposite direction. Both ask for pageSize + 1 rows, because index 0 is
				// the boundary row itself.
				if (reversed) {
					calculationNextPageInfo(hbasePage, tableName, familyName, currentPageLastRowKey, stopRow, null,
							reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
					calculationPrePageInfo(hbasePage, tableName, familyName, currentPageFirstRowKey, startRow, null,
							!reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
				} else {
					calculationPrePageInfo(hbasePage, tableName, familyName, currentPageFirstRowKey, startRow, null,
							!reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
					calculationNextPageInfo(hbasePage, tableName, familyName, currentPageLastRowKey, stopRow, null,
							reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
				}
			}
		}
		return hbasePage;
	}

	/**
	 * 计算前面页信息
	 * 
	 * @param hbasePage
	 * @param tableName
	 * @param family
	 * @param startRow
	 * @param stopRow
	 * @param startRowKey
	 * @param reverse
	 * @param pageSize
	 * @param showColumns
	 * @param filters
	 */
	private void calculationPrePageInfo(HbasePage hbasePage, String tableName, String family, String startRow,
			String stopRow, String startRowKey, boolean reverse, int pageSize, List<String> showColumns,
			List<String[]> filters) {
		// The scan walks away from the current page, so list[1] is the previous page's row nearest
		// the current one, its last, and the final element is its first. With pageSize 10 the
		// probe asks for 11 rows. Index 0 is skipped as the boundary row, leaving up to 10 keys
		// for the previous page.
		List<Map<String, Object>> list = hbaseService.scan(tableName, family, startRow, stopRow, startRowKey,
				 reverse, pageSize, showColumns, filters);
		// With only the boundary row, or none, no earlier page exists and both previous-page keys
		// stay unset.
		if (list.size() > 1) {
			hbasePage.setPrePageLastRowKey(list.get(1).get("rowKey").toString());
			hbasePage.setPrePageFirstRowKey(list.get(list.size() - 1).get("rowKey").toString());
		}
		
		
	}

	/**
	 * 计算后一页信息
	 * 
	 * @param hbasePage
	 * @param tableName
	 * @param family
	 * @param startRow
	 * @param stopRow
	 * @param startRowKey
	 * @param reverse
	 * @param pageSize
	 * @param showColumns
	 * @param filters
	 */
	private void calculationNextPageInfo(HbasePage hbasePage, String tableName, String family, String startRow,
			String stopRow, String startRowKey, boolean reverse, int pageSize, List<String> showColumns,
			List<String[]> filters) {
		// This probe runs in the page's own direction, so list[1] is the next page's first key and
		// the final element is its last. One row or fewer leaves the next-page keys unset.
		List<Map<String, Object>> list = hbaseService.scan(tableName, family, startRow, stopRow, startRowKey,
				 reverse, pageSize, showColumns, filters);
		if (list.size() > 1) {
			hbasePage.setNextPageFirstRowKey(list.get(1).get("rowKey").toString());
			hbasePage.setNextPageLastRowKey(list.get(list.size() - 1).get("rowKey").toString());
		}
		
	}

	/**
	 * 查询车辆报警详情
	 */
	@Override
	public HbasePage getAlarmDetails(AlarmParams params) {
		// Same shape as getTimeSegmentAlarm, but reads table "can_ne", family "can", by rowkey or
		// by time-range scan.
		if(params!=null&&StringUtils.isNotEmpty(params.getRowkey())){
			return getInfoByRowkey("can_ne","can",params.getRowkey());
		}
		return getAlarmsDetails(params.getDid(), true, params.getStartTime(), params.getEndTime(),
				params.isReversed(), params.getPageSize(), params.getStartRowkey(), "can_ne", "can",
				params.getCode(), params.getLevel(), params.getShowColumns(), params.isFilterIfMissing());
	}

	/**
	 * 获取电机报警详情
	 * @param did
	 * @param isMd5
	 * @param startTime
	 * @param endTime
	 * @param reverse
	 * @param pageSize
	 * @param startRowKey
	 * @param tableName
	 * @param familyName
	 * @param code
	 * @param level
	 * @param showColumns
	 * @param filterIfMissing
	 * @return
	 */
    HbasePage getAlarmsDetails(String did, boolean isMd5, String startTime, String endTime, Boolean reverse,
			Integer pageSize, String startRowKey, String tableName, String familyName, String code, String level,
			String showColumns, boolean filterIfMissing) {
		// Differs from getAlarms in two ways. A time range applies only when both startTime and
		// endTime are given. The filters match column "2810" by containment of code and of level,
		// rather than by equality on code or level.
		HbasePage hbasePage = new HbasePage();
		hbasePage.setDid(did);
		if (isMd5) {
			try {
				byte[] bytes = MessageDigest.getInstance("MD5").digest(did.getBytes());
				did = ByteUtils.getHexByteString(bytes).toLowerCase();
			} catch (NoSuchAlgorithmException e) {
				log.error("md5加密失败:" + did);
			}
		}
		if (StrUtil.isNotBlank(did)) {
			String startRow = did + "_";
			String stopRow = did + "_";

			boolean reversed = false;
			if (reverse != null) {
				reversed = reverse;
			}

			List<String[]> filterList = new ArrayList<>();

			if (StringUtils.isNotEmpty(level)) {
				String[] aa = { Constants.ALARMS, "contains", level, "1" };
				filterList.add(aa);
			}

			if (StringUtils.isNotEmpty(code)) {
				String[] aa = { Constants.ALARMS, "contains", code, "1" };
				filterList.add(aa);
			} 

			// Without both times, startRow and stopRow are both did + "_", and the scan is bounded
			// only by the prefix the service derives from them.
			if (StrUtil.isNotBlank(startTime) && StrUtil.isNotBlank(endTime)) {
				if (reversed) {
					startRow = did + "_" + endTime;
					stopRow = did + "_" + startTime;
				} else {
					startRow = did + "_" + startTime;
					stopRow = did + "_" + endTime;
				}
			}

			List<Map<String, Object>> cans = hbaseService.scan(tableName, familyName, startRow, stopRow, startRowKey, reverse,
					pageSize, showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
			List<Map> mapList = new ArrayList<>();
			if (cans != null && cans.size() > 0) {
				cans.forEach(map -> {
					Map m = new HashMap<>();
					map.keySet().forEach(key -> m.put(key, map.get(key)));
					mapList.add(m);
				});
			}
			hbasePage.setRows(mapList);
			if (hbasePage.getRows().size() > 0) {
				String currentPageFirstRowKey = (String) hbasePage.getRows().get(0).get("rowKey");
				String currentPageLastRowKey = (String) hbasePage.getRows().get(hbasePage.getRows().size() - 1)
						.get("rowKey");
				// As in getAlarms, the key-only filter is added after the main scan, for the
				// neighbour probes only.
				filterList.add(new String[] { "KeyOnlyFilter" });
				if (reversed) {
					calculationNextPageInfo(hbasePage, tableName, familyName, currentPageLastRowKey, stopRow, null,
							reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
					calculationPrePageInfo(hbasePage, tableName, familyName, currentPageFirstRowKey, startRow, null,
							!reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);

				} else {
					calculationPrePageInfo(hbasePage, tableName, familyName, currentPageFirstRowKey, startRow, null,
							!reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);
					calculationNextPageInfo(hbasePage, tableName, familyName, currentPageLastRowKey, stopRow, null,
							reversed, pageSize + 1,
							showColumns == null ? null : Arrays.asList(showColumns.split(",")), filterList);

				}
			}
		}
		return hbasePage;
	}

	@Override
	public Examination getExaminations(String did) {
		// An empty Examination, with no types set, comes back when the Redis JSON cannot be
		// parsed.
		Examination exa = new Examination();
		// The realtime snapshot for the did is a JSON object. Fields "2810", "2802", "2804",
		// "2806" and "2808" each hold alarm codes separated by '|'.
		String realtime = redisClusterService.get("ne:realtime:" + did);
		List<String> alarmList = new ArrayList<>();
		if (StringUtils.isNotEmpty(realtime)) {
			JSONObject json = JSONObject.parseObject(realtime);
			if (json == null)
				return exa;
			if (json.containsKey(Constants.ALARMS)) {
				String alarms = json.getString(Constants.ALARMS);
				// The split pattern is escaped because split takes a regex. Blank pieces, such as
				// those from leading or doubled separators, are skipped.
				for (String a : alarms.split("\\|")) {
					if (StrUtil.isNotBlank(a))
						alarmList.add(a);
				}

			}
			if (json.containsKey(Constants.ALARMS_NEW)) {
				String alarms = json.getString(Constants.ALARMS_NEW);
				for (String a : alarms.split("\\|")) {
					if (StrUtil.isNotBlank(a))
						alarmList.add(a);
				}
			}
			if (json.containsKey(Constants.REES_DEVICE_FAULT_CODELIST)) {
				String alarms = json.getString(Constants.REES_DEVICE_FAULT_CODELIST);
				for (String a : alarms.split("\\|")) {
					if (StrUtil.isNotBlank(a))
						alarmList.add(a);
				}
			}
			if (json.containsKey(Constants.DRIVE_MOTOR_FAULT_CODELIST)) {
				String alarms = json.getString(Constants.DRIVE_MOTOR_FAULT_CODELIST);
				for (String a : alarms.split("\\|")) {
					if (StrUtil.isNotBlank(a))
						alarmList.add(a);
				}
			}
			if (json.containsKey(Constants.ENGINE_FAULTLIST)) {
				String alarms = json.getString(Constants.ENGINE_FAULTLIST);
				for (String a : alarms.split("\\|")) {
					if (StrUtil.isNotBlank(a))
						alarmList.add(a);
				}
			}
		}
		Map<String, Map<String, List<String>>> map = new HashMap<>();
		Map<String, Integer> highestMap = new HashMap<>();

		if (alarmList.size() > 0) {
			for (String ac : alarmList) {
				// 1 查询报警名称
				String alarmName = alarmSdk.getName(ac);
				if (StrUtil.isNotEmpty(alarmName)) {
					// 2 获取报警类型
					String alarmType = alarmSdk.getType(ac);
					// The level is the code's last character. A code ending in '3' files its name
					// under "level3". A non-digit last character makes parseInt below throw.
					String alarmLevel = "level" + ac.substring(ac.length() - 1);

					// 2.1 获取每种报警类型
					Map<String, List<String>> alarmDetail = map.getOrDefault(alarmType, new HashMap<>());

					// 2.2 获取报警等级对应的报警描述
					List<String> alarms = alarmDetail.getOrDefault(alarmLevel, new ArrayList<>());

					// 2.3 获取最高报警等级
					int lev = highestMap.getOrDefault(alarmType, -1);
					// highestMap starts at -1 per type, so the first code always sets it. For a
					// type whose codes end in 1 and then 3, the stored value becomes 3.
					if (Integer.parseInt(ac.substring(ac.length() - 1)) > lev) {
						highestMap.put(alarmType, Integer.parseInt(ac.substring(ac.length() - 1)));
					}

					// 3 过滤后的类型，等级，环节存起来
					alarms.add(alarmName);
					alarmDetail.put(alarmLevel, alarms);
					map.put(alarmType, alarmDetail);
				}

			}
		}
		List<AlarmTypes> listat = new ArrayList<>();
		// Every type in map also has a highestMap entry, because both are written for the same
		// named code.
		map.forEach((k, v) -> {
			AlarmTypes at = new AlarmTypes();
			at.setHighestAlarmType(highestMap.get(k));
			at.setName(k);
			at.setAlarms(v);
			listat.add(at);
		});
		exa.setTypes(listat);
		return exa;
	}

	@Override
	public List<MajorAlarmParams> getMajorAlarms(MajorAlarmParams params) {
		String startTime = params.getStartTime();
		String endTime = params.getEndTime();
		String did = params.getDid();
		// For a reversed scan the bounds swap. Each time then passes through
		// ByteUtils.lastCharAsciiAddOne or lastCharAsciiSubOne, chosen by which end of the scan it
		// is.
		if (params.isResverse()) {
			String midTime = endTime;
			endTime = startTime;
			startTime = midTime;
			startTime = ByteUtils.lastCharAsciiAddOne(startTime);
			endTime = ByteUtils.lastCharAsciiSubOne(endTime);
		} else {
			startTime = ByteUtils.lastCharAsciiSubOne(startTime);
			endTime = ByteUtils.lastCharAsciiAddOne(endTime);
		}
		// major_alarm keys start with the time, so the bounds are the adjusted times followed by
		// "_", with did and code appended when known.
		String startRowkey = startTime + "_";
		String endRowkey = endTime + "_";
		
		List<String[]> filters = new ArrayList<>();

		// With a code, both bounds become time_did_code and an exact code filter is added. Without
		// one, they end in time_did_. Either way a did containment filter is added too.
		if (StrUtil.isNotBlank(did)) {
			if(StrUtil.isNotBlank(params.getCode())) {
				startRowkey+= did+"_"+params.getCode();
				endRowkey+= did+"_"+params.getCode();
			
				filters.add(new String[] {"code","=",params.getCode(),"1"});
			}else {
				startRowkey += did + "_";
				endRowkey += did + "_";
			}
			filters.add(new String[] {"did","contains",did,"1"});
		}
	
		//vin
		if(StrUtil.isNotBlank(params.getVin())) {
			filters.add(new String[] {"vin","contains",params.getVin(),"1"});
		}
		//集团
		if(StrUtil.isNotBlank(params.getGroupId())) {
			// A cascading query matches groupPath containing #<groupId>#, so descendant groups
			// match. Otherwise groupId must be equal.
			if(!params.isCascade()) {
				filters.add(new String[] {"groupId","=",params.getGroupId(),"1"});
			}else {
				filters.add(new String[] {"groupPath","contains","#"+params.getGroupId()+"#","1"});
			}
		}
		//管理人
		if(StrUtil.isNotBlank(params.getManager())) {
			filters.add(new String[] {"manager","=",params.getManager(),"1"});
		}
		//联系电话
		if(StrUtil.isNotBlank(params.getManagerPhone())) {
			filters.add(new String[] {"managePhone","=",params.getManagerPhone(),"1"});
		}
		//所属单位
		if(StrUtil.isNotBlank(params.getManagerDept())) {
			filters.add(new String[] {"manageDept","=",params.getManagerDept(),"1"});
		}
		//lpn
		if(StrUtil.isNotBlank(params.getLpn())) {
			filters.add(new String[] {"lpn","contains",params.getLpn(),"1"});
		}
		//manageResult
		if(StrUtil.isNotBlank(params.getManageResult())) {
			filters.add(new String[] {"manageResult","=",params.getManageResult(),"1"});
		}
		//type
		if(StrUtil.isNotBlank(params.getType())) {
			filters.add(new String[] {"type","=",params.getType(),"1"});
		}
		
		// The caller's start rowkey becomes the scan offset after adjusting its last character
		// toward the direction of travel.
		String pageRowkey=null ;
		if(StrUtil.isNotBlank(params.getStartRowkey())) {
			if(!params.isResverse()) {
				pageRowkey=ByteUtils.lastCharAsciiAddOne(params.getStartRowkey());
			}else {
				pageRowkey=ByteUtils.lastCharAsciiSubOne(params.getStartRowkey());
			}
		}
		// No column list is passed, so each row returns every column of family "ne".
		List<Map<String, Object>> alarms = hbaseService.scan("major_alarm", "ne", startRowkey, endRowkey, pageRowkey,
				params.isResverse(), params.getPageSize(), null, filters);
		List<MajorAlarmParams> res = new ArrayList<>();
		// Values come from the "ne" family map. A missing column becomes "", which keeps the
		// toString calls from failing on absent keys.
		alarms.forEach(m -> {
			String rk= m.get("rowKey").toString();
			Map alarmMap= (Map) m.get("ne");
			MajorAlarmParams fa=new MajorAlarmParams();
			fa.setCode(alarmMap.getOrDefault("code", "").toString());
			fa.setStartTime(alarmMap.getOrDefault("startTime", "").toString());
			fa.setStartLon(alarmMap.getOrDefault("startLon", "").toString());
			fa.setStartLat(alarmMap.getOrDefault("startLat", "").toString());
			fa.setEndTime(alarmMap.getOrDefault("endTime", "").toString());
			fa.setEndLon(alarmMap.getOrDefault("endLon", "").toString());
			fa.setEndLat(alarmMap.getOrDefault("endLat", "").toString());
			fa.setDid(alarmMap.getOrDefault("did", "").toString());
			fa.setVin(alarmMap.getOrDefault("vin","").toString());
			fa.setLpn(alarmMap.getOrDefault("lpn", "").toString());
			fa.setGroupId(alarmMap.getOrDefault("groupId", "").toString());
			fa.setGroupName(alarmMap.getOrDefault("groupName", "").toString());
			fa.setType(alarmMap.getOrDefault("type", "").toString());
			// The alarm name is read from column "2810".
			fa.setName(alarmMap.getOrDefault(Constants.ALARMS, "").toString());
			fa.setManageProcess(alarmMap.getOrDefault("manageProcess", "").toString());
			fa.setManager(alarmMap.getOrDefault("manager", "").toString());
			fa.setManagerDept(alarmMap.getOrDefault("manageDept", "").toString());
			fa.setManageResult(alarmMap.getOrDefault("manageResult", "").toString());
			fa.setManagerName(alarmMap.getOrDefault("manageName", "").toString());
			fa.setManagerPhone(alarmMap.getOrDefault("managePhone", "").toString());
			fa.setGroupPath(alarmMap.getOrDefault("groupPath", "").toString());
			fa.setRowkey(rk);
			res.add(fa);
		});
		return res;
	}
	@Override
	public String updateMajoAlarms(MajorAlarmParams updateMajoAlarms) {
		List<Map<String,String>> list=new ArrayList<>();
		Map<String, String> kv=new HashMap<>();
		// kv always carries rowKey. Blank fields are left out, so their existing values in
		// major_alarm stay unchanged.
		kv.put("rowKey", updateMajoAlarms.getRowkey());
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManager())) {
			kv.put("manager", updateMajoAlarms.getManager());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManagerDept())) {
			kv.put("manageDept", updateMajoAlarms.getManagerDept());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManagerName())) {
			kv.put("manageName", updateMajoAlarms.getManagerName());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManagerPhone())) {
			kv.put("managePhone", updateMajoAlarms.getManagerPhone());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManageProcess())) {
			kv.put("manageProcess", updateMajoAlarms.getManageProcess());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getManageResult())) {
			kv.put("manageResult", updateMajoAlarms.getManageResult());
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(updateMajoAlarms.getType())) {
			kv.put("type", updateMajoAlarms.getType());
		}
		
		// rowkey格式: 时间(yyyyMMddHHmmss)_did_报警码
		String[] tdc = updateMajoAlarms.getRowkey().split("_");
		// The rowkey must have at least three '_' parts and a 14-character time. Otherwise nothing
		// is written and an error string comes back.
		if(tdc.length>=3&&tdc[0].length()==14) {
			String endTime= tdc[0];
			// The sibling search runs from the start of the alarm's day, its first eight digits
			// followed by "000000", up to the alarm's own time.
			String startTime= endTime.substring(0, 8)+"000000";
			List<String[]> filters = new ArrayList<>();
			filters.add(new String[] { "did", "=", tdc[1], "1" });
			filters.add(new String[] { "code", "=", tdc[2], "1" });
			filters.add(new String[] { "KeyOnlyFilter"});
			
			// Type "1" retags same-did, same-code rows of type "0". Type "2" retags rows of type
			// "1". Any other type adds no type filter, so every matching row that day is retagged.
			if ("1".equals(updateMajoAlarms.getType())) {
				filters.add(new String[] { "type", "=", "0", "1" });
			} else if ("2".equals(updateMajoAlarms.getType())) {
				filters.add(new String[] { "type", "=", "1", "1" });
			}
			// Up to 100000 matching keys are read, forward and key-only, because only rowKey is
			// used.
			List<Map<String, Object>> alarms = hbaseService.scan("major_alarm", "ne", startTime, endTime, null, false, 100000,
					null, filters);
			// Sibling rows receive only the new type, never the manager fields held in kv.
			alarms.forEach(m->{
				Map<String, String> updateContent=new HashMap<>();
				updateContent.put("rowKey",m.get("rowKey").toString());
				updateContent.put("type", updateMajoAlarms.getType());
				list.add(updateContent);
				
			});
			// kv is appended after the siblings, so the edited row's full field set is the last
			// entry in the put batch.
			list.add(kv);
			hbaseService.put("major_alarm", "ne", list);
		}else {
			return "rowkey有误:"+updateMajoAlarms.getRowkey();
		}
		
		
		return "保存成功";
	}

	@Override
	public String syncGroupInfo(SyncAlarmParams params) {
		String did = params.getDid();
		String groupId = params.getGroupId();
		String groupPath = params.getGroupPath();
		String groupName = params.getGroupName();
		// The scan covers every major_alarm key from a fixed early time up to now.
		String startRow= "19700101000000_";
		String endRow = FastDateFormat.getInstance("yyyyMMddHHmmss").format(new Date())+"_";
		List<String[]> filters = new ArrayList<>();
		// vin and did filters are each optional. With neither, every row in the range has its
		// group fields overwritten.
		if (StrUtil.isNotBlank(params.getVin())) {
			filters.add(new String[] { "vin", "=", params.getVin(), "1" });
		}
		if(StrUtil.isNotBlank(params.getDid())) {
			filters.add(new String[] { "did", "=",did, "1" });
		}
		filters.add(new String[] { "KeyOnlyFilter"});
		List<Map<String, Object>> alarms = hbaseService.scan("major_alarm", "ne", startRow, endRow, null, false, 10000,
				null, filters);
		// Rows are rewritten in batches of 10000 until a scan returns none. Each batch's group
		// fields are put before the next batch is fetched.
		while(alarms.size()>0) {
			List<Map<String,String>> updateRows=new ArrayList<>();
			alarms.forEach(m->{
				String rk= m.get("rowKey").toString();
				Map<String, String>updateInfo=new HashMap<>();
				updateInfo.put("rowKey", rk);
				updateInfo.put("groupId", groupId);
				updateInfo.put("groupName", groupName);
				updateInfo.put("groupPath", groupPath);
				updateRows.add(updateInfo);
			});
			hbaseService.put("major_alarm", "ne", updateRows);
			// The next batch starts from the last key of this one with its final character raised
			// by ByteUtils.lastCharAsciiAddOne.
			String offsetRow = ByteUtils.lastCharAsciiAddOne(alarms.get(alarms.size()-1).get("rowKey").toString());
			alarms= hbaseService.scan("major_alarm", "ne", startRow, endRow, offsetRow, false, 10000,
					null, filters);
			updateRows.clear();
		}
		return "更新成功";
	}

	@Override
	public Map<String, String> getAlarmCountAndDids(String groupId, boolean cascade) {
		Map<String, String> result = new HashMap<>();
		// Without the "ne:major:did" hash the result is just total "0", and no database query
		// runs.
		if(!redisClusterService.exists("ne:major:did")) {
			result.put("total", "0");
			return result;
		}
		Wrapper<Business_info> wrapper = new EntityWrapper();
		// Cascading matches any group whose group_path contains '#<groupId>#'. Otherwise only
		// group_id equal to groupId matches.
		if(cascade) {
			wrapper.like("group_path", "#"+groupId+"#");
		}else {
			wrapper.eq("group_id", groupId); 
		}
		List<String> dids = businessInfoService.selectDid(wrapper);
		// The group's dids go into a HashSet, so duplicates are asked for once, and the hash is
		// read with hmget.
		Map<Object, Object> didlist = redisClusterService.hmget("ne:major:did", new HashSet(dids));
		if(didlist!=null) {
			// total is the number of entries hmget returned. dids is their keys as a JSON array.
			result.put("total",didlist.size()+"");
			result.put("dids", JSONObject.toJSONString(didlist.keySet()));
		}else {
			result.put("total", "0");
		}
		return result;
	}

	@Override
	public Integer sumDayCarAlarm(String groupId,String day) {
		
		// A day rejected by MyDateUtil.checkDay gives null before any query.
		if(!MyDateUtil.checkDay(day))
			return null;
		
		Wrapper<Day> wrapper = new EntityWrapper();

		if(StrUtil.isNotBlank(groupId))
			wrapper.like("group_path", "#" + groupId + "#");
		// Rows without a vin are never counted.
		wrapper.isNotNull("vin");
		String tableName="car_alarm_day";
		if(StrUtil.isNotBlank(day)) {
			// For today the undated car_alarm_day table is used, filtered by lastTime LIKE
			// yyyy-MM-dd, rebuilt from characters 0–4, 4–6 and the last two of day. Other days use
			// car_alarm_day_<day>.
			if(day.equals(DateUtil.format(new Date(), "yyyyMMdd"))) {
				StringBuffer sb = new StringBuffer();
				sb.append(day.substring(0, 4)).append("-").append(day.substring(4,6)).append("-").append(day.substring(day.length() - 2));
				wrapper.like("lastTime",sb.toString());
			}else {
				tableName=tableName+"_"+day;
			}
		}
	
		return businessInfoService.sumAlarm(tableName,wrapper);
	}

	@Override
	public Page<Alarm> getCarAlarmDetail(String groupId, String did, String day, Page page) {
		String tableName="car_alarm_day";
		Wrapper<Alarm> wrapper = new EntityWrapper();
		// The "1=1" clause gives the later conditions a base to append to.
		wrapper.where("1=1");
		wrapper.isNotNull("vin");
		if(StrUtil.isNotBlank(groupId)) {
			wrapper.like("group_path", "#" + groupId + "#");
		}
		if(StrUtil.isNotBlank(day)) {
			// checkDay runs only when a day is given. A blank day reads the undated table with no
			// time bound.
			if(!MyDateUtil.checkDay(day))
				return null;
			if(day.equals(DateUtil.format(new Date(), "yyyyMMdd"))) {
				// For today the window runs from 00:00:00 to 23:59:59 of the current date, with
				// strict gt and lt. Any other day switches to the dated table instead.
				Calendar cal= Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				wrapper.gt("lastTime", cal.getTime());
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				wrapper.lt("lastTime", cal.getTime());
			}else {
				tableName=tableName+"_"+day;
			}
		}
		if(StrUtil.isNotBlank(did)) {
			// The did match uses the "a." alias that the query behind getCarAlarmDetail gives its
			// alarm table.
			wrapper.like("a.did", did);
		}
		// Rows come newest lastTime first.
		wrapper.orderBy("lastTime", false);
		List<Alarm> list=businessInfoService.getCarAlarmDetail(page,tableName,wrapper);
		list.forEach(a->log.info("报警信息列表:"+a.toString()));
		// The caller's page object is filled with the records and returned, and it is the same
		// instance passed to the query.
		page.setRecords(list);
		return page;
	}

	/**
	 * 查询车辆报警记录数据---电机报警表
	 * （查询历史报警数量\故障码\故障等级计算，客户可以根据自己的dids查询某个日\月\周\年的所有数量）
	 * 
	 * @param param
	 * @return
	 */
	@Override
	public PageInfo<AlarmStatistics> getCarAlarmsVelicleAllStatistics(AlarmCarStatisticParam param) {
		// Car counterpart of the vehicle statistics. Today with mark "1" reads car_alarm_day,
		// other cases go through getCarTableName, and only the model list is prepared, not code or
		// level lists.
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "car_alarm_day";
				} else {

					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getCarTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getCarAlarmsVelicleAllStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}

	/**
	 * 查询报警记录数据---电机报警表 （查询历史报警数量\故障码\故障等级计算，客户可以根据自己的dids查询某个日\月\周\年的所有数量）
	 * 
	 * @param param
	 * @return
	 */
	@Override
	public PageInfo<AlarmStatistics> getCarAlarmsModelAllStatistics(AlarmCarStatisticParam param) {
		// Model-grouped car statistics, with the same table choice, existence check and paging as
		// getCarAlarmsVelicleAllStatistics.
		if (StringUtils.isNotEmpty(param.getDids()))
			param.setDidlist(Arrays.asList(param.getDids().split(",")));
		else {
			if (StringUtils.isEmpty(param.getGroupId()))
				return null;
		}
		if (param.getTimeMark() != null && param.getDay() != null) {
			String marked = param.getTimeMark();
			String tname = "";
			try {
				String currentDay = FastDateFormat.getInstance("yyyyMMdd").format(new Date());
				if (marked.equals("1") && currentDay.equals(param.getDay())) {
					tname = "car_alarm_day";
				} else {
					Date day = FastDateFormat.getInstance("yyyyMMdd").parse(param.getDay());
					tname = getCarTableName(marked, day);
					Long l = alarmMapper.selectCountTable(tname);
					if (l == 0)
						return null;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			param.setTableName(tname);
			if (StringUtils.isNotEmpty(param.getModel()))
				param.setModelList(Arrays.asList(param.getModel().split(",")));
			Page<AlarmStatistics> p = new Page<>(param.getPageNum(), param.getPageSize());
			List<AlarmStatistics> list = alarmMapper.getCarAlarmsModelAllStatistics(p, param);
			p.setRecords(list);
			PageInfo<AlarmStatistics> p2 = new PageInfo<>(list);
			p2.setTotal(p.getTotal());
			p2.setPages(p.getPages());
			p2.setPageNum(p.getCurrent());
			return p2;
		}
		return null;
	}
	
}
