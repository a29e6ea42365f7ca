/*
 * Stand-in for the platform's transaction handle: keeps an undo step per write and, when closed
 * after markRollback, runs them newest first.
 */
package kd.bos.db.tx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 事务句柄
 */
public class TXHandle implements AutoCloseable {
    private final List<Runnable> undoList = new ArrayList<>();
    private boolean rollback;

    public void markRollback() {
        rollback = true;
    }

    /**
     * 登记回滚时的撤销操作
     */
    public void onRollback(Runnable undo) {
        undoList.add(undo);
    }

    @Override
    public void close() {
        TX.CURRENT.remove();
        if (rollback) {
            Collections.reverse(undoList);
            undoList.forEach(Runnable::run);
        }
    }
}
