/*
 * Serves dashboard figures for a group. Most methods return a DataVMapper result directly; some
 * reshape rows into string-valued maps or serialize them to JSON text with fastjson. The
 * online/offline split combines Redis session scores with the group's device ids. Day and month
 * inputs are turned into table names such as alarm, alarm_day_ plus the day, or month_ plus the
 * month, before the mapper is called, and the shared yyyyMMdd formatter is used to validate and
 * map a day.
 */
package uml.api.bigdata.ne.impl.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.format.FastDateFormat;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import sunyu.example.motan.api.RedisClusterService;

import uml.api.bigdata.BigDataNeDataVApi;
import uml.api.bigdata.ne.impl.mapper.DataVMapper;
import uml.api.bigdata.ne.impl.utils.MyDateUtil;

@Service("dataVService")
public class DataVServiceImpl implements BigDataNeDataVApi {

    @Autowired
    DataVMapper dataVMapper;

    /**
     * Supplies the ne:session sorted set that getOnlineDistribute reads by score range.
     */
    @Autowired
    RedisClusterService redisClusterService;

    // 格式化 日期
    FastDateFormat format = FastDateFormat.getInstance("yyyyMMdd");

    @Override
    public Integer getTotalVehicles(String groupId) {
        return dataVMapper.getTotalVehicles(groupId);
    }

    @Override
    public Double getTotalMileage(String groupId) {
        return dataVMapper.getTotalMileage(groupId);
    }

    @Override
    public Double getTotalRunTimes(String groupId) {
        return dataVMapper.getTotalRunTimes(groupId);
    }

    @Override
    public Long getTotalAlarms(String groupId) {
        return dataVMapper.getTotalAlarms(groupId);
    }

    @Override
    public Integer getTotalCompanys(String groupId) {
        return dataVMapper.getTotalCompanys(groupId);
    }

    @Override
    public Long getTotalCoor(String groupId) {
        return dataVMapper.getTotalCoor(groupId);
    }

    /**
     * Returns null rather than 0 when MyDateUtil.checkYear rejects the year or the mapper returns
     * a null list. Otherwise the result is the number of ids returned; for example, three rows
     * give 3.
     */
    @Override
    public Integer getVehiclesPassLimit(String groupId, String year, int limit) {
        if (!MyDateUtil.checkYear(year)) {
            return null;
        }
        List<String> list = dataVMapper.getVehiclesPassLimit(groupId, year, limit);
        if (list != null) {
            return list.size();
        }
        return null;
    }

    @Override
    public List<Map<String, Object>> getModelTotalMileageTopN(String groupId, int n) {
        return dataVMapper.getModelTotalMileageTopN(groupId, n);
    }

    @Override
    public List<Map<String, Object>> getModelSumTopN(String groupId, int n) {
        return dataVMapper.getModelSumTopN(groupId, n);
    }

    @Override
    public List<Map<String, Object>> getModelAvgElcTopN(String groupId, int n) {
        return dataVMapper.getModelAvgElcTopN(groupId, n);
    }

