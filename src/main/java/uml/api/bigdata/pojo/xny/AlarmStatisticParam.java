/*
 * Adds alarm code and level filters to the per-vehicle query, in both comma-joined text and list
 * form. It inherits the selection and the paging defaults of page 1 and size 10.
 */
package uml.api.bigdata.pojo.xny;

import java.util.List;

/**
 * Query of the alarm statistics: that of the per-vehicle alarm statistics, and alarm codes and
 * levels.
 */
public class AlarmStatisticParam extends AlarmCarStatisticParam {

    private static final long serialVersionUID = 1L;

    /**
     * Comma-joined codes as sent, such as 28101,28103. codeList is the list form.
     */
    private String code;
    private List<String> codeList;
    /**
     * Comma-joined levels, such as 1,2. In the tests this keeps three code rows of group 12.
     */
    private String level;
    private List<String> levelList;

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
}
