/*
 * Describes a fence together with two device lists, so one object such as the argument of
 * vehicleFenceBind can carry both the devices to bind and those to unbind. All fields are
 * references and may be null, and the class performs no checks.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * An electric fence and the devices to bind it to or unbind it from.
 */
public class ElectricFence implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fenceId;
    /**
     * Points are kept as Strings; their coordinate format is set by whoever fills the list, and
     * pointSource is a String too.
     */
    private List<String> pointList;
    private String fenceType;
    private String notice;
    private String pointSource;
    /**
     * The getters return the stored lists themselves, so changes a caller makes to them show in
     * this object.
     */
    private List<String> bindDidList;
    private List<String> unbindDidList;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public List<String> getPointList() {
        return pointList;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public String getFenceType() {
        return fenceType;
    }

    public void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPointSource() {
        return pointSource;
    }

    public void setPointSource(String pointSource) {
        this.pointSource = pointSource;
    }

    public List<String> getBindDidList() {
        return bindDidList;
    }

    public void setBindDidList(List<String> bindDidList) {
        this.bindDidList = bindDidList;
    }

    public List<String> getUnbindDidList() {
        return unbindDidList;
    }

    public void setUnbindDidList(List<String> unbindDidList) {
        this.unbindDidList = unbindDidList;
    }
}
