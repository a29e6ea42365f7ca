/*
 * Stand-in for the platform's metadata DAO, in memory: stores deployed design metas by id, and
 * builds runtime entities from the EntityMetadata among them. Every write joins the thread's open
 * transaction, so a rollback undoes it.
 */
package kd.bos.metadata.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.metadata.AbstractDesignMeta;
import kd.bos.metadata.DesignMeta;
import kd.bos.metadata.deploy.DeployMetadata;

/**
 * 元数据存取
 */
public class MetadataDao {
    /**
     * 设计时元数据，表单id -> 最近一次部署的元数据
     */
    private static final Map<String, List<AbstractDesignMeta>> DESIGN_METAS = new ConcurrentHashMap<>();
    /**
     * 多语言元数据，重建运行态时不读取
     */
    private static final Map<String, List<AbstractDesignMeta>> LANGUAGE_METAS = new ConcurrentHashMap<>();

    /**
     * bizunitId and bizappId are ignored. Metas are grouped by id, and each group replaces the
     * whole list stored earlier for that id, so a redeploy drops the metas it does not resend.
     */
    public static void deployMetadata(DeployMetadata deployMetadata, String bizunitId, String bizappId) {
        Map<String, List<AbstractDesignMeta>> byId = new HashMap<>();
        for (AbstractDesignMeta designMeta : deployMetadata.getDesignMetas()) {
            byId.computeIfAbsent(designMeta.getId(), id -> new ArrayList<>()).add(designMeta);
        }
        byId.forEach((id, metas) -> write(deployMetadata.isMultilanguage() ? LANGUAGE_METAS : DESIGN_METAS, id, metas));
    }

    public static void clearSubRuntimeMeta(List<String> ids) {
        ids.forEach(id -> write(EntityMetadataCache.RUNTIME, id, null));
    }

    /**
     * 由id或masterId为该id的实体元数据重建运行态实体
     */
    public static void rebuildRuntimeMetaById(String id) {
        MainEntityType entityType = null;
        for (List<AbstractDesignMeta> metas : DESIGN_METAS.values()) {
            for (AbstractDesignMeta meta : metas) {
                boolean own = id.equals(meta.getId())
                        || meta instanceof DesignMeta && id.equals(((DesignMeta) meta).getMasterId());
                Element root = own ? parse(meta.getDataXml()) : null;
                if (root == null || !"EntityMetadata".equals(root.getName())) {
                    continue;
                }
                entityType = entityType == null ? new MainEntityType() : entityType;
                for (Element item : root.element("Items").elements()) {
                    if (item.element("TableName") != null) {
                        entityType.setTableName(item.elementText("TableName"));
                    }
                    if (item.element("Key") != null) {
                        String alias = item.elementText("FieldName");
                        entityType.addProperty(item.elementText("Key"), alias == null ? "" : alias);
                    }
                }
            }
        }
        if (entityType != null) {
            write(EntityMetadataCache.RUNTIME, id, entityType);
        }
    }

    private static Element parse(String xml) {
        try {
            return DocumentHelper.parseText(xml).getRootElement();
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 写入（value为null时删除），并在当前事务中登记撤销
     */
    private static <V> void write(Map<String, V> map, String key, V value) {
        V old = value == null ? map.remove(key) : map.put(key, value);
        TXHandle tx = TX.current();
        if (tx != null) {
            tx.onRollback(() -> {
                if (old == null) {
                    map.remove(key);
                } else {
                    map.put(key, old);
                }
            });
        }
    }
}
