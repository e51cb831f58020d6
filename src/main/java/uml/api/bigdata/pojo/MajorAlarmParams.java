/*
 * Carries one major alarm as a plain bean with no logic, used three ways: as a stored row with
 * location, group and handling columns, as a scan filter with paging fields, and as a handling
 * update keyed by rowkey. Callers fill only the fields that their use needs. Unset Strings stay
 * null, and the two boolean flags default to false. The fixed serialVersionUID stops Java
 * serialization from deriving a version from the class shape.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * A major alarm row of the HBase table major_alarm, also used as its query and as its handling
 * update.
 */
public class MajorAlarmParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Key of the form yyyyMMddHHmmss_did_code, as in 20240121090000_m1_28101. An update whose key
     * lacks the time part, such as m1_28101, gets an error string that names the key.
     */
    private String rowkey;
    private String did;
    private String vin;
    private String lpn;
    private String code;
    private String name;
    /**
     * Handling state as text. Rows seeded in the tests start at "0". An update to "1" on one row
     * also sets "1" on the earlier rows of the same did and code, while other vehicles' rows stay
     * at "0".
     */
    private String type;
    /**
     * Scan window start in yyyyMMddHHmmss, paired with endTime. A one-day query sends 000000 to
     * 235959 of that day.
     */
    private String startTime;
    private String startLon;
    private String startLat;
    private String endTime;
    private String endLon;
    private String endLat;
    private String groupId;
    private String groupName;
    /**
     * Chain of group ids between # marks, as in #1#12#30#. With cascade true, a query for group 12
     * also matches rows of subgroup 30, so the tests get three rows instead of group 12's own two.
     */
    private String groupPath;
    private boolean cascade;
    /**
     * Handling columns written by an update. Rows that the update retags but does not name keep an
     * empty manager.
     */
    private String manager;
    private String managerName;
    private String managerDept;
    private String managerPhone;
    private String manageProcess;
    private String manageResult;
    /**
     * Paging key. The page starts after this key, so passing a page's last rowkey returns the rows
     * that follow it. With resverse true, 20240120093000_m2_28103 leads to
     * 20240120090000_m1_28101.
     */
    private String startRowkey;
    /**
     * When true, the scan runs from the newest key to the oldest, so pageSize 1 returns the latest
     * alarm in the window.
     */
    private boolean resverse;
    /**
     * Boxed, so an absent size is null rather than 0. The tests send 10 or 1.
     */
    private Integer pageSize;

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLpn() {
        return lpn;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public boolean isCascade() {
        return cascade;
    }

    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerDept() {
        return managerDept;
    }

    public void setManagerDept(String managerDept) {
        this.managerDept = managerDept;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManageProcess() {
        return manageProcess;
    }

    public void setManageProcess(String manageProcess) {
        this.manageProcess = manageProcess;
    }

    public String getManageResult() {
        return manageResult;
    }

    public void setManageResult(String manageResult) {
        this.manageResult = manageResult;
    }

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public boolean isResverse() {
        return resverse;
    }

    public void setResverse(boolean resverse) {
        this.resverse = resverse;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
