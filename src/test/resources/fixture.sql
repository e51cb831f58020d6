-- Two groups, 30 nested in 12 (group_path #1#12#30#); d4 has no vin and counts nowhere.
-- The past day is 20240116, a Tuesday of the week of 20240115.
DELETE FROM business_info;
INSERT INTO business_info (did, vin, lpn, group_id, group_path, group_name, vehicle_model_name, vehicle_model_code, vehicle_model_id, registration_time) VALUES
('d1', 'VIN001', 'A10001', '12', '#1#12#', 'Fleet', 'Bus', 'M1', '1', '2019-04-01'),
('d2', 'VIN002', 'A10002', '30', '#1#12#30#', 'Depot', 'Bus', 'M1', '1', '2019-05-01'),
('d3', 'VIN003', 'A10003', '30', '#1#12#30#', 'Depot', 'Van', 'M2', '2', '2020-01-01'),
('d4', NULL, 'A10004', '30', '#1#12#30#', 'Depot', 'Van', 'M2', '2', '2020-01-01');

DELETE FROM day;
INSERT INTO day (did, mileage, gpsMileage, totalMileage, charge, chargeTime, alarm, runTime, energy, electricQuantity) VALUES
('d1', 10, 11, 1010, 4, 30, 1, 1800, 5, 2),
('d2', 20, 19, 2020, 6, 60, 1, 3600, 8, 3),
('d3', 0, 0, 3000, 0, 0, 0, 0, 0, 0),
('d4', 99, 99, 99, 9, 9, 9, 9, 9, 9);
CREATE TABLE IF NOT EXISTS day_20240116 LIKE day;
DELETE FROM day_20240116;
INSERT INTO day_20240116 (did, mileage, gpsMileage, totalMileage, charge, chargeTime, alarm, runTime, energy, electricQuantity) VALUES
('d1', 30, 29, 1000, 5, 40, 2, 3600, 6, 3),
('d2', 40, 41, 2000, 3, 20, 1, 7200, 7, 5),
('d3', 0, 0, 3000, 0, 0, 0, 0, 0, 0);
CREATE TABLE IF NOT EXISTS day_20240117 LIKE day;
DELETE FROM day_20240117;
INSERT INTO day_20240117 (did, mileage, gpsMileage, totalMileage, charge, chargeTime, alarm, runTime, energy, electricQuantity) VALUES
('d1', 5, 6, 1005, 1, 10, 1, 600, 1, 1);
-- the rest of that week, without rows
CREATE TABLE IF NOT EXISTS day_20240115 LIKE day;
CREATE TABLE IF NOT EXISTS day_20240118 LIKE day;
CREATE TABLE IF NOT EXISTS day_20240119 LIKE day;
CREATE TABLE IF NOT EXISTS day_20240120 LIKE day;
CREATE TABLE IF NOT EXISTS day_20240121 LIKE day;

DELETE FROM statistics;
INSERT INTO statistics (did, mileage, totalMileage, charge, chargeCount, chargeTime, alarm, runTime, runDays, energy, electricQuantity, coorCount) VALUES
('d1', 1000, 1010, 50, 10, 500, 7, 36000, 100, 500, 150, 300000000),
('d2', 2000, 2020, 80, 25, 900, 3, 72000, 150, 800, 260, 200000000),
('d3', 3000, 3000, 90, 30, 990, 0, 90000, 200, 900, 420, 100000000),
('d4', 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9);
CREATE TABLE IF NOT EXISTS week_20240115 LIKE statistics;
DELETE FROM week_20240115;
INSERT INTO week_20240115 SELECT * FROM statistics;
UPDATE week_20240115 SET mileage = mileage / 100, runDays = 3, runTime = 7200;
CREATE TABLE IF NOT EXISTS month_202401 LIKE statistics;
DELETE FROM month_202401;
INSERT INTO month_202401 SELECT * FROM statistics;
UPDATE month_202401 SET mileage = mileage / 10;
CREATE TABLE IF NOT EXISTS year_2024 LIKE statistics;
DELETE FROM year_2024;
INSERT INTO year_2024 SELECT * FROM statistics;

-- alarm records: today's in alarm, the past day's in alarm_day_20240116, the others copied
DELETE FROM alarm;
INSERT INTO alarm (did, code, name, level, startTime, startLon, startLat, lastTime, lastLon, lastLat, alarmList) VALUES
('d1', '28101', 'Temperature difference', 1, NOW(), 116.1, 39.1, NOW(), 116.2, 39.2, NULL),
('d2', '28103', 'Battery over temperature', 3, NOW(), 116.3, 39.3, NOW(), 116.4, 39.4, NULL),
('d4', '28103', 'Battery over temperature', 3, NOW(), 116.3, 39.3, NOW(), 116.4, 39.4, NULL);
CREATE TABLE IF NOT EXISTS alarm_day_20240116 LIKE alarm;
DELETE FROM alarm_day_20240116;
INSERT INTO alarm_day_20240116 (did, code, name, level, startTime, startLon, startLat, lastTime, lastLon, lastLat, alarmList) VALUES
('d1', '28101', 'Temperature difference', 1, '2024-01-16 08:00:00', 116.1, 39.1, '2024-01-16 09:00:00', 116.2, 39.2,
 '[{"startTime":"20240116080000","startLon":116.1,"startLat":39.1,"endTime":"20240116081000","endLon":116.15,"endLat":39.15},{"startTime":"20240116085000","startLon":116.18,"startLat":39.18,"endTime":"20240116090000","endLon":116.2,"endLat":39.2}]'),
('d1', '28022', 'SOC low', 2, '2024-01-16 10:00:00', 116.3, 39.3, '2024-01-16 10:30:00', 116.3, 39.3,
 '[{"startTime":"20240116100000","startLon":116.3,"startLat":39.3,"endTime":"20240116103000","endLon":116.3,"endLat":39.3}]'),
('d2', '28103', 'Battery over temperature', 3, '2024-01-16 11:00:00', 116.5, 39.5, '2024-01-16 12:00:00', 116.6, 39.6, '[]'),
('d3', '28061', 'Drive motor over temperature', 1, '2024-01-16 13:00:00', 116.7, 39.7, '2024-01-16 13:10:00', 116.8, 39.8, '[]');
CREATE TABLE IF NOT EXISTS alarm_week_20240115 LIKE alarm;
DELETE FROM alarm_week_20240115;
INSERT INTO alarm_week_20240115 SELECT * FROM alarm_day_20240116;
CREATE TABLE IF NOT EXISTS alarm_month_202401 LIKE alarm;
DELETE FROM alarm_month_202401;
INSERT INTO alarm_month_202401 SELECT * FROM alarm_day_20240116;
CREATE TABLE IF NOT EXISTS alarm_year_2024 LIKE alarm;
DELETE FROM alarm_year_2024;
INSERT INTO alarm_year_2024 SELECT * FROM alarm_day_20240116;
DELETE FROM alarm_statistics;
INSERT INTO alarm_statistics SELECT * FROM alarm_day_20240116;

DELETE FROM errorMileageStatus;
INSERT INTO errorMileageStatus (did, errorTime, beforeMileage, afterMileage, errorMileage) VALUES
('d1', NOW(), 1000, 1500, 500),
('d2', NOW(), 2000, 2900, 900);
CREATE TABLE IF NOT EXISTS errorMileageStatus_20240116 LIKE errorMileageStatus;
DELETE FROM errorMileageStatus_20240116;
INSERT INTO errorMileageStatus_20240116 (did, errorTime, beforeMileage, afterMileage, errorMileage) VALUES
('d3', '2024-01-16 10:00:00', 2500, 3000, 500);

DELETE FROM offline_realtime;
INSERT INTO offline_realtime (did, last_date, offline_days) VALUES ('d2', '2024-01-10', 8), ('d3', '2024-01-14', 4);
DELETE FROM offline_history;
INSERT INTO offline_history (did, last_date, offline_days) VALUES ('d1', '2023-12-01', 3), ('d2', '2024-01-10', 8), ('d3', '2024-01-14', 4);

-- per-vehicle alarm records of the past day
DELETE FROM car_alarm_day;
INSERT INTO car_alarm_day SELECT * FROM alarm;
CREATE TABLE IF NOT EXISTS car_alarm_day_20240116 LIKE alarm;
DELETE FROM car_alarm_day_20240116;
INSERT INTO car_alarm_day_20240116 SELECT * FROM alarm_day_20240116;
