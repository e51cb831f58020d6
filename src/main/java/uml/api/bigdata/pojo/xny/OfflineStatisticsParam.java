/*
 * Carries the offline-record query as a plain bean: a group, a free-text match on vin or lpn, a
 * range over the last date and paging. The primitive paging fields default to page 1 with 10 rows.
 */
package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * Query of the offline records: group, vin or lpn text, last-date range and paging.
 */
public class OfflineStatisticsParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;
    /**
     * One text matched against vin or lpn, not two separate filters.
     */
    private String likeValue;
    /**
     * Bounds on lastDate. Either may be null, and nothing here checks their order.
     */
    private String beginLastDate;
    private String endLastDate;
    /**
     * Defaults of 1 and 10 apply when a request omits them.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLikeValue() {
        return likeValue;
    }

    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;
    }

    public String getBeginLastDate() {
        return beginLastDate;
    }

    public void setBeginLastDate(String beginLastDate) {
        this.beginLastDate = beginLastDate;
    }

    public String getEndLastDate() {
        return endLastDate;
    }

    public void setEndLastDate(String endLastDate) {
        this.endLastDate = endLastDate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
