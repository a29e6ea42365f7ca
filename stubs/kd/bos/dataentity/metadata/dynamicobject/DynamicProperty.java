/*
 * Stand-in for the platform's entity property: its alias is the database field name.
 */
package kd.bos.dataentity.metadata.dynamicobject;

/**
 * 实体属性
 */
public class DynamicProperty {
    private final String alias;

    public DynamicProperty(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
