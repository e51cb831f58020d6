/*
 * Holds one trip as a serializable value, with times kept as Strings. Because yyyyMMddHHmmss is
 * fixed width, string order matches time order; for example, 20190101083000 sorts before
 * 20190101120000.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * One trip of a day: start and end time (yyyyMMddHHmmss), its number and mileage.
 */
public class Journey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startTime;
    private String endTime;
    /**
     * number is a String, so compared as text 10 sorts before 9.
     */
    private String number;
    private Double mileage;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }
}
