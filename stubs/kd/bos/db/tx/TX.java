/*
 * Stand-in for the platform's transaction entry: opens a handle that the thread's writes join.
 */
package kd.bos.db.tx;

/**
 * 事务
 */
public class TX {
    static final ThreadLocal<TXHandle> CURRENT = new ThreadLocal<>();

    public static TXHandle required() {
        TXHandle handle = new TXHandle();
        CURRENT.set(handle);
        return handle;
    }

    /**
     * 当前线程打开的事务，没有时为null
     */
    public static TXHandle current() {
        return CURRENT.get();
    }
}
