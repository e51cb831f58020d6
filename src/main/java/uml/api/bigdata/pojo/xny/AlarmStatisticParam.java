package uml.api.bigdata.pojo.xny;

import java.io.Serializable;
import java.util.List;

/**
 * Query of the alarm statistics: dids or group, time mark (1 day, 2 week, 3 month, 4 year,
 * 5 all) with a yyyyMMdd day, alarm codes, levels, vehicle models and paging.
 */
public class AlarmStatisticParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dids;
    private List<String> didlist;
    private String groupId;
    private String timeMark;
    private String day;
    private String tableName;
    private String model;
    private List<String> modelList;
    private String code;
    private List<String> codeList;
    private String level;
    private List<String> levelList;
    private int pageNum = 1;
    private int pageSize = 10;

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public List<String> getDidlist() {
        return didlist;
    }

    public void setDidlist(List<String> didlist) {
        this.didlist = didlist;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTimeMark() {
        return timeMark;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<String> getModelList() {
        return modelList;
    }

    public void setModelList(List<String> modelList) {
        this.modelList = modelList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<String> levelList) {
        this.levelList = levelList;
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
