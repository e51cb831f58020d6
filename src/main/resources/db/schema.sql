-- Base tables of the service. The statistics loader, which is not this service, fills them and
-- makes the period tables from them:
--   day_yyyyMMdd LIKE day; week_<monday yyyyMMdd>, month_yyyyMM, year_yyyy LIKE statistics;
--   alarm_day_yyyyMMdd, alarm_week_..., alarm_month_..., alarm_year_... LIKE alarm;
--   car_alarm_day_yyyyMMdd, car_alarm_week_..., ... LIKE car_alarm_day;
--   errorMileageStatus_yyyyMMdd LIKE errorMileageStatus.

-- one row per vehicle; group_path holds the group ids from the root down, as #1#12#30#
CREATE TABLE IF NOT EXISTS business_info (
    did VARCHAR(64) NOT NULL PRIMARY KEY,
    vin VARCHAR(64),
    lpn VARCHAR(32),
    group_id VARCHAR(64),
    group_path VARCHAR(512),
    group_name VARCHAR(128),
    vehicle_model_name VARCHAR(128),
    vehicle_model_code VARCHAR(64),
    vehicle_model_id VARCHAR(64),
    registration_time DATE
);

-- today's figures per vehicle (day_yyyyMMdd: a past day)
CREATE TABLE IF NOT EXISTS day (
    did VARCHAR(64) NOT NULL PRIMARY KEY,
    firstMileage DOUBLE,
    lastMileage DOUBLE,
    mileage DOUBLE,
    gpsMileage DOUBLE,
    totalMileage DOUBLE,
    firstCharge INT,
    lastCharge INT,
    charge INT,
    chargeList TEXT,
    chargeTime INT,
    alarm INT,
    journeyList TEXT,
    runTime INT,
    energy DOUBLE,
    electricQuantity DOUBLE,
    averageSpeed DOUBLE,
    updateTime DATETIME
);

-- accumulated figures per vehicle (week_, month_, year_: those of a period)
CREATE TABLE IF NOT EXISTS statistics (
    did VARCHAR(64) NOT NULL PRIMARY KEY,
    mileage DOUBLE,
    totalMileage DOUBLE,
    charge INT,
    chargeCount INT,
    chargeTime INT,
    alarm INT,
    runTime INT,
    runDays INT,
    energy DOUBLE,
    electricQuantity DOUBLE,
    coorCount BIGINT,
    updateTime DATETIME
);

-- one row per alarm record; alarmList is the JSON array of its episodes
-- [{"startTime":"yyyyMMddHHmmss","startLon":..,"startLat":..,"endTime":..,"endLon":..,"endLat":..}]
CREATE TABLE IF NOT EXISTS alarm (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    did VARCHAR(64) NOT NULL,
    code VARCHAR(32),
    name VARCHAR(128),
    level INT,
    startTime DATETIME,
    startLon DOUBLE,
    startLat DOUBLE,
    lastTime DATETIME,
    lastLon DOUBLE,
    lastLat DOUBLE,
    alarmList TEXT
);

CREATE TABLE IF NOT EXISTS alarm_statistics LIKE alarm;

CREATE TABLE IF NOT EXISTS car_alarm_day LIKE alarm;

CREATE TABLE IF NOT EXISTS car_alarm_statistics LIKE alarm;

-- vehicles whose mileage reading jumped
CREATE TABLE IF NOT EXISTS errorMileageStatus (
    did VARCHAR(64) NOT NULL PRIMARY KEY,
    errorTime DATETIME,
    beforeMileage DOUBLE,
    afterMileage DOUBLE,
    errorMileage DOUBLE
);

-- vehicles silent now, and the history of silent periods
CREATE TABLE IF NOT EXISTS offline_realtime (
    did VARCHAR(64) NOT NULL PRIMARY KEY,
    last_date DATE,
    offline_days INT
);

CREATE TABLE IF NOT EXISTS offline_history (
    did VARCHAR(64) NOT NULL,
    last_date DATE,
    offline_days INT
);
