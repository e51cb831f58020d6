/*
 * Holds one vehicle's identity, group and model data as received from the business side. did, vin
 * and lpn identify the vehicle. The group fields give an id, a display name and a # path, and the
 * model fields give a name, a code and an id. Every field is a String, registrationTime included,
 * so any date format passes through unchecked and unset fields stay null.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * A vehicle's business information as the business system sends it.
 */
public class SynBusinessInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String lpn;
    private String groupId;
    /**
     * Chain of group ids between # marks, as in #1#12#30#.
     */
    private String groupPath;
    private String groupName;
    private String vehicleModelName;
    private String vehicleModelCode;
    private String vehicleModelId;
    private String registrationTime;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleModelCode() {
        return vehicleModelCode;
    }

    public void setVehicleModelCode(String vehicleModelCode) {
        this.vehicleModelCode = vehicleModelCode;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }
}
