/*
 * Stand-in for the platform's form design meta: adds the dev type and the master form's id.
 */
package kd.bos.metadata;

/**
 * 表单设计时元数据
 */
public class DesignMeta extends AbstractDesignMeta {
    private String devType;
    private String masterId;

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }
}
