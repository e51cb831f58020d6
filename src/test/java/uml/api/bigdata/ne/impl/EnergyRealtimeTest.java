/*
 * Exercises the /api/energy endpoints through MockMvc against Redis keys and HbaseService rows
 * that each test writes itself. Two BigDataNeServiceImpl methods are also called directly. canRows
 * and logRows build row keys as the md5 of a did, an underscore and a yyyyMMddHHmmss time; keys
 * reads that time back by splitting on the underscore. Form endpoints go through ContextTest's
 * form and json helpers, while the log endpoints take a JSON body through body. The expected
 * trips, pages and device lists are traced from the seeded values in each test.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import sunyu.example.motan.api.HbaseService;
import uml.api.bigdata.ne.impl.service.impl.BigDataNeServiceImpl;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.ElectricFence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * /api/energy endpoints on Redis and the HBase stand-in.
 */
class EnergyRealtimeTest extends ContextTest {

    /**
     * Computed once when the class loads, so every route, realtime time and can row built from it
     * names the same day.
     */
    private static final String TODAY = DateUtil.format(new Date(), "yyyyMMdd");

    @Autowired
    private HbaseService hbase;

    @Autowired
    private BigDataNeServiceImpl service;

    /** can_ne rows of did, one per "time:acc" (acc in 2201, or in 3020 when written time:-acc). */
    private void canRows(String did, String... timeAcc) {
        // Each "time:acc" entry becomes one row, and all rows go out in a single put.
        List<Map<String, String>> rows = new ArrayList<>();
        for (String ta : timeAcc) {
            String[] p = ta.split(":");
            Map<String, String> r = new HashMap<>();
            // The key form is md5(did) + "_" + the 14-digit time, the same form getCanByRowkey
            // accepts and keys splits.
            r.put("rowKey", SecureUtil.md5(did) + "_" + p[0]);
            // A leading minus selects column 3020 instead of 2201 and is stripped from the value,
            // so "20240116090000:-1" writes 3020=1.
            r.put(p[1].startsWith("-") ? "3020" : "2201", p[1].replace("-", ""));
            r.put("2601", "0");
            // 3014 repeats the row's time, which is what the detail assertions read back. The
            // remaining columns hold the same fixed values in every row.
            r.put("3014", p[0]);
            r.put("2602", "116.1");
            r.put("2603", "39.1");
            r.put("2204", "30");
            r.put("2305", "80");
            rows.add(r);
        }
        hbase.put("can_ne", "can", rows);
    }

    /**
     * Builds an ne:realtime value whose 2205 is the running total. The day's first total is 1010
     * at 08:00 today, so getLastCan yields 1030.5 - 1010 = 20.5 as todayMileage.
     */
    private String realtime(String did, String totalMileage) {
        return "{\"did\":\"" + did + "\",\"2205\":\"" + totalMileage + "\",\"2602\":\"116.4\",\"2603\":\"39.9\",\"3014\":\"" + TODAY
                + "100000\",\"todayFirstTotalMileage\":\"1010\",\"todayFirstTotalMileageTime\":\"" + TODAY + "080000\"}";
    }

