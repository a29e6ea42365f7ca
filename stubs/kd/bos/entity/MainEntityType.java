/*
 * Stand-in for the platform's runtime entity type: a table name and properties by name.
 */
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

/**
 * 运行态实体
 */
public class MainEntityType {
    private String tableName;
    private final Map<String, DynamicProperty> properties = new HashMap<>();

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void addProperty(String name, String alias) {
        properties.put(name, new DynamicProperty(alias));
    }

    public DynamicProperty getProperty(String name) {
        return properties.get(name);
    }
}
