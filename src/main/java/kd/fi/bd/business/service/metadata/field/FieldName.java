/*
 * A modify argument whose XPath is the FieldName child of an entity field item, paired with the
 * new field name as its value.
 */
package kd.fi.bd.business.service.metadata.field;

import kd.fi.bd.business.service.metadata.enums.FieldType;
import kd.fi.bd.business.service.metadata.utils.XMLModifyArg;

/**
 * 字段名
 */
public class FieldName extends XMLModifyArg {

    public static FieldName create(FieldType fieldType, String key, String fieldName) {
        return new FieldName(new EntityField(fieldType, key), fieldName);
    }

    public FieldName(EntityField field, String fieldName) {
        super(field.xpath("FieldName"), fieldName);
    }
}
