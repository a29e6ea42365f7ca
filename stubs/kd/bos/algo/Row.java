/*
 * Stand-in for the platform's result row: selected field values by name.
 */
package kd.bos.algo;

import java.util.Map;

/**
 * 结果行
 */
public class Row {
    private final Map<String, Object> values;

    public Row(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String field) {
        Object value = values.get(field);
        return value == null ? null : value.toString();
    }
}