    /**
     * Posts a JSON body instead of form fields, for the log endpoints, and expects status 200.
     */
    private String body(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Returns only the time part of each rowKey, so the assertions can list rows by time.
     */
    private static List<String> keys(JSONArray rows) {
        List<String> l = new ArrayList<>();
        rows.forEach(r -> l.add(((JSONObject) r).getString("rowKey").split("_")[1]));
        return l;
    }

    @Test
    void sumMileageAddsTheGroupsRealtimeTotals() throws Exception {
        redis.set("ne:realtime:d1", realtime("d1", "1030.5"));
        redis.set("ne:realtime:d2", realtime("d2", "2000"));
        // Group 12 holds d1 and d2, so their totals add up to 3030.5. Group 30 holds only d2 of
        // the two, and the sum then prints 2000 without a fraction.
        assertEquals("3030.5", form("/api/energy/sumMileage", "groupId", "12"));
        assertEquals("2000", form("/api/energy/sumMileage", "groupId", "30"));
    }

    @Test
    void lastCanAddsTodayMileageAndAddressThenFilters() throws Exception {
        redis.set("ne:realtime:d1", realtime("d1", "1030.5"));
        JSONObject can = (JSONObject) json("/api/energy/getLastCan", "did", "d1", "showColumns", "todayMileage,GPSAddress");
        // Only the showColumns fields survive the filter. GPSAddress is built from the 2602/2603
        // pair 116.4 and 39.9 of the realtime value.
        assertEquals("{\"GPSAddress\":\"Near lon 116.4, lat 39.9\",\"todayMileage\":20.5}", can.toJSONString());
        // A did with no realtime key answers an empty object.
        assertEquals("{}", form("/api/energy/getLastCan", "did", "d9"));
    }

    @Test
    void lastCanByDidListKeepsOrderWithNullForMissing() throws Exception {
        redis.set("ne:realtime:d1", realtime("d1", "1030.5"));
        redis.set("ne:realtime:d2", realtime("d2", "2000"));
        // The order of the dids is kept, and d9, which has no key, becomes null in its slot.
        assertEquals("[{\"2205\":\"1030.5\"},null,{\"2205\":\"2000\"}]", form("/api/energy/getLastCanByDidList", "dids", "d1,d9,d2", "showColumns", "2205"));
    }

    @Test
    void journeyOfAPastDaySplitsOnAccAndIsCachedOnce() throws Exception {
        // acc goes 0, 1, 1, 0, so trip 1 runs from the first 1 (080100) to the next 0 (080300).
        // The two 3020 rows open trip 2 at 090000, which never closes and so ends at 235959 of
        // that day.
        canRows("j1", "20240116080000:0", "20240116080100:1", "20240116080200:1", "20240116080300:0", "20240116090000:-1", "20240116090100:-1");
        String first = form("/api/energy/getJourney", "did", "j1", "day", "20240116");
        // The first call of a past day stores its result in the journey table under j1_20240116.
        // The second call must return the same text.
        assertNotNull(hbase.get("journey", "ne", "j1_20240116"));
        String second = form("/api/energy/getJourney", "did", "j1", "day", "20240116");
        assertEquals(first, second);
        JSONArray trips = JSONArray.parseArray(second);
        assertEquals("{1=20240116080100, 2=20240116090000}", column(trips, "number", "startTime").toString());
        // number is the 1-based trip index used as the map key.
        assertEquals("{1=20240116080300, 2=20240116235959}", column(trips, "number", "endTime").toString());
    }

    @Test
    void journeyOfTodayComesFromTheRoutes() throws Exception {
        // Route values read start_startTotal_end_endTotal, one key per trip start.
        redis.set("ne:route:d1:" + TODAY + "080000", TODAY + "080000_1010_" + TODAY + "083000_1020.5");
        redis.set("ne:route:d1:" + TODAY + "100000", TODAY + "100000_1020.5_" + TODAY + "110000_1030");
        redis.set("ne:route:d1:" + TODAY + "120000", TODAY + "120000_1030_" + TODAY + "130000_1040");
        JSONArray trips = (JSONArray) json("/api/energy/getJourney", "did", "d1", "day", TODAY);
        assertEquals("{1=" + TODAY + "080000, 2=" + TODAY + "100000, 3=" + TODAY + "120000}", column(trips, "number", "startTime").toString());
        // Trip 1's mileage is 1020.5 - 1010 = 10.5.
        assertEquals(10.5, trips.getJSONObject(0).getDouble("mileage"));
        assertEquals(TODAY + "083000", trips.getJSONObject(0).getString("endTime"));
    }

    @Test
    void journeyDetailGivesTheTripsPoints() throws Exception {
        canRows("j2", "20240116080100:1", "20240116080200:1", "20240116080300:0", "20240116090000:1", "20240116090100:0");
        // Trip 2 starts at the acc=1 row 090000 and takes in the closing 090100 row.
        JSONArray second = ((JSONObject) json("/api/energy/getJourneyDetail", "did", "j2", "day", "20240116", "number", "2")).getJSONArray("rows");
        assertEquals("[20240116090000, 20240116090100]", Arrays.toString(second.stream().map(r -> ((JSONObject) r).getJSONObject("can").getString("3014")).toArray()));
        // number -1 returns all five rows of the day.
        assertEquals(5, ((JSONObject) json("/api/energy/getJourneyDetail", "did", "j2", "day", "20240116", "number", "-1")).getJSONArray("rows").size());
        canRows("j2", TODAY + "080000:1", TODAY + "080100:1", TODAY + "090000:1");
        redis.set("ne:route:j2:" + TODAY + "080000", TODAY + "080000_0_" + TODAY + "090000_1");
        // For today the bounds come from the route 080000 to 090000. Trip 1 is expected to hold 2
        // of the 3 new rows, -1 all 3, and a number past the only route none.
        assertEquals(2, ((JSONObject) json("/api/energy/getJourneyDetail", "did", "j2", "day", TODAY, "number", "1")).getJSONArray("rows").size());
        assertEquals(3, ((JSONObject) json("/api/energy/getJourneyDetail", "did", "j2", "day", TODAY, "number", "-1")).getJSONArray("rows").size());
        assertEquals(0, ((JSONObject) json("/api/energy/getJourneyDetail", "did", "j2", "day", TODAY, "number", "2")).getJSONArray("rows").size());
    }

    @Test
    void canPagesForwardAndBackWithNeighbourKeys() throws Exception {
        // Seven rows with pageSize 3 give pages of 3, 3 and 1 rows.
        canRows("p1", "20240116080000:0", "20240116080100:1", "20240116080200:1", "20240116080300:0", "20240116090000:1", "20240116090100:1", "20240116100000:0");
        String[] range = {"did", "p1", "startTime", "20240116000000", "endTime", "20240116235959", "pageSize", "3"};
        JSONObject one = (JSONObject) json("/api/energy/getCan", range);
        assertEquals("[20240116080000, 20240116080100, 20240116080200]", keys(one.getJSONArray("rows")).toString());
        // The first page has no row before it, so it carries no prePageLastRowKey.
        assertNull(one.getString("prePageLastRowKey"));
        assertEquals(3, one.getIntValue("nextPageHasMore"));
        // Passing nextPageFirstRowKey back as startRowKey moves forward one page.
        JSONObject two = (JSONObject) json("/api/energy/getCan", concat(range, "startRowKey", one.getString("nextPageFirstRowKey")));
        assertEquals("[20240116080300, 20240116090000, 20240116090100]", keys(two.getJSONArray("rows")).toString());
        // prePageFirstRowKey points at the first row of the previous page.
        assertEquals(one.getJSONArray("rows").getJSONObject(0).getString("rowKey"), two.getString("prePageFirstRowKey"));
        JSONObject three = (JSONObject) json("/api/energy/getCan", concat(range, "startRowKey", two.getString("nextPageFirstRowKey")));
        assertEquals("[20240116100000]", keys(three.getJSONArray("rows")).toString());
        assertEquals(0, three.getIntValue("nextPageHasMore"));
        // Starting from page three's prePageFirstRowKey returns page two's rows again.
        JSONObject back = (JSONObject) json("/api/energy/getCan", concat(range, "startRowKey", three.getString("prePageFirstRowKey")));
        assertEquals(keys(two.getJSONArray("rows")), keys(back.getJSONArray("rows")));
        JSONObject reversed = (JSONObject) json("/api/energy/getCan", concat(range, "reverse", "true"));
        assertEquals("[20240116100000, 20240116090100, 20240116090000]", keys(reversed.getJSONArray("rows")).toString());
        // Reversed paging starts at the newest row. Its following page would be 080300, 080200 and
        // 080100, so nextPageLastRowKey names 080100.
        assertEquals("20240116080100", reversed.getString("nextPageLastRowKey").split("_")[1]);
    }

    /**
     * Copies a and appends b, leaving the shared range array unchanged for the later calls.
     */
    private static String[] concat(String[] a, String... b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    void canWithTheTripColumnsIsAnsweredFromTheJourneyCache() throws Exception {
        canRows("j3", "20240116080100:1", "20240116080200:1", "20240116080300:0", "20240116090000:1", "20240116090100:0");
        // Before getJourney runs, this column set over 090000 to the end of the day returns the 2
        // raw rows.
        assertEquals(2, ((JSONObject) json("/api/energy/getCan", "did", "j3", "startTime", "20240116090000", "endTime", "20240116235959", "showColumns", "2602,2603,3012,2204,3014,3018,2601")).getJSONArray("rows").size());
        form("/api/energy/getJourney", "did", "j3", "day", "20240116");
        // After the trips are cached, this column list over trip 2's exact bounds is expected to
        // return its two points, including column 2305.
        JSONObject trip = (JSONObject) json("/api/energy/getCan", "did", "j3", "startTime", "20240116090000", "endTime", "20240116090100", "showColumns", "2602,2603,3014,2204,2305,null,2601");
        assertEquals(2, trip.getJSONArray("rows").size());
        assertEquals("80", trip.getJSONArray("rows").getJSONObject(0).getJSONObject("can").getString("2305"));
        JSONObject all = (JSONObject) json("/api/energy/getCan", "did", "j3", "startTime", "20240116090000", "endTime", "20240116090100", "showColumns", "2602,2603,3012,2204,3014,3018,2601");
        // The other column list over the same span is expected to return 5 rows.
        assertEquals(5, all.getJSONArray("rows").size());
    }

    @Test
    void canByRowkeyHashesAPlainDid() throws Exception {
        canRows("k1", "20240116080100:1");
        JSONArray rows = ((JSONObject) json("/api/energy/getCanByRowkey", "rowkey", "k1_20240116080100")).getJSONArray("rows");
        assertEquals("1", rows.getJSONObject(0).getJSONObject("can").getString("2201"));
        // A rowkey with a plain did is hashed to md5 first, so both forms return the same rows.
        assertEquals(rows.toJSONString(), ((JSONObject) json("/api/energy/getCanByRowkey", "rowkey", SecureUtil.md5("k1") + "_20240116080100")).getJSONArray("rows").toJSONString());
        // A rowkey without an underscore and a time answers an empty body.
        assertEquals("", form("/api/energy/getCanByRowkey", "rowkey", "k1"));
    }

    @Test
    void vehicleDistributePlacesTheGroupsVehicles() throws Exception {
        redis.set("ne:realtime:d1", realtime("d1", "1030.5"));
        redis.zadd("ne:session", System.currentTimeMillis(), "d1");
        // With cascade, d1 is the only fresh session, giving 1 online and 2 offline. Its point
        // comes from the realtime 2602/2603 values.
        JSONObject page = (JSONObject) json("/api/energy/getVehicleDistribute", "groupId", "12", "cascade", "true", "onlineOffset", "10");
        assertEquals(1, page.getIntValue("onLine"));
        assertEquals(2, page.getIntValue("offLine"));
        assertEquals("[116.4,39.9]", page.getJSONArray("data").getJSONObject(0).getJSONObject("geometry").getString("coordinates"));
        // Without cascade the total is expected to be 1.
        assertEquals(1, ((JSONObject) json("/api/energy/getVehicleDistribute", "groupId", "12", "cascade", "false", "onlineOffset", "10")).getIntValue("total"));
    }

    /**
     * Row i gets the time 2024011608000i, so at most 10 rows fit. Each "k=v,k=v" entry fills the
     * columns of family log, so keys and values must not contain ',' or '='.
     */
    private void logRows(String table, String... keyColumns) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < keyColumns.length; i++) {
            Map<String, String> r = new HashMap<>();
            r.put("rowKey", SecureUtil.md5("g1") + "_2024011608000" + i);
            for (String kv : keyColumns[i].split(",")) {
                r.put(kv.split("=")[0], kv.split("=")[1]);
            }
            rows.add(r);
        }
        hbase.put(table, "log", rows);
    }

