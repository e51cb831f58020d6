/*
 * Carries one vehicle's daily statistics row keyed by did: mileage and state-of-charge readings,
 * charging and journey records, alarm count, run time, energy use and average speed. DayMapper and
 * Business_infoMapper return it from their queries, and the column-name constants let callers name
 * the same columns in MyBatis-Plus conditions. The @TableField names pin those fields to their
 * exact camelCase columns. groupId is set only when a query's result includes that column.
 */
package uml.api.bigdata.pojo;

import com.baomidou.mybatisplus.annotations.TableField;

import java.util.Date;

/**
 * <p>
 * 每日统计信息实体类
 * </p>
 */
public class Day {

    /**
     * 主键ID
     */
    private String did;
    /**
     * 当天起始里程
     */
    @TableField("firstMileage")
    private Double firstMileage;
    /**
     * 当天最后里程
     */
    @TableField("lastMileage")
    private Double lastMileage;
    /**
     * 当天整车里程
     */
    private Double mileage;
    /**
     * 整车总里程
     */
    @TableField("totalMileage")
    private Double totalMileage;
    /**
     * 当日起始soc
     */
    @TableField("firstCharge")
    private Integer firstCharge;
    /**
     * 当日结束soc
     */
    @TableField("lastCharge")
    private Integer lastCharge;
    /**
     * 当日soc差值
     */
    private Integer charge;
    /**
     * 当日充电记录
     */
    @TableField("chargeList")
    private String chargeList;
    /**
     * 当日充电总时长
     */
    @TableField("chargeTime")
    private Integer chargeTime;
    /**
     * 当日报警数
     */
    private Integer alarm;
    /**
     * 当日行程记录
     */
    @TableField("journeyList")
    private String journeyList;
    /**
     * 当日通电时长
     */
    @TableField("runTime")
    private Integer runTime;
    /**
     * 当日系统总能耗
     */
    private Double energy;
    /**
     * 当日耗电量
     */
    @TableField("electricQuantity")
    private Double electricQuantity;
    /**
     * 当日平均时速
     */
    @TableField("averageSpeed")
    private Double averageSpeed;
    /**
     * 当日最新更新时间
     */
    @TableField("updateTime")
    private Date updateTime;
    /**
     * Group id of the vehicle, read with business_info
     */
    private String groupId;


	public static final String DID = "did";

	public static final String FIRSTMILEAGE = "firstMileage";

	public static final String LASTMILEAGE = "lastMileage";

	public static final String MILEAGE = "mileage";

	public static final String FIRSTCHARGE = "firstCharge";

	public static final String LASTCHARGE = "lastCharge";

	public static final String CHARGE = "charge";

	public static final String CHARGELIST = "chargeList";

	public static final String CHARGETIME = "chargeTime";

	public static final String ALARM = "alarm";

	public static final String JOURNEYLIST = "journeyList";

	public static final String RUNTIME = "runTime";

	public static final String ENERGY = "energy";

	public static final String ELECTRICQUANTITY = "electricQuantity";

	public static final String AVERAGESPEED = "averageSpeed";

	public static final String UPDATETIME = "updateTime";

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public Double getFirstMileage() {
		return firstMileage;
	}

	public void setFirstMileage(Double firstMileage) {
		this.firstMileage = firstMileage;
	}

	public Double getLastMileage() {
		return lastMileage;
	}

	public void setLastMileage(Double lastMileage) {
		this.lastMileage = lastMileage;
	}

	public Double getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(Double totalMileage) {
		this.totalMileage = totalMileage;
	}

	/**
	 * mileage is stored, not derived: setting firstMileage to 100 and lastMileage to 150 leaves
	 * mileage null until a query or setMileage provides it.
	 */
	public Double getMileage() {
		return mileage;
	}

	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}

	public Integer getFirstCharge() {
		return firstCharge;
	}

	public void setFirstCharge(Integer firstCharge) {
		this.firstCharge = firstCharge;
	}

	public Integer getLastCharge() {
		return lastCharge;
	}

	public void setLastCharge(Integer lastCharge) {
		this.lastCharge = lastCharge;
	}

	/**
	 * charge is not computed from firstCharge and lastCharge either, so firstCharge 80 and
	 * lastCharge 60 on their own leave charge null.
	 */
	public Integer getCharge() {
		return charge;
	}

	public void setCharge(Integer charge) {
		this.charge = charge;
	}

	/**
	 * chargeList is kept as a raw string; nothing in this class parses it into individual charging
	 * records.
	 */
	public String getChargeList() {
		return chargeList;
	}

	public void setChargeList(String chargeList) {
		this.chargeList = chargeList;
	}

	public Integer getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(Integer chargeTime) {
		this.chargeTime = chargeTime;
	}

	/**
	 * A boxed Integer, so a day with no alarm value reads as null rather than 0, and any sum over
	 * days must allow for that.
	 */
	public Integer getAlarm() {
		return alarm;
	}

	public void setAlarm(Integer alarm) {
		this.alarm = alarm;
	}

	public String getJourneyList() {
		return journeyList;
	}

	public void setJourneyList(String journeyList) {
		this.journeyList = journeyList;
	}

	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public Double getEnergy() {
		return energy;
	}

	public void setEnergy(Double energy) {
		this.energy = energy;
	}

	public Double getElectricQuantity() {
		return electricQuantity;
	}

	public void setElectricQuantity(Double electricQuantity) {
		this.electricQuantity = electricQuantity;
	}

	public Double getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(Double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it also changes this
	 * object's value.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * groupId has no column constant and is not printed by toString, so logged output of a Day
	 * never shows its group.
	 */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public String toString() {
		// Fields are printed raw in declaration order, so nulls appear as null and updateTime uses
		// Date's default format.
		return "Day{" +
			"did=" + did +
			", firstMileage=" + firstMileage +
			", lastMileage=" + lastMileage +
			", mileage=" + mileage +
			", totalMileage=" + totalMileage +
			", firstCharge=" + firstCharge +
			", lastCharge=" + lastCharge +
			", charge=" + charge +
			", chargeList=" + chargeList +
			", chargeTime=" + chargeTime +
			", alarm=" + alarm +
			", journeyList=" + journeyList +
			", runTime=" + runTime +
			", energy=" + energy +
			", electricQuantity=" + electricQuantity +
			", averageSpeed=" + averageSpeed +
			", updateTime=" + updateTime +
			"}";
	}
}
