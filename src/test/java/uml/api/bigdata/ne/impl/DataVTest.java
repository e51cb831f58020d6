/*
 * Checks the dashboard figures of /api/dataOverview and /api/realtimeStatistics against the
 * fixture by posting form fields and comparing the response body as text. Scalar answers are
 * therefore compared as their printed form, so "2" and "2.0" are different results. List answers
 * are either compared verbatim, which also fixes the JSON field order and the number types, or
 * folded by column into a key-sorted map so that the order of rows does not matter. A few tests
 * first add MariaDB rows or Redis sessions on top of the fixture.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.Date;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * /api/dataOverview and /api/realtimeStatistics on the fixture: the root group 1 sees d1, d2 and d3,
 * group 30 only d2 and d3; d4 has no vin.
 */
class DataVTest extends ContextTest {

    /**
     * Prefixes the dataOverview path so that each test passes only the last path segment and its
     * fields.
     */
    private String overview(String url, String... fields) throws Exception {
        return form("/api/dataOverview/" + url, fields);
    }

    private String realtime(String url, String... fields) throws Exception {
        return form("/api/realtimeStatistics/" + url, fields);
    }

    /**
     * Group 1 is the root and counts all three vehicles that have a vin. Group 30 counts two, and
     * group 3 has none, which answers 0 rather than an empty body.
     */
    @Test
    void totalVehiclesIsScopedToTheGroup() throws Exception {
        assertEquals("3", overview("getTotalVehicles", "groupId", "1"));
        assertEquals("2", overview("getTotalVehicles", "groupId", "30"));
        assertEquals("0", overview("getTotalVehicles", "groupId", "3"));
    }

    @Test
    void totalMileageSumsAccumulatedTotals() throws Exception {
        // Mileage comes back as a double, so a group with no vehicles still prints 0.0.
        assertEquals("5020.0", overview("getTotalMileage", "groupId", "30"));
        assertEquals("0.0", overview("getTotalMileage", "groupId", "3"));
    }

    @Test
    void totalRunTimesSumsRunTime() throws Exception {
        assertEquals("198000.0", overview("getTotalRunTimes", "groupId", "1"));
    }

    @Test
    void totalAlarmsCountsAlarmStatistics() throws Exception {
        assertEquals("2", overview("getTotalAlarms", "groupId", "30"));
    }

    @Test
    void totalCompanysCountsDistinctGroups() throws Exception {
        // The companies are counted as distinct groups among the group's vehicles. Group 12 is
        // expected to span two of them and group 30 one.
        assertEquals("2", overview("getTotalCompanys", "groupId", "12"));
        assertEquals("1", overview("getTotalCompanys", "groupId", "30"));
    }

    @Test
    void totalCoorIsInHundredMillions() throws Exception {
        assertEquals("6", overview("getTotalCoor", "groupId", "1"));
    }

    @Test
    void vehiclesPassLimitCountsTheYearsMileageOverTheLimit() throws Exception {
        // Only mileage of the given year above the limit counts. Raising the limit to 2500 leaves
        // one vehicle in group 30, and a year without data answers an empty body, not 0.
        assertEquals("2", overview("getVehiclesPassLimit", "groupId", "1", "year", "2024", "limit", "1500"));
        assertEquals("1", overview("getVehiclesPassLimit", "groupId", "30", "year", "2024", "limit", "2500"));
        assertEquals("", overview("getVehiclesPassLimit", "groupId", "1", "year", "2016", "limit", "1500"));
    }

    @Test
    void modelTotalMileageTopN() throws Exception {
        // With n=1 only the model with the largest total is kept, Bus at 3030.0. The body also
        // fixes "total" before "name".
        assertEquals("[{\"total\":3030.0,\"name\":\"Bus\"}]", overview("getModelTotalMileageTopN", "groupId", "1", "n", "1"));
    }

    @Test
    void modelSumTopN() throws Exception {
        // column sorts by model name, so the expected map does not depend on the order the service
        // returns.
        assertEquals("{Bus=2, Van=1}", column((JSONArray) json("/api/dataOverview/getModelSumTopN", "groupId", "1", "n", "5"), "name", "total").toString());
    }

    @Test
    void modelAvgElcTopN() throws Exception {
        assertEquals("{Bus=13.67, Van=14.0}", column((JSONArray) json("/api/dataOverview/getModelAvgElcTopN", "groupId", "1", "n", "5"), "name", "averageEnergy").toString());
    }

