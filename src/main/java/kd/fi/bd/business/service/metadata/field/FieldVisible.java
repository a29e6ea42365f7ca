/*
 * A modify argument that sets the Visible child of a form field item to a comma-joined list of
 * form states.
 */
package kd.fi.bd.business.service.metadata.field;

import kd.bos.dataentity.utils.StringUtils;
import kd.fi.bd.business.service.metadata.enums.FormAp;
import kd.fi.bd.business.service.metadata.utils.XMLModifyArg;

/**
 * 字段可见性
 */
public class FieldVisible extends XMLModifyArg {

    /**
     * Each setting prints in lowercase through its toString, so NEW and edit join to "new,edit".
     */
    public static FieldVisible create(FormAp formAp, String key, Visible... settings) {
        return new FieldVisible(new FormField(formAp, key), StringUtils.join(settings, ","));
    }

    public FieldVisible(FormField field, String value) {
        super(field.xpath("Visible"), value);
    }

    /**
     * 可见性配置
     */
    public enum Visible {
        init, NEW, edit, view, submit, audit;

        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }
}
