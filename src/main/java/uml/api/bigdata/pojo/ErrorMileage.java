/*
 * Records one detected mileage jump for a vehicle as a serializable value, holding identification,
 * the time of the jump and three mileage figures. The class only stores values and derives none of
 * them.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A vehicle whose mileage reading jumped: the vehicle and the readings before and after.
 */
public class ErrorMileage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String lpn;
    private String vehicleModelName;
    private String groupName;
    /**
     * A java.util.Date holds an instant, so a time zone is applied only when it is formatted.
     */
    private Date errorTime;
    private Double beforeMileage;
    private Double afterMileage;
    /**
     * errorMileage is stored as given and never computed here. For example, setting beforeMileage
     * to 100.0 and afterMileage to 250.0 leaves it null, not 150.0, until setErrorMileage is
     * called.
     */
    private Double errorMileage;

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

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Date getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(Date errorTime) {
        this.errorTime = errorTime;
    }

    public Double getBeforeMileage() {
        return beforeMileage;
    }

    public void setBeforeMileage(Double beforeMileage) {
        this.beforeMileage = beforeMileage;
    }

    public Double getAfterMileage() {
        return afterMileage;
    }

    public void setAfterMileage(Double afterMileage) {
        this.afterMileage = afterMileage;
    }

    public Double getErrorMileage() {
        return errorMileage;
    }

    public void setErrorMileage(Double errorMileage) {
        this.errorMileage = errorMileage;
    }
}
