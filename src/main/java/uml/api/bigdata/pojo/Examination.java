package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a one-click examination: the current alarms grouped by type.
 */
public class Examination implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AlarmTypes> types;

    public List<AlarmTypes> getTypes() {
        return types;
    }

    public void setTypes(List<AlarmTypes> types) {
        this.types = types;
    }
}
