/*
 * Identifies one field in form metadata XML by its FormAp element type and key, builds XPaths
 * under /FormMetadata/Items from that pair, and compares by value on both parts.
 */
package kd.fi.bd.business.service.metadata.field;

import java.util.Objects;

import kd.bos.util.StringUtils;
import kd.fi.bd.business.service.metadata.enums.FormAp;

/**
 * 表单字段
 */
public class FormField {
    /**
     * 字段类型
     */
    private final FormAp formAp;
    /**
     * 字段key
     */
    private final String key;

    public FormField(FormAp formAp, String key) {
        this.formAp = formAp;
        this.key = key;
    }

    public FormAp getFormAp() {
        return formAp;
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
        // FieldAp, key "amt" and "Visible" give /FormMetadata/Items/FieldAp[Key='amt']/Visible; a
        // null or empty subProp stops at the item node.
        if (StringUtils.isNotEmpty(subProp)) {
            return "/FormMetadata/Items/" + getFormAp() + "[Key='" + getKey() + "']/" + subProp;
        } else {
            return "/FormMetadata/Items/" + getFormAp() + "[Key='" + getKey() + "']";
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
        FormField formField = (FormField) o;
        // The enum part is compared by identity, which matches equals for enum constants.
        return formAp == formField.formAp && Objects.equals(key, formField.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(formAp, key);
    }
}