    @Test
    void gatewayLogsFilterOnTypeAndTransform() throws Exception {
        logRows("gateway", "params0=##,params3=02,transform=KEY:1", "params0=##,params3=03,transform=KEY:0", "params0=##,params3=02,transform=KEY:0");
        String range = "\"did\":\"g1\",\"startTime\":\"20240116000000\",\"endTime\":\"20240117000000\",\"pageSize\":5";
        // dataType 02 keeps rows 0 and 2.
        assertEquals("[20240116080000, 20240116080002]", keys(JSONObject.parseObject(body("/api/energy/getGatewayLogs", "{" + range + ",\"dataType\":\"02\"}")).getJSONArray("rows")).toString());
        // With gb and prefix ## only row 0 is expected, the one whose transform is KEY:1.
        assertEquals("[20240116080000]", keys(JSONObject.parseObject(body("/api/energy/getGatewayLogs", "{" + range + ",\"gb\":true,\"prefix\":\"##\"}")).getJSONArray("rows")).toString());
        // Without pageSize all three rows still come back.
        assertEquals(3, JSONObject.parseObject(body("/api/energy/getGatewayLogs", "{" + range.replace(",\"pageSize\":5", "") + "}")).getJSONArray("rows").size());
        // An empty body makes the handler fail, and MockMvc rethrows that as ServletException.
        assertThrows(ServletException.class, () -> body("/api/energy/getGatewayLogs", "{}"));
    }

