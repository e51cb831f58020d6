/*
 * Holds one row of alarm statistics, keyed by vehicle (did, vin, lpn) or by vehicle model. It
 * carries either a code with its name or a level, plus per-level and total counts. Counts are
 * boxed Longs, so a count that was never set is null. Alarm rows in the tests report 0 where a
 * vehicle has none, such as d2's level1.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * Alarm counts of a vehicle or a vehicle model: per alarm code and level, per level 1 to 4,
 * and the total.
 */
public class AlarmStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String lpn;
    private String vehicleModelCode;
    private String vehicleModelName;
    /**
     * Set on rows grouped by alarm code, such as 28101 with its name. Rows grouped by level carry
     * level instead.
     */
    private String code;
    private String name;
    private String level;
    /**
     * Counts for levels 1 to 4. In the tests, d1 has one level-1 and one level-2 alarm, which
     * gives level1 1 and total 2.
     */
    private Long level1;
    private Long level2;
    private Long level3;
    private Long level4;
    /**
     * Sum reported by the producer. This class does not add up level1 to level4.
     */
    private Long total;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLpn() {
        return lpn;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getVehicleModelCode() {
        return vehicleModelCode;
    }

    public void setVehicleModelCode(String vehicleModelCode) {
        this.vehicleModelCode = vehicleModelCode;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Long getLevel1() {
        return level1;
    }

    public void setLevel1(Long level1) {
        this.level1 = level1;
    }

    public Long getLevel2() {
        return level2;
    }

    public void setLevel2(Long level2) {
        this.level2 = level2;
    }

    public Long getLevel3() {
        return level3;
    }

    public void setLevel3(Long level3) {
        this.level3 = level3;
    }

    public Long getLevel4() {
        return level4;
    }

    public void setLevel4(Long level4) {
        this.level4 = level4;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
