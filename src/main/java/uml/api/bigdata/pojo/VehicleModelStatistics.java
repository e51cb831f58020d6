/*
 * Holds one vehicle model's figures over a period, keyed by vehicleModelCode, as a plain bean with
 * no logic. Every figure is boxed, so a missing value is null rather than zero, and readers must
 * check before unboxing. The alarm count is an Integer here, unlike the Long counts used for alarm
 * statistics.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * Figures of one vehicle model over a period.
 */
public class VehicleModelStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Model code such as M1 or M2 in the tests; vehicleModelName holds the display name alongside
     * it.
     */
    private String vehicleModelCode;
    private String vehicleModelName;
    /**
     * Period mileage and totalMileage are stored separately. Neither is computed from the other
     * here.
     */
    private Double mileage;
    private Double totalMileage;
    /**
     * Energy, charge and electric quantity are independent inputs. This class does not relate
     * them.
     */
    private Double energy;
    private Double charge;
    private Double electricQuantity;
    private Integer runDays;
    /**
     * Stored as given. It is not computed here from energy, mileage or runDays.
     */
    private Double averageEnergy;
    /**
     * Count of online vehicles for the model, boxed like the other figures.
     */
    private Integer online;
    private Integer alarm;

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

    public Double getAverageEnergy() {
        return averageEnergy;
    }

    public void setAverageEnergy(Double averageEnergy) {
        this.averageEnergy = averageEnergy;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public void setAlarm(Integer alarm) {
        this.alarm = alarm;
    }
}