    @Test
    void transferLogsFilterOnAddrTypeAndUserOrReadOneRow() throws Exception {
        logRows("transfer", "addr=platform-a,type=02,user=gov", "addr=platform-b,type=02,user=ent", "addr=platform-a,type=03,user=gov");
        String range = "\"did\":\"g1\",\"startTime\":\"20240116000000\",\"endTime\":\"20240117000000\",\"pageSize\":5";
        // addr platform-a with user gov keeps rows 0 and 2. dataType 02 with user ent keeps row 1
        // alone.
        assertEquals("[20240116080000, 20240116080002]", keys(JSONObject.parseObject(body("/api/energy/getTransferLogs", "{" + range + ",\"addr\":\"platform-a\",\"user\":\"gov\"}")).getJSONArray("rows")).toString());
        assertEquals("[20240116080001]", keys(JSONObject.parseObject(body("/api/energy/getTransferLogs", "{" + range + ",\"dataType\":\"02\",\"user\":\"ent\"}")).getJSONArray("rows")).toString());
        // A rowKey on its own reads that single row instead of a range.
        String one = body("/api/energy/getTransferLogs", "{\"rowKey\":\"" + SecureUtil.md5("g1") + "_20240116080001\"}");
        assertEquals("platform-b", JSONObject.parseObject(one).getJSONArray("rows").getJSONObject(0).getJSONObject("log").getString("addr"));
        assertThrows(ServletException.class, () -> body("/api/energy/getTransferLogs", "{}"));
    }

