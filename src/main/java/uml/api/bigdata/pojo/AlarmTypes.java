package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One alarm type of an examination: the names of its current alarms per level ("level1" ...)
 * and the highest level among them.
 */
public class AlarmTypes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private Integer highestAlarmType;
    private Map<String, List<String>> alarms;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHighestAlarmType() {
        return highestAlarmType;
    }

    public void setHighestAlarmType(Integer highestAlarmType) {
        this.highestAlarmType = highestAlarmType;
    }

    public Map<String, List<String>> getAlarms() {
        return alarms;
    }

    public void setAlarms(Map<String, List<String>> alarms) {
        this.alarms = alarms;
    }
}
