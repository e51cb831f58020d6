/*
 * Carries one page of HBase results as a serializable value: the rows as raw maps, the boundary
 * row keys of the neighbouring pages and a more-rows indicator. The class only stores what the
 * implementation fills in and checks no consistency between rows and keys.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of HBase rows with the first and last row keys of the pages before and after it.
 */
public class HbasePage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String did;
    /**
     * Raw Map rows, so column names and value types are not checked at compile time.
     */
    private List<Map> rows;
    private String prePageFirstRowKey;
    private String prePageLastRowKey;
    private String nextPageFirstRowKey;
    private String nextPageLastRowKey;
    /**
     * An Integer, not a Boolean, so the meaning of each value is set by the code that fills it; it
     * may also be null.
     */
    private Integer nextPageHasMore;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public List<Map> getRows() {
        return rows;
    }

    public void setRows(List<Map> rows) {
        this.rows = rows;
    }

    public String getPrePageFirstRowKey() {
        return prePageFirstRowKey;
    }

    public void setPrePageFirstRowKey(String prePageFirstRowKey) {
        this.prePageFirstRowKey = prePageFirstRowKey;
    }

    public String getPrePageLastRowKey() {
        return prePageLastRowKey;
    }

    public void setPrePageLastRowKey(String prePageLastRowKey) {
        this.prePageLastRowKey = prePageLastRowKey;
    }

    public String getNextPageFirstRowKey() {
        return nextPageFirstRowKey;
    }

    public void setNextPageFirstRowKey(String nextPageFirstRowKey) {
        this.nextPageFirstRowKey = nextPageFirstRowKey;
    }

    public String getNextPageLastRowKey() {
        return nextPageLastRowKey;
    }

    public void setNextPageLastRowKey(String nextPageLastRowKey) {
        this.nextPageLastRowKey = nextPageLastRowKey;
    }

    public Integer getNextPageHasMore() {
        return nextPageHasMore;
    }

    public void setNextPageHasMore(Integer nextPageHasMore) {
        this.nextPageHasMore = nextPageHasMore;
    }
}
