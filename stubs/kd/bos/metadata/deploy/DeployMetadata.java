/*
 * Stand-in for the platform's deploy unit: the design metas of one file and where they belong.
 */
package kd.bos.metadata.deploy;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.serialization.DcBinder;
import kd.bos.metadata.AbstractDesignMeta;

/**
 * 部署元数据
 */
public class DeployMetadata {
    private String bizappId;
    private String bizunitId;
    private boolean multilanguage;
    private final List<AbstractDesignMeta> designMetas = new ArrayList<>();

    /**
     * Returns a new empty binder on each call, and the stub serializer never reads it.
     */
    public static DcBinder getDCBinder() {
        return new DcBinder();
    }

    public String getBizappId() {
        return bizappId;
    }

    public void setBizappId(String bizappId) {
        this.bizappId = bizappId;
    }

    public String getBizunitId() {
        return bizunitId;
    }

    public void setBizunitId(String bizunitId) {
        this.bizunitId = bizunitId;
    }

    public boolean isMultilanguage() {
        return multilanguage;
    }

    public void setMultilanguage(boolean multilanguage) {
        this.multilanguage = multilanguage;
    }

    public List<AbstractDesignMeta> getDesignMetas() {
        return designMetas;
    }
}
