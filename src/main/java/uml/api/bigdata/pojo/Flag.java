/*
 * Holds a device's aggregated totals as a serializable value, and getFlagAlone returns these in a
 * Set. The class defines no equals or hashCode, so set membership goes by object identity, and
 * Flags with equal values stay separate elements.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * A device's totals over a date range.
 */
public class Flag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    /**
     * sumMileage and totalMileage are separate fields; nothing here derives one from the other.
     */
    private Double sumMileage;
    /**
     * Counts and durations are Long, and mileage and energy figures are Double. All are boxed, so
     * null marks an unset total, distinct from 0.
     */
    private Long sumAlarm;
    private Long sumCharge;
    private Long sumChargeTime;
    private Long sumRunTime;
    private Double sumEnergy;
    private Double sumElectricQuantity;
    private Double totalMileage;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Double getSumMileage() {
        return sumMileage;
    }

    public void setSumMileage(Double sumMileage) {
        this.sumMileage = sumMileage;
    }

    public Long getSumAlarm() {
        return sumAlarm;
    }

    public void setSumAlarm(Long sumAlarm) {
        this.sumAlarm = sumAlarm;
    }

    public Long getSumCharge() {
        return sumCharge;
    }

    public void setSumCharge(Long sumCharge) {
        this.sumCharge = sumCharge;
    }

    public Long getSumChargeTime() {
        return sumChargeTime;
    }

    public void setSumChargeTime(Long sumChargeTime) {
        this.sumChargeTime = sumChargeTime;
    }

    public Long getSumRunTime() {
        return sumRunTime;
    }

    public void setSumRunTime(Long sumRunTime) {
        this.sumRunTime = sumRunTime;
    }

    public Double getSumEnergy() {
        return sumEnergy;
    }

    public void setSumEnergy(Double sumEnergy) {
        this.sumEnergy = sumEnergy;
    }

    public Double getSumElectricQuantity() {
        return sumElectricQuantity;
    }

    public void setSumElectricQuantity(Double sumElectricQuantity) {
        this.sumElectricQuantity = sumElectricQuantity;
    }

    public Double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Double totalMileage) {
        this.totalMileage = totalMileage;
    }
}
