/*
 * Collects the filters of the gateway and transfer log queries in one serializable object, passed
 * to getGatewayLogs and getTransferLogs. Reference fields start as null and the two primitive
 * flags as false. An unset field therefore reaches the implementation as null or false, and the
 * implementation picks any default.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * Query of the gateway and transfer logs.
 */
public class LogsParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    /**
     * rowKey and startRowkey are separate Strings; the implementation decides which one a query
     * uses.
     */
    private String rowKey;
    private String startTime;
    private String endTime;
    /**
     * reversed and pageSize are boxed, so null stays distinguishable from false or 0, unlike
     * filterIfMissing and gb.
     */
    private Boolean reversed;
    private Integer pageSize;
    private String startRowkey;
    /**
     * The columns are one String, as in getCan and getLastCan, so the implementation splits out
     * any list inside it.
     */
    private String showColumns;
    private String dataType;
    private String prefix;
    private boolean filterIfMissing;
    private boolean gb;
    private String addr;
    private String user;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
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

    public Boolean getReversed() {
        return reversed;
    }

    public void setReversed(Boolean reversed) {
        this.reversed = reversed;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public String getShowColumns() {
        return showColumns;
    }

    public void setShowColumns(String showColumns) {
        this.showColumns = showColumns;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The primitive flags use two getter styles, getFilterIfMissing here and isGb below; both are
     * valid bean getters for a boolean.
     */
    public boolean getFilterIfMissing() {
        return filterIfMissing;
    }

    public void setFilterIfMissing(boolean filterIfMissing) {
        this.filterIfMissing = filterIfMissing;
    }

    public boolean isGb() {
        return gb;
    }

    public void setGb(boolean gb) {
        this.gb = gb;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
