/*
 * Holds one vehicle's figures over a period, identified by did, vin and lpn and tagged with its
 * model, as a plain bean with no logic. Numeric figures are boxed, so an unset figure is null
 * rather than 0, and readers must handle null before arithmetic. realtimeGpsTime stays text, with
 * no format enforced.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * Figures of one vehicle over a period.
 */
public class VehicleStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * did is the device id used as the key in every query. vin and lpn are display identifiers,
     * such as A10001 for the plate in the tests.
     */
    private String did;
    private String vin;
    private String lpn;
    private String vehicleModelCode;
    private String vehicleModelName;
    /**
     * Period mileage beside the odometer-like totalMileage. Neither is derived from the other in
     * this class.
     */
    private Double mileage;
    private Double totalMileage;
    /**
     * Energy, charge and electric quantity are kept as separate inputs. Nothing here checks that
     * they agree.
     */
    private Double energy;
    private Double charge;
    private Double electricQuantity;
    /**
     * Day counts for the period. Nothing here ties runDays plus stopDays to the period length.
     */
    private Integer runDays;
    private Integer stopDays;
    /**
     * Stored as given, not computed from energy and mileage here.
     */
    private Double averageEnergy;
    /**
     * Kept as a String, so any date format passes through unparsed, and null means no time was
     * set.
     */
    private String realtimeGpsTime;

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

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public Double getEnergy() {
        return energy;
    }

    public void setEnergy(Double energy) {
        this.energy = energy;
    }

    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }

    public Double getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(Double electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public Integer getRunDays() {
        return runDays;
    }

    public void setRunDays(Integer runDays) {
        this.runDays = runDays;
    }

    public Integer getStopDays() {
        return stopDays;
    }

    public void setStopDays(Integer stopDays) {
        this.stopDays = stopDays;
    }

    public Double getAverageEnergy() {
        return averageEnergy;
    }

    public void setAverageEnergy(Double averageEnergy) {
        this.averageEnergy = averageEnergy;
    }

    public String getRealtimeGpsTime() {
        return realtimeGpsTime;
    }

    public void setRealtimeGpsTime(String realtimeGpsTime) {
        this.realtimeGpsTime = realtimeGpsTime;
    }
}
