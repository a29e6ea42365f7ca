package kd.fi.bd.business.service.metadata.enums;

/**
 * 表单字段类型
 */
public enum FieldType {
    /**
     * 币别
     */
    CurrencyField,
    /**
     * 金额
     */
    AmountField,
    /**
     * 数量
     */
    DecimalField,
}
