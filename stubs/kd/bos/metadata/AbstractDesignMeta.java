/*
 * Stand-in for the platform's design-time metadata base: an id and the design XML.
 */
package kd.bos.metadata;

/**
 * 设计时元数据
 */
public abstract class AbstractDesignMeta {
    private String id;
    private String dataXml;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataXml() {
        return dataXml;
    }

    public void setDataXml(String dataXml) {
        this.dataXml = dataXml;
    }
}
