/*
 * Holds one vehicle's week totals: mileage, run time and days run. All three are boxed and may be
 * null independently.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * A vehicle's figures of one week.
 */
public class WeekEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double mileage;
    private Double runTime;
    private Integer runDays;

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getRunTime() {
        return runTime;
    }

    public void setRunTime(Double runTime) {
        this.runTime = runTime;
    }

    public Integer getRunDays() {
        return runDays;
    }

    public void setRunDays(Integer runDays) {
        this.runDays = runDays;
    }
}
