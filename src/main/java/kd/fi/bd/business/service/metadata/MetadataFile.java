/*
 * Describes which metadata resources to load for one form: a base file named after formNumber,
 * optionally one language file per MulLang entry, all under an optional subdirectory of metadata/.
 */
package kd.fi.bd.business.service.metadata;

import kd.fi.bd.business.service.metadata.enums.MulLang;

public class MetadataFile {
    /**
     * 表单标识，形如：cn_customer
     */
    private String formNumber;
    /**
     * 多语言，默认无
     */
    private MulLang[] mulLang;
    /**
     * 元数据相对metadata的资源子目录，默认无
     */
    private String subDir = "";

    public MetadataFile() {
    }

    /**
     * Leaves subDir at its default empty string, so files are read straight from metadata/; a null
     * mulLang means only the base file is loaded.
     */
    public MetadataFile(String formNumber, MulLang[] mulLang) {
        this.formNumber = formNumber;
        this.mulLang = mulLang;
    }

    public MetadataFile(String formNumber, MulLang[] mulLang, String subDir) {
        this.formNumber = formNumber;
        this.mulLang = mulLang;
        this.subDir = subDir;
    }

    public String getFormNumber() {
        return formNumber;
    }

    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }

    public MulLang[] getMulLang() {
        return mulLang;
    }

    public void setMulLang(MulLang[] mulLang) {
        this.mulLang = mulLang;
    }

    public String getSubDir() {
        return subDir;
    }

    public void setSubDir(String subDir) {
        this.subDir = subDir;
    }

}