    @Test
    void commandResultReadsTheResponseHash() throws Exception {
        // The result is read from the did field of the response hash.
        redis.hset("response", "d1", "ok");
        assertEquals("ok", form("/api/energy/getCommandResult", "did", "d1"));
    }

    /** d1 online now, d2 last seen two hours ago; d3 charging now, d1 charged long ago; d3 locked now, d2 long ago. */
    private void devices() {
        long now = System.currentTimeMillis();
        redis.zadd("ne:session", now, "d1");
        redis.zadd("ne:session", now - 7200000, "d2");
        // x9 has a fresh session but is not a device of the fixture. The old entries of ne:charge
        // and ne:lock are dated long ago, and the others are set to now.
        redis.zadd("ne:session", now, "x9");
        redis.hset("ne:charge", "d3", DateUtil.format(new Date(), "yyyyMMddHHmmss"));
        redis.hset("ne:charge", "d1", "20240101000000");
        redis.hset("ne:lock", "d3", DateUtil.format(new Date(), "yyyyMMddHHmmss"));
        redis.hset("ne:lock", "d2", "20240101000000");
    }

    @Test
    void devicesCountAndDetailListTheGroupOnlineFirst() throws Exception {
        devices();
        // offset -10 is expected to count all four devices of group 12, and vague VIN002 narrows
        // the count to one.
        assertEquals("4", form("/api/energy/getDevicesCount", "groupId", "12", "offset", "-10"));
        assertEquals("1", form("/api/energy/getDevicesCount", "groupId", "12", "offset", "-10", "vague", "VIN002"));
        JSONArray rows = (JSONArray) json("/api/energy/getDevicesDetail", "groupId", "12", "offset", "-10", "pageNo", "1", "pageSize", "2");
        // The first page of two lists d1, online, before d2.
        assertEquals("{d1=true, d2=false}", column(rows, "did", "online").toString());
        assertEquals("{d1=true, d2=false}", column(rows, "did", "charge").toString());
    }

    @Test
    void onlineDevicesCountAndDetailUseTheSessionWindow() throws Exception {
        devices();
        // offset 10 counts only d1 as online, not x9. With 180, d2, last seen 7200000 ms = 120
        // minutes earlier, also counts, which fits a window in minutes.
        assertEquals("{\"offline\":3,\"online\":1}", form("/api/energy/getOnlineDevicesCount", "groupId", "12", "offset", "10"));
        assertEquals("{\"offline\":2,\"online\":2}", form("/api/energy/getOnlineDevicesCount", "groupId", "12", "offset", "180"));
        assertEquals("{d1=true}", column((JSONArray) json("/api/energy/getOnlineDevicesDetail", "groupId", "12", "offset", "-10", "pageNo", "1", "pageSize", "10"), "did", "online").toString());
    }

    @Test
    void offlineDevicesCountAndDetailUseTheSessionWindow() throws Exception {
        devices();
        // The detail is expected to list d2, flagged as locked by its old ne:lock entry.
        assertEquals("3", form("/api/energy/getOfflineDevicesCount", "groupId", "12", "offset", "-10"));
        assertEquals("{d2=true}", column((JSONArray) json("/api/energy/getOfflineDevicesDetail", "groupId", "12", "offset", "-10", "pageNo", "1", "pageSize", "10"), "did", "lock").toString());
    }

