package flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class SnapshotRunnable implements Runnable {
    public final FlowPool.Flow flow;
    public final MessageSnapshot snapshot;

    public SnapshotRunnable(FlowPool.Flow flow, MessageSnapshot snapshot) {
        this.flow = flow;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        ((com.liulishuo.filedownloader.services.a_2) flow.pool.callback).l0(snapshot);
        // Removing after the callback keeps this task routed to this flow; boxing removes by
        // value, not index.
        flow.ids.remove(Integer.valueOf(snapshot.q));
    }
}