    @Test
    void modelAvgChargesTopNRoundsToTwoPlaces() throws Exception {
        assertEquals("{Bus=17.5, Van=30.0}", column((JSONArray) json("/api/dataOverview/getModelAvgChargesTopN", "groupId", "1", "n", "5"), "name", "averageCharge").toString());
        jdbc.update("INSERT INTO business_info (did, vin, group_id, group_path, vehicle_model_name) VALUES ('d5', 'VIN005', '12', '#1#12#', 'Bus')");
        jdbc.update("INSERT INTO statistics (did, chargeCount) VALUES ('d5', 0)");
        jdbc.update("UPDATE statistics SET chargeCount = 10 WHERE did = 'd3'");
        // Only Bus is expected for n=1 once the rows are added, at 11.67. This is the two-place
        // rounding of 35/3 = 11.666...: the zero-charge Bus vehicle d5 turns the earlier Bus mean
        // of 17.5 = 35/2 into a mean over three vehicles.
        assertEquals("{Bus=11.67}", column((JSONArray) json("/api/dataOverview/getModelAvgChargesTopN", "groupId", "1", "n", "1"), "name", "averageCharge").toString());
    }

    @Test
    void modelRuntimeTopN() throws Exception {
        // The runtime total is an integer here, unlike the double mileage totals.
        assertEquals("[{\"total\":108000,\"name\":\"Bus\"}]", overview("getModelRuntimeTopN", "groupId", "1", "n", "1"));
    }

    @Test
    void vehicleTypeDistribute() throws Exception {
        assertEquals("[{\"total\":1,\"name\":\"Bus\"},{\"total\":1,\"name\":\"Van\"}]", overview("getVehicleTypeDistribute", "groupId", "30"));
    }

    @Test
    void onlineDistributeMatchesSessionsToTheGroupBelowTheRoot() throws Exception {
        // x9 has a fresh session but is not a fixture vehicle, and d3's session is an hour old.
        redis.zadd("ne:session", System.currentTimeMillis(), "d2");
        redis.zadd("ne:session", System.currentTimeMillis(), "x9");
        redis.zadd("ne:session", System.currentTimeMillis() - 3600000, "d3");
        // At the root the online count of 2 includes x9. Group 30 counts only its own d2 as online
        // and the stale d3 as offline.
        assertEquals("{\"offline\":1,\"online\":2}", overview("getOnlineDistribute", "groupId", "1", "onlineTime", "10"));
        assertEquals("{\"offline\":1,\"online\":1}", overview("getOnlineDistribute", "groupId", "30", "onlineTime", "10"));
    }

    @Test
    void carbonEmissionOfTheMonthsWithTables() throws Exception {
        // The table is named after the current month. CREATE IF NOT EXISTS and the DELETE let the
        // test run again on a table left by an earlier run.
        String month = "month_" + DateUtil.format(new Date(), "yyyyMM");
        jdbc.execute("CREATE TABLE IF NOT EXISTS " + month + " LIKE statistics");
        jdbc.update("DELETE FROM " + month);
        jdbc.update("INSERT INTO " + month + " (did, electricQuantity) VALUES ('d1', 100), ('d2', 200), ('d4', 900)");
        // d1 lies outside group 30 and d4 has no vin, so the single entry is keyed by the month
        // table name and rests on d2's row.
        assertEquals("{\"" + month + "\":157.0}", overview("getCarbonEmission", "groupId", "30"));
    }

    @Test
    void todayTotalMileage() throws Exception {
        assertEquals("20.0", realtime("getTodayTotalMileage", "groupId", "30"));
    }

    @Test
    void todayAlarms() throws Exception {
        assertEquals("2", realtime("getTodayAlarms", "groupId", "1"));
    }

    @Test
    void alarmDisByLevelCountsOrFallsBackToFourZeros() throws Exception {
        // Levels are counted for the given yyyyMMdd day within the group.
        assertEquals("{1=2, 2=1, 3=1}", column((JSONArray) json("/api/realtimeStatistics/getAlarmDisByLevel", "groupId", "12", "day", "20240116"), "level", "total").toString());
        assertEquals("{3=1}", column((JSONArray) json("/api/realtimeStatistics/getAlarmDisByLevel", "groupId", "30", "day", DateUtil.format(new Date(), "yyyyMMdd")), "level", "total").toString());
        // A group with no alarms falls back to levels 1 to 4, each with a total of 0.
        assertEquals("{1=0, 2=0, 3=0, 4=0}", column((JSONArray) json("/api/realtimeStatistics/getAlarmDisByLevel", "groupId", "99", "day", "20240116"), "level", "total").toString());
        // A future day and a day string with trailing characters both answer an empty body instead
        // of the zero fallback.
        assertEquals("", realtime("getAlarmDisByLevel", "groupId", "1", "day", "29990101"));
        assertEquals("", realtime("getAlarmDisByLevel", "groupId", "1", "day", "20240116x"));
    }

    @Test
    void alarmTypeTopN() throws Exception {
        // In this list the total is a JSON string, "1", while the other top-N lists return
        // numbers.
        assertEquals("[{\"total\":\"1\",\"name\":\"Battery over temperature\"}]", realtime("getAlarmTypeTopN", "groupId", "30", "n", "1"));
    }

    @Test
    void alarmModelTopN() throws Exception {
        assertEquals("[{\"total\":2,\"name\":\"Bus\"}]", realtime("getAlarmModelTopN", "groupId", "1", "n", "5"));
    }
}
