/*
 * Language suffixes for metadata files: cn_customer with zh_CN gives cn_customer.zh_CN.dymx.
 */
package kd.fi.bd.business.service.metadata.enums;

/**
 * 多语言
 */
public enum MulLang {

    zh_CN,

    ;

    public String getMetadataFileName(String formNumber) {
        return String.format("%1$s.%2$s.dymx", formNumber, this.name());
    }
}
