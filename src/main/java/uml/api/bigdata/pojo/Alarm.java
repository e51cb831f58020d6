/*
 * Holds one alarm record as a serializable data object with no behavior beyond field access and
 * toString. Every field is a boxed or reference type, so any value may be null when a source
 * leaves it out. The start and last time, coordinates and address come in matching pairs for the
 * two ends of the alarm span.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * An alarm record, or one episode of it: the vehicle, the alarm code, name and level, the
 * count per level, and the start and last time, position and address.
 */
public class Alarm implements Serializable {

    /**
     * Fixed explicitly so the serialized form's version does not change merely because the class
     * is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String lpn;
    private String code;
    private String name;
    private Integer level;
    /**
     * count, level and the coordinates are boxed, so an unset value is null rather than 0.
     */
    private Integer count;
    /**
     * Kept as one String, not a List; any structure inside it is set by whoever fills it.
     */
    private String alarmList;
    /**
     * A java.util.Date, which toString prints through Date.toString in the JVM's default time
     * zone.
     */
    private Date startTime;
    /**
     * Longitude comes before latitude, matching the lon, lat order that Geometry uses.
     */
    private Double startLon;
    private Double startLat;
    private String startAddress;
    private Date lastTime;
    private Double lastLon;
    private Double lastLat;
    private String lastAddress;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(String alarmList) {
        this.alarmList = alarmList;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Double getStartLon() {
        return startLon;
    }

    public void setStartLon(Double startLon) {
        this.startLon = startLon;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public Double getLastLon() {
        return lastLon;
    }

    public void setLastLon(Double lastLon) {
        this.lastLon = lastLon;
    }

    public Double getLastLat() {
        return lastLat;
    }

    public void setLastLat(Double lastLat) {
        this.lastLat = lastLat;
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }

    /**
     * Concatenates every field and prints null for unset ones. For example, an Alarm with only did
     * set to d1 and level set to 2 prints Alarm{did=d1, vin=null, lpn=null, code=null, name=null,
     * level=2, ...}.
     */
    @Override
    public String toString() {
        return "Alarm{" +
            "did=" + did +
            ", vin=" + vin +
            ", lpn=" + lpn +
            ", code=" + code +
            ", name=" + name +
            ", level=" + level +
            ", count=" + count +
            ", alarmList=" + alarmList +
            ", startTime=" + startTime +
            ", startLon=" + startLon +
            ", startLat=" + startLat +
            ", startAddress=" + startAddress +
            ", lastTime=" + lastTime +
            ", lastLon=" + lastLon +
            ", lastLat=" + lastLat +
            ", lastAddress=" + lastAddress +
            "}";
    }
}
