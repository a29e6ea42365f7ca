/*
 * Identifies one field in entity metadata XML by its type and key and turns that pair into an
 * XPath for the field's item node or one of its child properties; instances are value objects
 * compared on both parts.
 */
package kd.fi.bd.business.service.metadata.field;

import java.util.Objects;

import kd.bos.util.StringUtils;
import kd.fi.bd.business.service.metadata.enums.FieldType;

/**
 * 实体字段
 */
public class EntityField {
    /**
     * 字段类型
     */
    private final FieldType fieldType;
    /**
     * 字段标识
     */
    private final String key;

    public EntityField(FieldType fieldType, String key) {
        this.fieldType = fieldType;
        this.key = key;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public String getKey() {
        return key;
    }

    /**
     * 获取XPath路径
     *
     * @param subProp 子属性名称
     *
     * @return String
     */
    public String xpath(String subProp) {
        // A non-empty subProp selects a child of the item: CurrencyField, key "curr" and
        // "FieldName" give /EntityMetadata/Items/CurrencyField[Key='curr']/FieldName, while null
        // or empty selects the item itself.
        if (StringUtils.isNotEmpty(subProp)) {
            return "/EntityMetadata/Items/" + getFieldType() + "[Key='" + getKey() + "']/" + subProp;
        } else {
            return "/EntityMetadata/Items/" + getFieldType() + "[Key='" + getKey() + "']";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EntityField that = (EntityField) o;
        return Objects.equals(fieldType, that.fieldType) && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fieldType, key);
    }
}
