/*
 * Checks the /api/energy endpoints of the running service by comparing each response with fixed
 * expected values. Each test calls an endpoint through form, records or json, passing request
 * parameters as alternating name/value strings, and page adds a fixed paging pair to that list.
 * Several tests first write realtime, session or route entries to Redis, or rows to date-named
 * tables through jdbc, so their expected numbers depend on those writes as well as on the prepared
 * tables. TODAY is computed once when the class loads, so expectations built from it assume the
 * date does not change during the run.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /api/energy statistics on the fixture's MariaDB tables: d1 in group 12, d2 and d3 in group 30
 * under 12, d4 without vin; the past day 20240116 in the week of 20240115.
 */
class EnergyStatisticsTest extends ContextTest {

    /**
     * Used both as a day parameter and inside Redis values such as TODAY + "080000", so the
     * service sees those entries as belonging to the current day.
     */
    private static final String TODAY = DateUtil.format(new Date(), "yyyyMMdd");
    /**
     * Name/value pairs that ask for the first page of ten rows, more than any assertion here
     * expects, so paging never hides a row that is checked.
     */
    private static final String[] PAGE = {"page.size", "10", "page.current", "1"};

    /**
     * Builds a new array with the caller's fields first and PAGE's four strings after them, then
     * hands it to records. For example ("groupId", "12") becomes [groupId, 12, page.size, 10,
     * page.current, 1]. The fields must come in pairs: an odd count would shift PAGE's names into
     * value positions.
     */
    private JSONArray page(String url, String... fields) throws Exception {
        String[] all = new String[fields.length + PAGE.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(PAGE, 0, all, fields.length, PAGE.length);
        return records(url, all);
    }

    @Test
    void sumDayMileageSumsTodayOrThePastDay() throws Exception {
        // The current day and a past day are checked separately, with group 12 expected to give
        // "30" and group 30 "40" as plain string bodies.
        assertEquals("30", form("/api/energy/sumDayMileage", "groupId", "12", "day", TODAY));
        assertEquals("40", form("/api/energy/sumDayMileage", "groupId", "30", "day", "20240116"));
    }

    @Test
    void sumDayAlarmCountsAlarmRecords() throws Exception {
        assertEquals("2", form("/api/energy/sumDayAlarm", "groupId", "12", "day", TODAY));
        assertEquals("4", form("/api/energy/sumDayAlarm", "groupId", "12", "day", "20240116"));
        // A day before 2017 is expected to give an empty body rather than "0", which matches the
        // period checks further down.
        assertEquals("", form("/api/energy/sumDayAlarm", "groupId", "12", "day", "20160101"));
    }

    @Test
    void vehicleModelMileageWalksThePeriods() throws Exception {
        JSONArray day = page("/api/energy/vehicleModelMileageDayStatistics", "groupId", "12", "day", "20240116");
        assertEquals("{M1=70.0, M2=0.0}", column(day, "vehicleModelCode", "mileage").toString());
        assertEquals("{M1=2, M2=0}", column(day, "vehicleModelCode", "runDays").toString());
        // Reading row 0 relies on M1 being the first row; the expected energy figure is rounded to
        // two decimals.
        assertEquals(11.43, day.getJSONObject(0).getDouble("averageEnergy"));
        // 20240118 is the Thursday of the week that starts on 20240115, so the endpoint has to
        // resolve any day to its week.
        assertEquals("{M1=30.0, M2=30.0}", column(page("/api/energy/vehicleModelMileageWeekStatistics", "groupId", "12", "week", "20240118"), "vehicleModelCode", "mileage").toString());
        assertEquals("{M1=6, M2=3}", column(page("/api/energy/vehicleModelMileageWeekStatistics", "groupId", "12", "week", "20240118"), "vehicleModelCode", "runDays").toString());
        assertEquals("{M1=300.0, M2=300.0}", column(page("/api/energy/vehicleModelMileageMonthStatistics", "groupId", "12", "month", "202401"), "vehicleModelCode", "mileage").toString());
        // vehicleModelCodeList narrows the result to the listed models, so only M1 is expected.
        assertEquals("{M1=3030.0}", column(page("/api/energy/vehicleModelMileageYearStatistics", "groupId", "12", "year", "2024", "vehicleModelCodeList", "M1"), "vehicleModelCode", "totalMileage").toString());
        // Passing no period parameter asks for the all-time figures, here for group 30 only.
        assertEquals("{M1=2000.0, M2=3000.0}", column(page("/api/energy/vehicleModelMileageStatistics", "groupId", "30"), "vehicleModelCode", "mileage").toString());
    }

    @Test
    void periodChecksRefuseDaysBefore2017AndFutureYears() throws Exception {
        // These calls give the paging parameters inline instead of using page. An empty body is
        // expected for a day before 2017, for a day with trailing text, and for a year in the
        // future.
        assertEquals("", form("/api/energy/vehicleModelMileageDayStatistics", "day", "20160101", "page.size", "10", "page.current", "1"));
        assertEquals("", form("/api/energy/vehicleModelMileageDayStatistics", "day", "20240116x", "page.size", "10", "page.current", "1"));
        assertEquals("", form("/api/energy/vehicleModelMileageYearStatistics", "year", "2999", "page.size", "10", "page.current", "1"));
    }

    @Test
    void sortColumnOrdersAndARefusedOneIsIgnored() throws Exception {
        JSONArray asc = page("/api/energy/vehicleModelMileageStatistics", "sortColumn", "averageEnergy", "isAsc", "true");
        assertEquals("M1", asc.getJSONObject(0).getString("vehicleModelCode"));
        JSONArray desc = page("/api/energy/vehicleModelMileageStatistics", "sortColumn", "averageEnergy", "isAsc", "false");
        assertEquals("M2", desc.getJSONObject(0).getString("vehicleModelCode"));
        // The sort column here is not a column name and carries extra SQL text. The request is
        // still expected to return both models, so the column is dropped and the query still runs.
        assertEquals(2, page("/api/energy/vehicleModelMileageStatistics", "sortColumn", "mileage desc; drop table day").size());
    }

    @Test
    void vehicleModelOnlineCountsVehiclesInTheSessionWindow() throws Exception {
        // d1 is scored with the current time and d2 with a time one hour (3600000 ms) earlier, so
        // with min=10 only d1, of model M1, is expected to be counted.
        redis.zadd("ne:session", System.currentTimeMillis(), "d1");
        redis.zadd("ne:session", System.currentTimeMillis() - 3600000, "d2");
        JSONArray rows = page("/api/energy/vehicleModelOnlineStatistics", "min", "10", "groupId", "12");
        assertEquals("{M1=1}", column(rows, "vehicleModelCode", "online").toString());
    }

    @Test
    void vehicleModelAlarmWalksThePeriods() throws Exception {
        // For today in group 30, restricted to model M1.
        assertEquals("{M1=1}", column(page("/api/energy/vehicleModelAlarmDayStatistics", "groupId", "30", "day", TODAY, "vehicleModelCodeList", "M1"), "vehicleModelCode", "alarm").toString());
        assertEquals("{M1=3, M2=1}", column(page("/api/energy/vehicleModelAlarmDayStatistics", "groupId", "12", "day", "20240116"), "vehicleModelCode", "alarm").toString());
        assertEquals("{M1=1, M2=1}", column(page("/api/energy/vehicleModelAlarmWeekStatistics", "groupId", "30", "week", "20240121"), "vehicleModelCode", "alarm").toString());
        assertEquals("{M2=1}", column(page("/api/energy/vehicleModelAlarmMonthStatistics", "groupId", "30", "month", "202401", "vehicleModelCodeList", "M2"), "vehicleModelCode", "alarm").toString());
        // Group 1 sits above group 12 (see the groupPath "#1#12#30#" used below), so the year
        // totals equal the all-time totals on the next line.
        assertEquals("{M1=3, M2=1}", column(page("/api/energy/vehicleModelAlarmYearStatistics", "groupId", "1", "year", "2024"), "vehicleModelCode", "alarm").toString());
        assertEquals("{M1=3, M2=1}", column(page("/api/energy/vehicleModelAlarmStatistics"), "vehicleModelCode", "alarm").toString());
    }

    @Test
    void totalAlarmLevelCountsPerLevel() throws Exception {
        // json returns the parsed body, which is a plain array here, not a page object.
        JSONArray rows = (JSONArray) json("/api/energy/totalAlarmLevel", "did", "d1", "day", "20240116");
        assertEquals("{1=1, 2=1}", column(rows, "level", "count").toString());
    }

    @Test
    void alarmDetailExpandsEpisodesNewestFirstWithAddresses() throws Exception {
        // Only level-1 alarms of d1 on that day, expected as two rows with the newest first.
        JSONArray rows = (JSONArray) json("/api/energy/alarmDetail", "did", "d1", "day", "20240116", "level", "1");
        assertEquals(2, rows.size());
        JSONObject newest = rows.getJSONObject(0);
        assertEquals("Temperature difference", newest.getString("name"));
        assertEquals(116.18, newest.getDouble("startLon"));
        // The address text comes from the reverse-geocoding lookup for the last position, so the
        // expected string depends on what that server returns for these coordinates.
        assertEquals("Near lon 116.2, lat 39.2", newest.getString("lastAddress"));
        assertEquals(116.15, rows.getJSONObject(1).getDouble("lastLon"));
    }

    @Test
    void alarmInfoPagesTheGroupsAlarmsWithVinAndLpn() throws Exception {
        JSONArray rows = page("/api/energy/alarmInfo", "groupId", "30", "day", "20240116");
        assertEquals("{d2=A10002, d3=A10003}", column(rows, "did", "lpn").toString());
        // d3 is expected ahead of d2 in the default order.
        assertEquals("d3", rows.getJSONObject(0).getString("did"));
        // For today with alarm level 3 only d2 is expected, together with its vin.
        assertEquals("{d2=VIN002}", column(page("/api/energy/alarmInfo", "groupId", "12", "day", TODAY, "alarmLevel", "3"), "did", "vin").toString());
    }

    @Test
    void vehicleStatisticsWalkThePeriods() throws Exception {
        // Stores a realtime entry for d1 only. Its field "3014" is expected to show up as
        // realtimeGpsTime, so the other vehicles report null.
        redis.set("ne:realtime:d1", "{\"did\":\"d1\",\"3014\":\"20240116100000\"}");
        JSONArray day = page("/api/energy/getVehicleDayStatistics", "groupId", "12", "day", "20240116");
        assertEquals("{d1=1, d2=1, d3=0}", column(day, "did", "runDays").toString());
        // Vehicles that ran that day have a null stopDays. d3 ran 0 days and so has stopDays 1.
        assertEquals("{d1=null, d2=null, d3=1}", column(day, "did", "stopDays").toString());
        assertEquals("{d1=20240116100000, d2=null, d3=null}", column(day, "did", "realtimeGpsTime").toString());
        // Sorting by mileage in descending order is expected to put d2 first.
        assertEquals("d2", page("/api/energy/getVehicleDayStatistics", "groupId", "12", "day", "20240116", "sortColumn", "mileage", "isAsc", "false").getJSONObject(0).getString("did"));
        // dids restricts the rows to the listed vehicles.
        assertEquals("{d1=10.0}", column(page("/api/energy/getVehicleWeekStatistics", "groupId", "12", "week", "20240116", "dids", "d1"), "did", "mileage").toString());
        assertEquals("{d2=200.0, d3=300.0}", column(page("/api/energy/getVehicleMonthStatistics", "groupId", "30", "month", "202401"), "did", "mileage").toString());
        assertEquals("{d3=200}", column(page("/api/energy/getVehicleYearStatistics", "groupId", "30", "year", "2024", "dids", "d3"), "did", "runDays").toString());
        // d1 is absent from the result, so the registration-time filter is expected to exclude it.
        assertEquals("{d2=13.0, d3=14.0}", column(page("/api/energy/getVehicleStatistics", "groupId", "12", "startRegistrationTime", "20190415"), "did", "averageEnergy").toString());
    }

    @Test
    void errorMileageCascadesOrMatchesTheGroupExactly() throws Exception {
        // Adds an error record for d4, which has no vin. None of the expected results below
        // includes d4.
        jdbc.update("INSERT INTO errorMileageStatus (did, errorTime, errorMileage) VALUES ('d4', NOW(), 99)");
        // cascade=true takes in subgroup 30, so d2 appears next to d1. The text "d" matches both
        // dids, while "VIN002" on the next line narrows the result to d2.
        assertEquals("{d1=500.0, d2=900.0}", column(page("/api/energy/getErrorMileage", "groupId", "12", "cascade", "true", "day", TODAY, "query", "d"), "did", "errorMileage").toString());
        assertEquals("{d2=900.0}", column(page("/api/energy/getErrorMileage", "groupId", "12", "cascade", "true", "day", TODAY, "query", "VIN002"), "did", "errorMileage").toString());
        // cascade=false matches group 12 exactly, leaving out d2 from group 30.
        assertEquals("{d1=500.0}", column(page("/api/energy/getErrorMileage", "groupId", "12", "cascade", "false", "day", TODAY), "did", "errorMileage").toString());
        assertEquals("{d3=Van}", column(page("/api/energy/getErrorMileage", "groupId", "30", "cascade", "true", "day", "20240116"), "did", "vehicleModelName").toString());
    }

    @Test
    void todayFlagAddsTodaysMileageAndAccumulatedAlarms() throws Exception {
        // Today's mileage is expected as the realtime field "2205" minus todayFirstTotalMileage:
        // 1030.5 - 1010 = 20.5. Vehicles without such an entry get 0.0.
        redis.set("ne:realtime:d1", "{\"did\":\"d1\",\"2205\":\"1030.5\",\"todayFirstTotalMileage\":\"1010\",\"todayFirstTotalMileageTime\":\"" + TODAY + "080000\"}");
        JSONArray rows = (JSONArray) json("/api/energy/getTodayFlag", "groupId", "12");
        assertEquals("{d1=20.5, d2=0.0, d3=0.0}", column(rows, "did", "sumMileage").toString());
        assertEquals("{d1=7, d2=0, d3=0}", column(rows, "did", "sumAlarm").toString());
        assertEquals("{d1=1010.0, d2=2020.0, d3=3000.0}", column(rows, "did", "totalMileage").toString());
        // With cascade=false, group 30 gives only the vehicles whose own groupId is 30.
        assertEquals("{d2=30, d3=30}", column((JSONArray) json("/api/energy/getTodayFlag", "groupId", "30", "cascade", "false"), "did", "groupId").toString());
    }

    @Test
    void flagAloneSumsTheDayTablesOfTheRange() throws Exception {
        // didList is repeated to send several values. The range covers 20240116 through 20240117,
        // so d1 sums 30 + 5 = 35, the same daily values the week test below expects.
        JSONArray rows = (JSONArray) json("/api/energy/getFlagAlone", "didList", "d1", "didList", "d2", "startTime", "20240116", "endTime", "20240117");
        assertEquals("{d1=35.0, d2=40.0}", column(rows, "did", "sumMileage").toString());
        assertEquals("{d1=3, d2=1}", column(rows, "did", "sumAlarm").toString());
        assertEquals("{d1=1005.0, d2=2000.0}", column(rows, "did", "totalMileage").toString());
    }

    @Test
    void realtimeOfflineRecordFiltersByGroupTextAndDates() throws Exception {
        // Uses records without paging. Group, a text fragment matched against the lpn, and a
        // last-date window together leave only d2.
        JSONArray rows = records("/api/energy/getRealtimeOfflineRecord", "groupId", "12", "likeValue", "A1000", "beginLastDate", "20240101", "endLastDate", "20240112");
        assertEquals("{d2=2024-01-10}", column(rows, "did", "lastDate").toString());
    }

    @Test
    void offlineRecordPagesTheHistory() throws Exception {
        // This endpoint pages with pageNum and pageSize. It returns two matches in total, but page
        // 2 of size 1 holds a single record.
        JSONObject page = (JSONObject) json("/api/energy/getOfflineRecord", "groupId", "30", "pageNum", "2", "pageSize", "1");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());
        // likeValue is matched against the vin here and against the lpn on the next line.
        assertEquals("{d1=3}", column(records("/api/energy/getOfflineRecord", "likeValue", "VIN001"), "did", "offlineDays").toString());
        assertEquals("{d2=8, d3=4}", column(records("/api/energy/getOfflineRecord", "groupId", "30", "likeValue", "A1000"), "did", "offlineDays").toString());
    }