    @Test
    void chargeDevicesCountAndDetailReadTheChargeHash() throws Exception {
        devices();
        // d1 and d3 both have an ne:charge entry, and d3, charging now, is listed first.
        assertEquals("2", form("/api/energy/getChargeDevicesCount", "groupId", "12", "offset", "-10"));
        JSONArray rows = (JSONArray) json("/api/energy/getChargeDevicesDetail", "groupId", "12", "offset", "-10", "pageNo", "1", "pageSize", "10");
        assertEquals("{d1=false, d3=true}", column(rows, "did", "online").toString());
        assertEquals("d3", rows.getJSONObject(0).getString("did"));
    }

    @Test
    void lockDevicesCountAndDetailReadTheLockHash() throws Exception {
        devices();
        // d2 and d3 of group 30 both have an ne:lock entry, and d3, locked now, comes first.
        assertEquals("2", form("/api/energy/getLockDevicesCount", "groupId", "30", "offset", "-10"));
        JSONArray rows = (JSONArray) json("/api/energy/getLockDevicesDetail", "groupId", "30", "offset", "-10", "pageNo", "1", "pageSize", "10");
        assertEquals("{d2=false, d3=true}", column(rows, "did", "online").toString());
        assertEquals("d3", rows.getJSONObject(0).getString("did"));
    }

    @Test
    void clearCacheAnswersItsView() throws Exception {
        assertEquals("{}", form("/api/energy/clearCache"));
    }

    @Test
    void deviceOnlineStatusPutsOnlineDevicesFirst() {
        redis.zadd("ne:session", System.currentTimeMillis(), "d3");
        // Called on the service directly. The fresh session puts d3 first and online, and the
        // third entry is offline.
        List<DeviceOnlineStatus> l = service.getDeviceOnlineStatus(-10, "12");
        assertEquals("d3", l.get(0).getDid());
        assertEquals(true, l.get(0).getOnline());
        assertEquals(false, l.get(2).getOnline());
    }

    @Test
    void fenceBindAppendsAndUnbindRemoves() {
        // A fence value reads did_fenceId_points_type_notice_source_null, with the points joined
        // by '#' and several fences on one did joined by '$'.
        ElectricFence fence = new ElectricFence();
        fence.setFenceId("f1");
        fence.setPointList(Arrays.asList("116.1,39.1", "116.2,39.2"));
        fence.setFenceType("1");
        fence.setNotice("0");
        fence.setPointSource("gps");
        fence.setBindDidList(Arrays.asList("d1", "d2"));
        fence.setUnbindDidList(new ArrayList<>());
        redis.hset("ne:fence", "d2", "d2_f0_x_1_0_gps_null");
        redis.hset("ne:fence", "d3", "d3_f10_x_1_0_gps_null$d3_f1_x_1_0_gps_null");
        redis.hset("ne:fence", "d4", "d4_f2_x_1_0_gps_null");
        // Binding returns the success message checked here.
        assertEquals("操作成功", service.vehicleFenceBind(fence));
        // d1 had no entry, so it gets a new value, while d2 gets f1 appended after its f0.
        assertEquals("d1_f1_116.1,39.1#116.2,39.2_1_0_gps_null", redis.hget("ne:fence", "d1"));
        assertEquals("d2_f0_x_1_0_gps_null$d2_f1_116.1,39.1#116.2,39.2_1_0_gps_null", redis.hget("ne:fence", "d2"));
        fence.setBindDidList(new ArrayList<>());
        fence.setUnbindDidList(Arrays.asList("d1", "d2", "d3", "d4"));
        // Unbinding removes only the f1 segment. The key of d1 is deleted once nothing remains, d3
        // keeps f10 because a matching prefix is not enough, and d4 is left unchanged.
        service.vehicleFenceBind(fence);
        assertNull(redis.hget("ne:fence", "d1"));
        assertEquals("d2_f0_x_1_0_gps_null", redis.hget("ne:fence", "d2"));
        assertEquals("d3_f10_x_1_0_gps_null", redis.hget("ne:fence", "d3"));
        assertEquals("d4_f2_x_1_0_gps_null", redis.hget("ne:fence", "d4"));
    }
}