    /**
     * Rounds each averageCharge to two places, half up, and stores it back as a string, so 12.346
     * becomes "12.35". The maps are changed in place and the same list is returned.
     */
    @Override
    public List<Map<String, Object>> getModelAvgChargesTopN(String groupId, int n) {
        List<Map<String, Object>> list = dataVMapper.getModelAvgChargesTopN(groupId, n);
        for (Map<String, Object> m :
                list) {
            Object v = m.get("averageCharge");
            Double d = Double.parseDouble(v.toString());
            m.put("averageCharge",BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        }
        return list;
    }

    /**
     * Returns the rows as JSON array text rather than as a list, as getVehicleTypeDistribute and
     * getAlarmModelTopN also do.
     */
    @Override
    public String getModelRuntimeTopN(String groupId, int n) {
        List<Map<String, Object>> list = dataVMapper.getModelRuntimeTopN(groupId, n);
        return JSONObject.toJSONString(list);
    }

    @Override
    public String getVehicleTypeDistribute(String groupId) {
        List<Map<String, Object>> list = dataVMapper.getVehicleTypeDistribute(groupId);
        return JSONObject.toJSONString(list);
    }

    /**
     * onlineTime is a window in minutes that ends now. Session members scored between now minus
     * that many minutes and now, both in epoch milliseconds, count as online. With 10, that means
     * the last ten minutes.
     */
    @Override
    public Map<String, Object> getOnlineDistribute(String groupId, int onlineTime) {
        Map<String, Object> map = new HashMap<>();
        Date d = new Date();
        Date od = DateUtil.offsetMinute(d, onlineTime * -1);
        Collection<Object> onlines = redisClusterService.zrangebyscore("ne:session", false, od.getTime(), true, d.getTime(), true);
        List<String> dids = dataVMapper.getDidsByGroupId(groupId);
        // Group "1" counts every session in the window as online without matching sessions to its
        // ids. Every other group intersects the sessions with its own ids.
        if (groupId.equals("1")) {
            map.put("online", onlines.size());
            map.put("offline", dids.size() - onlines.size());
        } else {
            // total is read before retainAll, which drops from dids every id not found in onlines.
            // With 10 ids of which 4 are online, the map holds online 4 and offline 6.
            int total = dids.size();
            dids.retainAll(onlines);
            map.put("online", dids.size());
            map.put("offline", total - dids.size());
        }
        return map;
    }

    @Override
    public Map<String, Object> getCarbonEmission(String groupId) {
        // This local yyyyMM formatter shadows the yyyyMMdd field. The loop starts at the current
        // month and steps back one month per pass, giving up to six month_ keys.
        FastDateFormat format = FastDateFormat.getInstance("yyyyMM");
        Map<String, Object> map = new HashMap<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        for (int i = 0; i < 6; i++) {
            String month = format.format(cal.getTime());
            String tname = "month_" + month;
            // A query that throws is printed and its key left out, so the map can hold fewer than
            // six entries.
            try {
                Double monthActive = dataVMapper.getCarbonEmission(groupId, tname);
                map.put(tname, monthActive);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cal.add(Calendar.MONTH, -1);
        }
        return map;
    }

    @Override
    public Double getTodayTotalMileage(String groupId) {
        return dataVMapper.getTodayTotalMileage(groupId);
    }

    @Override
    public Integer getTodayAlarms(String groupId) {
        // The day is passed as yyyy-MM-dd here, unlike the yyyyMMdd form that getAlarmDisByLevel
        // expects.
        return dataVMapper.getTodayAlarms(groupId, FastDateFormat.getInstance("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public List<Map<String, Object>> getAlarmDisByLevel(String groupId, String day) {
        try {
            // day must be exactly yyyyMMdd; a parse failure, any other text or a future date
            // returns null.
            Date date = format.parse(day);
            if (date.after(new Date()) || !format.format(date).equals(day))
                return null;
            // Today's alarms are read from the table alarm, and earlier days from alarm_day_
            // followed by the eight-digit day. Future days were already rejected above.
            if (day.equals(format.format(new Date()))) {
                day = "alarm";
            } else {
                day = "alarm_day_" + day;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        List<Map<String, Object>> list = dataVMapper.getAlarmDisByLevel(groupId, day);
        List<Map<String, Object>> res = new ArrayList<>();
        // Each row becomes a map of strings, and a missing level or total key turns into an empty
        // string.
        list.forEach(m -> {
            Map<String,Object> map = new HashMap<>();
            map.put("level",m.getOrDefault("level", "").toString());
            map.put("total",m.getOrDefault("total", "")+"");
            res.add(map);
        });
        System.out.println(res);
        // When there are no rows, four placeholder entries for levels 1 to 4, each with total "0",
        // are returned so that an empty day still lists every level.
        if (res.isEmpty()){
            Map<String,Object> m = new HashMap<>();
            m.put("level","1");
            m.put("total","0");
            Map<String,Object> m2 = new HashMap<>();
            m2.put("level","2");
            m2.put("total","0");
            Map<String,Object> m3 = new HashMap<>();
            m3.put("level","3");
            m3.put("total","0");
            Map<String,Object> m4 = new HashMap<>();
            m4.put("level","4");
            m4.put("total","0");
            res.add(m);
            res.add(m2);
            res.add(m3);
            res.add(m4);
        }
        return res;
    }

    @Override
    public List<Map<String, Object>> getAlarmTypeTopN(String groupId, int n) {
        List<Map<String,Object>> list = dataVMapper.getAlarmTypeTopN(groupId, n);
        List<Map<String, Object>> res = new ArrayList<>();
        // Applies the same string conversion as getAlarmDisByLevel, but an empty result stays
        // empty.
        list.forEach(m -> {
            Map<String,Object> map = new HashMap<>();
            map.put("name",m.getOrDefault("name", "").toString());
            map.put("total",m.getOrDefault("total", "")+"");
            res.add(map);
        });
        System.out.println(res);
        return res;
    }

    @Override
    public String getAlarmModelTopN(String groupId, int n) {
        List<Map<String,Object>> list = dataVMapper.getAlarmModelTopN(groupId, n);
        return JSONObject.toJSONString(list);
    }
}