    @Test
    void runStatisticsByWeekListsEachPastDayOfTheWeek() throws Exception {
        // REPLACE makes d1's row in the Sunday table hold mileage 7 whether or not it existed
        // before.
        jdbc.update("REPLACE INTO day_20240121 (did, mileage) VALUES ('d1', 7)");
        // The TreeMap sorts the date keys so the string is stable. Day 20240117 expands to its
        // whole week, Monday 20240115 through Sunday 20240121, and days with no data map to null.
        assertEquals("{20240115=null, 20240116=30.0, 20240117=5.0, 20240118=null, 20240119=null, 20240120=null, 20240121=7.0}",
                new TreeMap<>((JSONObject) json("/api/energy/getRunStatisticsByWeek", "did", "d1", "day", "20240117")).toString());
    }

    @Test
    void weekRunningDataFoldsTodaysRoutesIntoTheCurrentWeek() throws Exception {
        // Hutool's beginOfWeek starts the week on Monday, which gives the name of the current
        // week's table.
        Date monday = DateUtil.beginOfWeek(new Date());
        String week = "week_" + DateUtil.format(monday, "yyyyMMdd");
        // The table is created with the layout of statistics if missing and then emptied, so the
        // row inserted next is the only stored week data for d1: mileage 100, runTime 5, runDays
        // 2.
        jdbc.execute("CREATE TABLE IF NOT EXISTS " + week + " LIKE statistics");
        jdbc.update("DELETE FROM " + week);
        jdbc.update("INSERT INTO " + week + " (did, mileage, runTime, runDays) VALUES ('d1', 100, 5, 2)");
        redis.set("ne:realtime:d1", "{\"did\":\"d1\",\"2205\":\"1030.5\",\"todayFirstTotalMileage\":\"1010\",\"todayFirstTotalMileageTime\":\"" + TODAY + "080000\"}");
        // Today's route runs from 08:00 at 1010 to 09:30 at 1020, which gives todayRunTime 1.5
        // hours.
        redis.set("ne:route:d1:" + TODAY + "080000", TODAY + "080000_1010_" + TODAY + "093000_1020");
        JSONObject week1 = (JSONObject) json("/api/energy/getWeekRunningData", "did", "d1", "day", TODAY);
        assertEquals("1.5", week1.getString("todayRunTime"));
        // The stored 100 plus today's 1030.5 - 1010 = 20.5 gives 120.5. Likewise runtime is 5 +
        // 1.5 = 6.5, and run days are 2 + 1 = 3.
        assertEquals("120.5", week1.getString("weekMileage"));
        assertEquals("6.5", week1.getString("weekRuntime"));
        assertEquals("3", week1.getString("weekRunDays"));
        // For a past week only the stored week figures are expected, with nothing added for today.
        JSONObject past = (JSONObject) json("/api/energy/getWeekRunningData", "did", "d1", "day", "20240116");
        assertEquals("10.0", past.getString("weekMileage"));
        assertEquals("3", past.getString("weekRunDays"));
    }

