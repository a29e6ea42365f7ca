/*
 * Stand-in for the platform's thread cache keys: one key that names an entity and a property.
 */
package kd.bos.ext.fi.accountref;

/**
 * 线程缓存key
 */
public class ThreadCacheKey {

    public static String getEntityContainsDbPropertyKey(String entityId, String dbProperty) {
        return "entityContainsDbProperty_" + entityId + "_" + dbProperty;
    }
}
