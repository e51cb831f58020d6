/*
 * Carries the inputs of one alarm-row lookup as a plain bean with no logic. The inputs are a row
 * key for a single row, or a did with a time window, together with paging by start key and
 * direction and with code and level filters.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * Query of the HBase alarm rows of a vehicle.
 */
public class AlarmParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    /**
     * Alarm row keys written in the tests are the MD5 hex of the did, an underscore, then
     * yyyyMMddHHmmss. One did's rows therefore sort by time.
     */
    private String rowkey;
    /**
     * Window bounds in yyyyMMddHHmmss, such as 20240116000000 to 20240117000000 for one day.
     */
    private String startTime;
    private String endTime;
    /**
     * Primitive, so an unset flag is false.
     */
    private boolean reversed;
    /**
     * Boxed, so an unset size is null, not 0.
     */
    private Integer pageSize;
    /**
     * A page's nextPageFirstRowKey passed back here starts the next page at that row.
     */
    private String startRowkey;
    /**
     * Code and level filters as text, such as 28022 or 3.
     */
    private String code;
    private String level;
    private String showColumns;
    private boolean filterIfMissing;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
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

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShowColumns() {
        return showColumns;
    }

    public void setShowColumns(String showColumns) {
        this.showColumns = showColumns;
    }

    public boolean isFilterIfMissing() {
        return filterIfMissing;
    }

    public void setFilterIfMissing(boolean filterIfMissing) {
        this.filterIfMissing = filterIfMissing;
    }
}
