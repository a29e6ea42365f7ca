package kd.fi.bd.business.service.metadata.enums;

/**
 * 表单默认字段类型
 */
public enum FormAp {

    /**
     * 分录字段
     */
    EntryFieldAp,
    /**
     * 属性字段
     */
    FieldAp,

}
