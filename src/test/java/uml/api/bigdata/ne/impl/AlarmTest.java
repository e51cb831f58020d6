/*
 * Drives the /api/alarm endpoints through MockMvc against the shared test context and checks the
 * JSON they return. The statistics endpoints read the fixture's daily alarm data. The scan
 * endpoints read rows that each test first writes to HBase, and the realtime and major-count
 * endpoints read keys that the test sets in Redis. The major_alarm tests each use their own day
 * (20240120, 20240121 and 20240122), so rows left by one test never fall inside another test's
 * one-day window.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import sunyu.example.motan.api.HbaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * /api/alarm on the fixture's alarm tables (the past day 20240116: d1 codes 28101 level 1 and
 * 28022 level 2, d2 28103 level 3, d3 28061 level 1), the HBase stand-in and Redis.
 */
class AlarmTest extends ContextTest {

    /**
     * Formatted once when the class loads. It is used where an endpoint must read the current
     * day's data instead of 20240116.
     */
    private static final String TODAY = DateUtil.format(new Date(), "yyyyMMdd");

    /**
     * The same Spring bean that the endpoints read, so rows written through put are visible to the
     * next request.
     */
    @Autowired
    private HbaseService hbase;

    /**
     * Posts the name-value pairs through json and returns the list array of the paged reply. Tests
     * that check total or pages read the whole object instead.
     */
    private JSONArray list(String url, String... fields) throws Exception {
        return ((JSONObject) json("/api/alarm/" + url, fields)).getJSONArray("list");
    }

