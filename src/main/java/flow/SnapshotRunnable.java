/*
 * Delivers one snapshot to the pool's callback on its flow's thread, then removes one entry for
 * its task id from that flow's queue.
 */
package flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

public class SnapshotRunnable implements Runnable {
    public final FlowPool.Flow flow;
    public final MessageSnapshot snapshot;

    public SnapshotRunnable(FlowPool.Flow flow, MessageSnapshot snapshot) {
        this.flow = flow;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        ((MessageSnapshotFlow.MessageReceiver) flow.pool.callback).receive(snapshot);
        // Integer.valueOf selects remove(Object), which removes the first occurrence of the id
        // rather than the element at that index.
        flow.ids.remove(Integer.valueOf(snapshot.getId()));
    }
}
