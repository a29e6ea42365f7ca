/*
 * One edit of an XML document: the XPath of the nodes to change and the text to put there.
 */
package kd.fi.bd.business.service.metadata.utils;

/**
 * XML修改参数
 */
public class XMLModifyArg {
    /**
     * 节点XPath
     */
    private final String xpath;
    /**
     * 节点新值
     */
    private final String value;

    public XMLModifyArg(String xpath, String value) {
        this.xpath = xpath;
        this.value = value;
    }

    public String getXpath() {
        return xpath;
    }

    public String getValue() {
        return value;
    }
}
