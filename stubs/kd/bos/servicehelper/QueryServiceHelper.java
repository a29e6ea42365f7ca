/*
 * Stand-in for the platform's query service: serves bos_entityobject, a row (id, tablename) for
 * each runtime entity in EntityMetadataCache.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;

/**
 * 查询服务
 */
public class QueryServiceHelper {

    /**
     * Serves only bos_entityobject, from the runtime cache, unsorted; the platform's service
     * queries the database for any entity and sorts by orderBy.
     */
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBy) {
        if (!"bos_entityobject".equals(entityName)) {
            throw new IllegalArgumentException("unknown entity: " + entityName);
        }
        List<Row> rows = new ArrayList<>();
        EntityMetadataCache.RUNTIME.forEach((id, entityType) -> {
            Map<String, Object> values = new HashMap<>();
            values.put("id", id);
            values.put("tablename", entityType.getTableName());
            for (QFilter filter : filters) {
                if (!filter.test(values)) {
                    return;
                }
            }
            Map<String, Object> selected = new HashMap<>();
            for (String field : selectFields.split(",")) {
                selected.put(field.trim(), values.get(field.trim()));
            }
            rows.add(new Row(selected));
        });
        return new DataSet(rows);
    }
}
