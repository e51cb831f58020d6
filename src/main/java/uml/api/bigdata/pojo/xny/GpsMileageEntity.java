/*
 * Holds one vehicle's CAN-based mileage and GPS mileage for one date, keyed by did. Both mileages
 * are boxed and may be null independently. The date is text with no format enforced.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * A vehicle's CAN and GPS mileage of one day.
 */
public class GpsMileageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String date;
    private Double mileage;
    private Double gpsMileage;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getGpsMileage() {
        return gpsMileage;
    }

    public void setGpsMileage(Double gpsMileage) {
        this.gpsMileage = gpsMileage;
    }
}
