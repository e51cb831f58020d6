/*
 * Carries a query for today's device figures, selected by group with an optional cascade or by a
 * did list. cascade is a Boolean and may be null.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;
import java.util.List;

/**
 * Query of the devices' figures of today.
 */
public class TodayFlagParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;
    private Boolean cascade;
    private List<String> didList;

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
}
