package sunyu.example.motan.api;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RPC interface of the HBase service that this service calls. Only the members
 * this service uses; stub.MemoryHbaseService implements them in memory. A row comes back as
 * {"rowKey": key, family: {qualifier: value}}.
 */
public interface HbaseService {

    /** The row, or null when it does not exist. */
    Map<String, Object> get(String table, String family, String rowKey);

    /**
     * Rows from startRow (inclusive) to stopRow (exclusive), downward when reverse; startRowKey,
     * when not null, replaces startRow; equal startRow and stopRow scan that prefix. At most
     * pageSize rows, only the given columns (null for all), and only rows that pass every filter:
     * {column, "=" | ">=" | "contains", value, "1"} or {"KeyOnlyFilter"}.
     */
    List<Map<String, Object>> scan(String table, String family, String startRow, String stopRow, String startRowKey,
            Boolean reverse, Integer pageSize, List<String> columns, List<String[]> filters);

    /** Merges each map's columns into the row named by its "rowKey" entry. */
    void put(String table, String family, List<Map<String, String>> rows);
}
