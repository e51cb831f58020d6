-- Two groups, 30 nested in 12 (group_path #1#12#30#); d4 has no vin and counts nowhere.
DELETE FROM business_info;
INSERT INTO business_info (did, vin, lpn, group_id, group_path, group_name, vehicle_model_name, vehicle_model_code, vehicle_model_id, registration_time) VALUES
('d1', 'VIN001', 'A10001', '12', '#1#12#', 'Fleet', 'Bus', 'M1', '1', '2019-04-01'),
('d2', 'VIN002', 'A10002', '30', '#1#12#30#', 'Depot', 'Bus', 'M1', '1', '2019-05-01'),
('d3', 'VIN003', 'A10003', '30', '#1#12#30#', 'Depot', 'Van', 'M2', '2', '2020-01-01'),
('d4', NULL, 'A10004', '30', '#1#12#30#', 'Depot', 'Van', 'M2', '2', '2020-01-01');
