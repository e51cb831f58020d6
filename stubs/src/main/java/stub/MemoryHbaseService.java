/*
 * Stand-in for the HBase RPC service, since HBase cannot be had here: one sorted map of rows per
 * table, held in memory. At start it loads <table>.json from the seed folder, each file a JSON
 * array of rows in the shape get returns: [{"rowKey": "...", "<family>": {"<qualifier>": "..."}}].
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import sunyu.example.motan.api.HbaseService;

public class MemoryHbaseService implements HbaseService {

    /** table -> rowKey -> family -> qualifier -> value */
    private final Map<String, NavigableMap<String, Map<String, Map<String, String>>>> tables = new ConcurrentHashMap<>();

    public MemoryHbaseService(String seedDir) throws IOException {
        File[] files = new File(seedDir).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            String table = f.getName().substring(0, f.getName().length() - 5);
            for (Object o : JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))) {
                JSONObject row = (JSONObject) o;
                for (String family : row.keySet()) {
                    if (!family.equals("rowKey")) {
                        Map<String, String> cols = new HashMap<>();
                        row.getJSONObject(family).forEach((q, v) -> cols.put(q, String.valueOf(v)));
                        cols.put("rowKey", row.getString("rowKey"));
                        List<Map<String, String>> rows = new ArrayList<>();
                        rows.add(cols);
                        put(table, family, rows);
                    }
                }
            }
        }
    }

    private NavigableMap<String, Map<String, Map<String, String>>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ConcurrentSkipListMap<>());
    }

    private Map<String, Object> row(String rowKey, String family, Map<String, String> cols) {
        Map<String, Object> r = new HashMap<>();
        r.put("rowKey", rowKey);
        r.put(family, cols);
        return r;
    }

    @Override
    public Map<String, Object> get(String table, String family, String rowKey) {
        Map<String, Map<String, String>> families = table(table).get(rowKey);
        if (families == null || !families.containsKey(family)) {
            return null;
        }
        return row(rowKey, family, new HashMap<>(families.get(family)));
    }

    @Override
    public List<Map<String, Object>> scan(String table, String family, String startRow, String stopRow, String startRowKey,
            Boolean reverse, Integer pageSize, List<String> columns, List<String[]> filters) {
        boolean down = reverse != null && reverse;
        // Rows sort here by Java string order, which compares UTF-16 code units, while HBase
        // orders row keys by their unsigned bytes; with UTF-8 keys, characters outside the basic
        // plane can therefore come out in a different order than on a real table.
        NavigableMap<String, Map<String, Map<String, String>>> rows = table(table);
        NavigableMap<String, Map<String, Map<String, String>>> range;
        if (startRow.equals(stopRow)) {
            range = rows.subMap(startRow, true, startRow + Character.MAX_VALUE, false);
            if (startRowKey != null) {
                range = down ? range.headMap(startRowKey, true) : range.tailMap(startRowKey, true);
            }
            if (down) {
                range = range.descendingMap();
            }
        } else {
            String from = startRowKey != null ? startRowKey : startRow;
            if (down ? from.compareTo(stopRow) <= 0 : from.compareTo(stopRow) >= 0) {
                return new ArrayList<>();
            }
            range = down ? rows.descendingMap().subMap(from, true, stopRow, false) : rows.subMap(from, true, stopRow, false);
        }
        boolean keyOnly = filters != null && filters.stream().anyMatch(f -> f.length == 1 && f[0].equals("KeyOnlyFilter"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, String>>> e : range.entrySet()) {
            if (pageSize != null && result.size() >= pageSize) {
                break;
            }
            Map<String, String> cols = e.getValue().get(family);
            if (cols == null || !passes(cols, filters)) {
                continue;
            }
            Map<String, String> shown = new HashMap<>();
            cols.forEach((q, v) -> {
                if (columns == null || columns.contains(q)) {
                    shown.put(q, keyOnly ? "" : v);
                }
            });
            result.add(row(e.getKey(), family, shown));
        }
        return result;
    }

    private boolean passes(Map<String, String> cols, List<String[]> filters) {
        if (filters == null) {
            return true;
        }
        for (String[] f : filters) {
            if (f.length < 3) {
                continue;
            }
            String v = cols.get(f[0]);
            if (v == null) {
                return false;
            }
            if (f[1].equals("=") && !v.equals(f[2])
                    || f[1].equals(">=") && compare(v, f[2]) < 0
                    || f[1].equals("contains") && !v.contains(f[2])) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare by value, other text as text. */
    private int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    @Override
    public void put(String table, String family, List<Map<String, String>> rows) {
        NavigableMap<String, Map<String, Map<String, String>>> t = table(table);
        for (Map<String, String> r : rows) {
            // Each put overwrites the cell in place and keeps only the latest value, with no
            // timestamp, whereas HBase writes a new timestamped version of the cell and keeps
            // older versions.
            Map<String, String> cols = t.computeIfAbsent(r.get("rowKey"), k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(family, k -> new ConcurrentHashMap<>());
            r.forEach((q, v) -> {
                if (!q.equals("rowKey")) {
                    cols.put(q, v);
                }
            });
        }
    }
}
