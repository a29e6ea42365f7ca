/*
 * Stand-in for the platform's XML serializer: reads the plain DeployMetadata XML that the README
 * shows with dom4j; malformed XML throws an unchecked exception.
 */
package kd.bos.dataentity.serialization;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import kd.bos.metadata.DesignMeta;
import kd.bos.metadata.deploy.DeployMetadata;

/**
 * XML序列化器
 */
public class DcxmlSerializer {
    /**
     * The binder is kept but never read, so only the fixed element names below decide what XML
     * this stub accepts.
     */
    private final DcBinder binder;
    private boolean colloctionIgnorePKValue;

    public DcxmlSerializer(DcBinder binder) {
        this.binder = binder;
    }

    /**
     * The flag is stored but deserializeFromString never reads it.
     */
    public void setColloctionIgnorePKValue(boolean colloctionIgnorePKValue) {
        this.colloctionIgnorePKValue = colloctionIgnorePKValue;
    }

    /**
     * target is ignored, and a new DeployMetadata is always returned.
     */
    public Object deserializeFromString(String content, Object target) {
        Element root;
        try {
            root = DocumentHelper.parseText(content).getRootElement();
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
        DeployMetadata deployMetadata = new DeployMetadata();
        deployMetadata.setBizappId(root.elementText("BizappId"));
        deployMetadata.setBizunitId(root.elementText("BizunitId"));
        deployMetadata.setMultilanguage(Boolean.parseBoolean(root.elementText("Multilanguage")));
        for (Element element : root.element("DesignMetas").elements()) {
            DesignMeta designMeta = new DesignMeta();
            designMeta.setId(element.elementText("Id"));
            designMeta.setDevType(element.elementText("DevType"));
            designMeta.setMasterId(element.elementText("MasterId"));
            designMeta.setDataXml(element.elementText("DataXml"));
            deployMetadata.getDesignMetas().add(designMeta);
        }
        return deployMetadata;
    }
}
