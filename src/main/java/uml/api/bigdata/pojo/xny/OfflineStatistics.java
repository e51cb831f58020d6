/*
 * Holds one vehicle's offline record as a plain bean: identifiers, group name, the last date it
 * sent data and the days since then. offlineDays is boxed, so null means not computed. This class
 * does not derive it from lastDate.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * A vehicle's offline record: when it last sent data and for how many days it has been silent.
 */
public class OfflineStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    private String vin;
    private String lpn;
    private String groupName;
    /**
     * Date text that the begin and end last-date bounds of OfflineStatisticsParam select on.
     */
    private String lastDate;
    private Integer offlineDays;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public Integer getOfflineDays() {
        return offlineDays;
    }

    public void setOfflineDays(Integer offlineDays) {
        this.offlineDays = offlineDays;
    }
}
