/*
 * Names a vehicle by did and vin, together with the group id, name and # path that its stored
 * major alarms move to. In the tests, did m2 with groupId 31 and path #1#12#31# rewrites m2's row.
 * A query by group 31 then finds that row with the new path.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * New group of the major alarms of a vehicle.
 */
public class SyncAlarmParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String groupId;
    private String groupName;
    private String groupPath;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }
}
