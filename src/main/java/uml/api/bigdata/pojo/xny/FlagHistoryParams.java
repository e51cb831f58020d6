/*
 * Carries a device-totals query over a date range, selected by group with an optional cascade or
 * by an explicit did list, as a plain bean. cascade is a Boolean, so it can be null as well as
 * true or false. Readers must check for null before unboxing.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;
import java.util.List;

/**
 * Query of the devices' totals over a date range.
 */
public class FlagHistoryParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;
    private Boolean cascade;
    private List<String> didList;
    /**
     * Range bounds as text; their format and inclusiveness are not checked here.
     */
    private String startTime;
    private String endTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }

    public List<String> getDidList() {
        return didList;
    }

    public void setDidList(List<String> didList) {
        this.didList = didList;
    }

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
}
