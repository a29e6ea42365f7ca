/*
 * A cache that returns the value held for a key, or loads and keeps it for a time to live.
 */
package kd.fi.bd.interfaces.service;

import java.util.function.Supplier;

/**
 * 缓存服务
 */
public interface CacheService<K, V> {

    /**
     * 获取缓存，不存在时同步加载
     *
     * @param key    缓存key
     * @param loader 加载器
     * @param ttl    存活秒数，-1为永久
     *
     * @return V
     */
    V getOrLoadSync(K key, Supplier<V> loader, long ttl);
}