    @Test
    void synBusinessInfoInsertsThenUpdates() throws Exception {
        // The first call inserts d5 and the second, with a new lpn and no registrationTime,
        // updates the same did instead of adding a row.
        form("/api/energy/synBusinessInfo", "did", "d5", "vin", "VIN005", "lpn", "B5", "groupId", "30", "groupPath", "#1#12#30#", "registrationTime", "20240301");
        form("/api/energy/synBusinessInfo", "did", "d5", "vin", "VIN005", "lpn", "B55", "groupId", "30", "groupPath", "#1#12#30#");
        assertEquals("B55", jdbc.queryForObject("SELECT lpn FROM business_info WHERE did = 'd5'", String.class));
        // d5 joins group 30, whose count rises from the 2 that StartTest expects to 3.
        assertEquals("3", form("/api/energy/totalVehicles", "groupId", "30"));
    }

    @Test
    void gpsMileageInfoTagsEachDaysRows() throws Exception {
        // Each row carries the date of the day table it came from.
        JSONArray rows = (JSONArray) json("/api/energy/getGpsMileageInfo", "did", "d1", "startDate", "20240116", "endDate", "20240117");
        assertEquals("{20240116=29.0, 20240117=6.0}", column(rows, "date", "gpsMileage").toString());
        String yesterday = DateUtil.format(DateUtil.yesterday(), "yyyyMMdd");
        // Yesterday's day table is created like day, emptied and given one d2 row, because with no
        // parameters the endpoint is expected to read yesterday only.
        jdbc.execute("CREATE TABLE IF NOT EXISTS day_" + yesterday + " LIKE day");
        jdbc.update("DELETE FROM day_" + yesterday);
        jdbc.update("INSERT INTO day_" + yesterday + " (did, gpsMileage) VALUES ('d2', 8)");
        assertEquals("{" + yesterday + "=8.0}", column((JSONArray) json("/api/energy/getGpsMileageInfo"), "date", "gpsMileage").toString());
    }
}
