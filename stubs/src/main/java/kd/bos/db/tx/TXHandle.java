// Stand-in of the platform: a transaction; the stand-in's in-memory store has none to commit or roll back.
package kd.bos.db.tx;

public class TXHandle {
    public void markRollback() {
    }

    public void close() {
    }
}
