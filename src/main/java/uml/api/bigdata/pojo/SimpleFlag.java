/*
 * Holds one device's figures for today, keyed by did and group, as a plain bean with no logic. The
 * numbers are boxed, so a figure that was never set reads as null rather than zero. Readers must
 * check for null before doing arithmetic or unboxing.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * A device's figures of today.
 */
public class SimpleFlag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String groupId;
    /**
     * Two separate mileage figures. This class derives neither from the other.
     */
    private Double totalMileage;
    private Double sumMileage;
    private Long sumAlarm;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Double totalMileage) {
        this.totalMileage = totalMileage;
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
}
