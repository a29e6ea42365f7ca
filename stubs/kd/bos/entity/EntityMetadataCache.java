/*
 * Stand-in for the platform's runtime entity cache: holds the entities that MetadataDao rebuilds.
 */
package kd.bos.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运行态实体缓存
 */
public class EntityMetadataCache {
    /**
     * 实体标识 -> 运行态实体
     */
    public static final Map<String, MainEntityType> RUNTIME = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String id) {
        MainEntityType entityType = RUNTIME.get(id);
        if (entityType == null) {
            throw new IllegalArgumentException("no runtime entity: " + id);
        }
        return entityType;
    }
}
