package uml.api.bigdata.ne.impl.entity;

/**
 * <p>
 * 大客户告警统计参数: the group whose major alarms are counted, and whether its sub-groups count too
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
