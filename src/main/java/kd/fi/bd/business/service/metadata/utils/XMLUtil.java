/*
 * Parses design XML into a dom4j Document, sets the text of the nodes that modify args select,
 * and writes the Document back to a string.
 */
package kd.fi.bd.business.service.metadata.utils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.XMLWriter;

/**
 * XML工具类
 */
public class XMLUtil {

    /**
     * 解析XML字符串
     */
    public static Document parseString(String xml) throws DocumentException {
        return DocumentHelper.parseText(xml);
    }

    /**
     * 修改节点值，XPath未选中节点时不做修改
     */
    public static void updateNodeValue(Document document, List<? extends XMLModifyArg> modifyArgs) {
        for (XMLModifyArg modifyArg : modifyArgs) {
            for (Node node : document.selectNodes(modifyArg.getXpath())) {
                node.setText(modifyArg.getValue());
            }
        }
    }

    /**
     * XML转字符串
     */
    public static String xmlToString(Document document) throws IOException {
        StringWriter out = new StringWriter();
        XMLWriter writer = new XMLWriter(out);
        writer.write(document);
        writer.close();
        return out.toString();
    }
}
