package uml.api.bigdata.ne.impl.entity;

/**
 * <p>
 * Query of the major alarm count: the group, and whether its sub-groups count too
 * </p>
 */
public class MajorAlarmCountParams {

    private String groupId;

    private boolean cascade;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCascade() {
        return cascade;
    }

    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    @Override
    public String toString() {
        return "MajorAlarmCountParams{" +
            "groupId=" + groupId +
            ", cascade=" + cascade +
            "}";
    }
}
