/*
 * A process-local cache with one region per entity name, shared by every instance; a missing or
 * expired key is loaded once under the region's lock, and a time to live of -1 never expires.
 */
package kd.fi.bd.business.service.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import kd.fi.bd.interfaces.service.CacheService;

/**
 * 实体本地缓存
 */
public class EntityLocalCacheService<V> implements CacheService<String, V> {
    /**
     * 实体标识 -> (缓存key -> {值, 过期时间})
     */
    private static final Map<String, Map<String, Object[]>> REGIONS = new ConcurrentHashMap<>();

    private final Map<String, Object[]> region;

    public EntityLocalCacheService(String entityName) {
        this.region = REGIONS.computeIfAbsent(entityName, name -> new HashMap<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getOrLoadSync(String key, Supplier<V> loader, long ttl) {
        synchronized (region) {
            Object[] entry = region.get(key);
            if (entry == null || (long) entry[1] < System.currentTimeMillis()) {
                long expireAt = ttl < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + ttl * 1000;
                entry = new Object[]{loader.get(), expireAt};
                region.put(key, entry);
            }
            return (V) entry[0];
        }
    }
}
