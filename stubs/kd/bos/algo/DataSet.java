/*
 * Stand-in for the platform's query result: the rows in memory.
 */
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

/**
 * 查询结果集
 */
public class DataSet implements Iterable<Row>, AutoCloseable {
    private final List<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public Iterator<Row> iterator() {
        return rows.iterator();
    }

    @Override
    public void close() {
    }
}
