/*
 * Stand-in for the platform's query filter: one property compared with a value.
 */
package kd.bos.orm.query;

import java.util.Map;
import java.util.Objects;

/**
 * 查询条件
 */
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * 行是否满足条件，只支持"="
     */
    public boolean test(Map<String, Object> row) {
        return "=".equals(cp) && Objects.equals(row.get(property), value);
    }
}