    /**
     * Posts a raw JSON body and fails unless the status is 200. It decodes the reply as UTF-8 so
     * that non-ASCII reply strings compare equal.
     */
    private String body(String url, String json) throws Exception {
        return mvc.perform(post("/api/alarm/" + url).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Writes one row per call. The key goes under rowKey, and every name=value pair becomes a
     * column.
     */
    private void put(String table, String family, String rowKey, String... columns) {
        Map<String, String> r = new HashMap<>();
        r.put("rowKey", rowKey);
        for (String kv : columns) {
            // Splits the name at the first = and keeps the rest whole. 2810=28101|28022 gives
            // column 2810 with value 28101|28022, and a value may itself contain =. A pair with no
            // = throws ArrayIndexOutOfBoundsException.
            r.put(kv.split("=")[0], kv.split("=", 2)[1]);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(r);
        hbase.put(table, family, rows);
    }

    @Test
    void vehicleAllCountsEachLevelPerVehicle() throws Exception {
        JSONArray rows = list("getAlarmsVelicleAllStatistics", "groupId", "12", "timeMark", "1", "day", "20240116");
        assertEquals("{d1=2, d2=1, d3=1}", column(rows, "did", "total").toString());
        assertEquals("{d1=1, d2=0, d3=1}", column(rows, "did", "level1").toString());
        assertEquals("{d1=A10001, d2=A10002, d3=A10003}", column(rows, "did", "lpn").toString());
    }

    @Test
    void vehicleLevelCountsPerVehicleAndLevel() throws Exception {
        JSONArray rows = list("getAlarmsVelicleLevelStatistics", "dids", "d1", "timeMark", "2", "day", "20240117");
        assertEquals("{1=1, 2=1}", column(rows, "level", "total").toString());
    }

    @Test
    void vehicleCodeCountsPerVehicleAndCodeAndPages() throws Exception {
        JSONObject page = (JSONObject) json("/api/alarm/getAlarmsVelicleCodeStatistics", "groupId", "12", "timeMark", "3", "day", "20240116", "level", "1,2", "pageSize", "2");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(2, page.getIntValue("pages"));
        assertEquals(2, page.getJSONArray("list").size());
    }

    @Test
    void vehicleCodeChartCountsPerCodeOnOnePage() throws Exception {
        JSONArray rows = list("getAlarmsVelicleCodeStatistics_chart", "groupId", "12", "timeMark", "4", "day", "20240116", "pageSize", "1");
        assertEquals("{28022=SOC low, 28061=Drive motor over temperature, 28101=Temperature difference, 28103=Battery over temperature}", column(rows, "code", "name").toString());
    }

    @Test
    void modelAllCountsPerModel() throws Exception {
        JSONArray rows = list("getAlarmsModelAllStatistics", "groupId", "30", "timeMark", "5", "day", "20240116");
        assertEquals("{M1=1, M2=1}", column(rows, "vehicleModelCode", "total").toString());
        assertEquals("{M1=1, M2=0}", column(rows, "vehicleModelCode", "level3").toString());
    }

    @Test
    void modelLevelCountsTodaysAlarmTable() throws Exception {
        JSONArray rows = list("getAlarmsModelLevelStatistics", "groupId", "12", "timeMark", "1", "day", TODAY);
        assertEquals("{1=1, 3=1}", column(rows, "level", "total").toString());
    }

    @Test
    void modelCodeFiltersModelsAndCodes() throws Exception {
        JSONArray rows = list("getAlarmsModelCodeStatistics", "groupId", "12", "timeMark", "1", "day", "20240116", "model", "M1", "code", "28101,28103");
        assertEquals("28101", rows.getJSONObject(0).getString("code"));
        assertEquals("{28101=1, 28103=1}", column(rows, "code", "total").toString());
    }

    @Test
    void modelCodeChartCountsPerModelAndCode() throws Exception {
        JSONArray rows = list("getAlarmsModelCodeStatistics_chart", "groupId", "30", "timeMark", "1", "day", "20240116");
        assertEquals("{28061=M2, 28103=M1}", column(rows, "code", "vehicleModelCode").toString());
    }

    @Test
    void levelStatisticsCountsPerLevelOrNullWithoutTable() throws Exception {
        assertEquals("{1=2, 2=1, 3=1}", column((JSONArray) json("/api/alarm/getAlarmsLevelStatistics", "groupId", "12", "timeMark", "1", "day", "20240116"), "level", "total").toString());
        assertEquals("", form("/api/alarm/getAlarmsLevelStatistics", "groupId", "12", "timeMark", "1", "day", "20240110"));
        assertEquals("", form("/api/alarm/getAlarmsLevelStatistics", "timeMark", "1", "day", "20240116"));
    }

    @Test
    void carVehicleAllCountsTheCarAlarmTable() throws Exception {
        assertEquals("{d2=1, d3=1}", column(list("getCarAlarmsVelicleAllStatistics", "groupId", "30", "timeMark", "1", "day", "20240116"), "did", "total").toString());
        assertEquals("", form("/api/alarm/getCarAlarmsVelicleAllStatistics", "groupId", "30", "timeMark", "2", "day", "20240116"));
    }

    @Test
    void carModelAllCountsTodaysCarAlarms() throws Exception {
        assertEquals("{M1=2}", column(list("getCarAlarmsModelAllStatistics", "groupId", "12", "timeMark", "1", "day", TODAY), "vehicleModelCode", "total").toString());
    }

    @Test
    void timeSegmentAlarmPagesWithNeighbourKeysAndFilters() throws Exception {
        String md5 = SecureUtil.md5("a1");
        put("alarm", "alarm", md5 + "_20240116080000", "code=28101", "level=1");
        put("alarm", "alarm", md5 + "_20240116090000", "code=28103", "level=3");
        put("alarm", "alarm", md5 + "_20240116100000", "code=28101", "level=1");
        JSONObject page = (JSONObject) json("/api/alarm/getTimeSegmentAlarm", "did", "a1", "startTime", "20240116000000", "endTime", "20240117000000", "pageSize", "2");
        assertEquals(2, page.getJSONArray("rows").size());
        assertEquals(md5 + "_20240116100000", page.getString("nextPageFirstRowKey"));
        JSONObject next = (JSONObject) json("/api/alarm/getTimeSegmentAlarm", "did", "a1", "startTime", "20240116000000", "endTime", "20240117000000", "pageSize", "2", "startRowkey", page.getString("nextPageFirstRowKey"));
        assertEquals(md5 + "_20240116080000", next.getString("prePageFirstRowKey"));
        JSONObject level3 = (JSONObject) json("/api/alarm/getTimeSegmentAlarm", "did", "a1", "startTime", "20240116000000", "endTime", "20240117000000", "pageSize", "5", "level", "3");
        assertEquals(1, level3.getJSONArray("rows").size());
        JSONObject one = (JSONObject) json("/api/alarm/getTimeSegmentAlarm", "rowkey", md5 + "_20240116090000");
        assertEquals("28103", one.getJSONArray("rows").getJSONObject(0).getJSONObject("alarm").getString("code"));
        assertThrows(ServletException.class, () -> form("/api/alarm/getTimeSegmentAlarm", "pageSize", "2"));
    }

    @Test
    void alarmDetailsFindCanRowsContainingTheCode() throws Exception {
        String md5 = SecureUtil.md5("a2");
        put("can_ne", "can", md5 + "_20240116080000", "2810=28101|28022");
        put("can_ne", "can", md5 + "_20240116090000", "2810=28101");
        put("can_ne", "can", md5 + "_20240116100000", "2810=28103");
        JSONObject page = (JSONObject) json("/api/alarm/getAlarmDetails", "did", "a2", "startTime", "20240116000000", "endTime", "20240117000000", "pageSize", "5", "code", "28022");
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(md5 + "_20240116080000", page.getJSONArray("rows").getJSONObject(0).getString("rowKey"));
        JSONObject level3 = (JSONObject) json("/api/alarm/getAlarmDetails", "did", "a2", "startTime", "20240116000000", "endTime", "20240117000000", "pageSize", "5", "level", "3");
        assertEquals(md5 + "_20240116100000", level3.getJSONArray("rows").getJSONObject(0).getString("rowKey"));
        assertThrows(ServletException.class, () -> form("/api/alarm/getAlarmDetails", "pageSize", "5"));
    }

    @Test
    void examinationGroupsCurrentAlarmsByTypeWithTheHighestLevel() throws Exception {
        redis.set("ne:realtime:d1", "{\"did\":\"d1\",\"2810\":\"28101|28103\",\"2802\":\"|28022\",\"2806\":\"28061\",\"2808\":\"99999\"}");
        JSONArray types = ((JSONObject) json("/api/alarm/getExaminations", "did", "d1")).getJSONArray("types");
        assertEquals("{battery=3, motor=1}", column(types, "name", "highestAlarmType").toString());
        // The alarms object is copied into a TreeMap so its level keys print in a fixed order for
        // the string comparison.
        assertEquals("{\"level1\":[\"Temperature difference\"],\"level2\":[\"SOC low\"],\"level3\":[\"Battery over temperature\"]}",
                JSON.toJSONString(new TreeMap<>(types.stream().map(t -> (JSONObject) t).filter(t -> t.getString("name").equals("battery")).findFirst().get().getJSONObject("alarms"))));
    }

    /**
     * Seeds three major_alarm rows for the day, all with type 0. Two are for m1 code 28101 in
     * group 12. The third is for m2 code 28103 in group 30, whose path lies under group 12.
     */
    private void majorAlarms(String day) {
        put("major_alarm", "ne", day + "080000_m1_28101", "did=m1", "code=28101", "type=0", "groupId=12", "groupPath=#1#12#", "2810=Temperature difference");
        put("major_alarm", "ne", day + "090000_m1_28101", "did=m1", "code=28101", "type=0", "groupId=12", "groupPath=#1#12#", "2810=Temperature difference");
        put("major_alarm", "ne", day + "093000_m2_28103", "did=m2", "code=28103", "type=0", "groupId=30", "groupPath=#1#12#30#", "2810=Battery over temperature");
    }

    /**
     * Posts a one-day window from 000000 to 235959 with pageSize 10 and parses the reply as an
     * array. more must start with a comma because it is appended inside the JSON object.
     */
    private JSONArray majors(String day, String more) throws Exception {
        return JSON.parseArray(body("getMajoAlarms", "{\"startTime\":\"" + day + "000000\",\"endTime\":\"" + day + "235959\",\"pageSize\":10" + more + "}"));
    }

    @Test
    void majorAlarmsScanTheDayWithFiltersAndPages() throws Exception {
        majorAlarms("20240120");
        assertEquals("{20240120093000_m2_28103=Battery over temperature}", column(majors("20240120", ",\"groupId\":\"30\""), "rowkey", "name").toString());
        assertEquals(3, majors("20240120", ",\"groupId\":\"12\",\"cascade\":true").size());
        assertEquals(2, majors("20240120", ",\"did\":\"m1\",\"code\":\"28101\"").size());
        JSONArray newest = majors("20240120", ",\"resverse\":true,\"pageSize\":1");
        assertEquals("20240120093000_m2_28103", newest.getJSONObject(0).getString("rowkey"));
        assertEquals("20240120090000_m1_28101", majors("20240120", ",\"resverse\":true,\"pageSize\":1,\"startRowkey\":\"20240120093000_m2_28103\"").getJSONObject(0).getString("rowkey"));
    }

    @Test
    void updateMajorAlarmWritesHandlingAndRetagsEarlierSiblings() throws Exception {
        majorAlarms("20240121");
        assertEquals("保存成功", body("updateMajoAlarms", "{\"rowkey\":\"20240121090000_m1_28101\",\"type\":\"1\",\"manager\":\"Li\",\"manageResult\":\"fixed\"}"));
        JSONArray rows = majors("20240121", "");
        assertEquals("{20240121080000_m1_28101=1, 20240121090000_m1_28101=1, 20240121093000_m2_28103=0}", column(rows, "rowkey", "type").toString());
        assertEquals("{20240121080000_m1_28101=, 20240121090000_m1_28101=Li, 20240121093000_m2_28103=}", column(rows, "rowkey", "manager").toString());
        assertEquals("rowkey有误:m1_28101", body("updateMajoAlarms", "{\"rowkey\":\"m1_28101\",\"type\":\"1\"}"));
    }

    @Test
    void syncGroupInfoRewritesTheVehiclesRows() throws Exception {
        majorAlarms("20240122");
        assertEquals("更新成功", body("syncGroupInfo", "{\"did\":\"m2\",\"groupId\":\"31\",\"groupName\":\"New depot\",\"groupPath\":\"#1#12#31#\"}"));
        assertEquals("{20240122093000_m2_28103=#1#12#31#}", column(majors("20240122", ",\"groupId\":\"31\""), "rowkey", "groupPath").toString());
    }

    @Test
    void alarmCountAndDidsReadTheMajorHashForTheGroup() throws Exception {
        assertEquals("{\"total\":\"0\"}", body("getAlarmCountAndDids", "{\"groupId\":\"12\",\"cascade\":true}"));
        redis.hset("ne:major:did", "d1", "3");
        redis.hset("ne:major:did", "d2", "1");
        redis.hset("ne:major:did", "x9", "4");
        assertEquals("2", JSON.parseObject(body("getAlarmCountAndDids", "{\"groupId\":\"12\",\"cascade\":true}")).getString("total"));
        assertEquals("[\"d2\"]", JSON.parseObject(body("getAlarmCountAndDids", "{\"groupId\":\"30\",\"cascade\":false}")).getString("dids"));
    }

    /**
     * Posts with no body, so every parameter travels in the URL query string.
     */
    private String query(String url) throws Exception {
        return mvc.perform(post("/api/alarm/" + url).contentType(MediaType.APPLICATION_JSON))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void sumDayCarAlarmCountsTheDaysCarAlarms() throws Exception {
        assertEquals("4", query("sumDayCarAlarm?groupId=12&day=20240116"));
        assertEquals("1", query("sumDayCarAlarm?groupId=30&day=" + TODAY));
    }

    @Test
    void carAlarmDetailPagesTheVehiclesAlarmsNewestFirst() throws Exception {
        JSONObject page = JSON.parseObject(query("getCarAlarmDetail?groupId=12&day=20240116&did=d1&pageno=1&pageSize=10"));
        assertEquals(2, page.getIntValue("total"));
        assertEquals("28022", page.getJSONArray("records").getJSONObject(0).getString("code"));
        assertEquals("VIN001", page.getJSONArray("records").getJSONObject(0).getString("vin"));
        assertEquals(2, JSON.parseObject(query("getCarAlarmDetail?groupId=12&day=20240116&did=d1")).getJSONArray("records").size());
    }
}
