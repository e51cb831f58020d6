/*
 * Checks how BigDataNeAlarmServiceImpl maps a time mark and a date to a table name, using a plain
 * instance without the service context.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

import org.junit.jupiter.api.Test;

import uml.api.bigdata.ne.impl.service.impl.BigDataNeAlarmServiceImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The alarm table a time mark and a day read.
 */
class TableNameTest {

    private final BigDataNeAlarmServiceImpl service = new BigDataNeAlarmServiceImpl();

    @Test
    void marksMapToPeriodTables() {
        // 20261217 is a Thursday, so the week marks name the table after that week's Monday,
        // 20261214.
        Date thursday = DateUtil.parse("20261217", "yyyyMMdd");
        assertEquals("alarm_day_20261217", service.getTableName("1", thursday));
        assertEquals("alarm_week_20261214", service.getTableName("2", thursday));
        assertEquals("alarm_month_202612", service.getTableName("3", thursday));
        assertEquals("alarm_year_2026", service.getTableName("4", thursday));
        assertEquals("alarm_statistics", service.getTableName("5", thursday));
        // An unlisted mark falls back to the base name: "alarm" here, and "car_alarm_day" for the
        // car tables.
        assertEquals("alarm", service.getTableName("9", thursday));
        assertEquals("car_alarm_week_20261214", service.getCarTableName("2", thursday));
        assertEquals("car_alarm_day", service.getCarTableName("9", thursday));
    }
}
