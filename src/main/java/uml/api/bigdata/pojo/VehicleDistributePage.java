/*
 * Holds a group's vehicle positions together with the total, online and offline counts and an
 * update time, as a plain bean. The counts are boxed and can be null. Nothing here makes onLine
 * plus offLine equal total.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Positions of a group's vehicles with the online and offline counts.
 */
public class VehicleDistributePage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer total;
    private Integer onLine;
    private Integer offLine;
    /**
     * One raw Map per vehicle. Keys and value types are whatever the producer puts in, with no
     * compile-time check.
     */
    private List<Map> data;
    private String updateTime;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getOnLine() {
        return onLine;
    }

    public void setOnLine(Integer onLine) {
        this.onLine = onLine;
    }

    public Integer getOffLine() {
        return offLine;
    }

    public void setOffLine(Integer offLine) {
        this.offLine = offLine;
    }

    public List<Map> getData() {
        return data;
    }

    public void setData(List<Map> data) {
        this.data = data;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
