/*
 * Routes download message snapshots to a callback through the flows of a FlowPool, so that
 * snapshots of one task run one at a time and in order on the same flow. A single instance is
 * reached through Holder. A snapshot is dropped while the volatile field it needs is still null.
 */
package flow;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

public class SnapshotDispatcher {

    public static final class Holder {
        /**
         * The nested holder class delays creating the instance until Holder is first used.
         */
        public static final SnapshotDispatcher INSTANCE = new SnapshotDispatcher();
    }

    public volatile FlowPool flows;
    public volatile Listener callback;

    public interface Listener {
    }

    public void dispatch(MessageSnapshot snapshot) {
        final FlowPool flowPool;
        // Snapshots of type IFlowDirectly bypass the pool and go straight to the callback.
        if (snapshot instanceof IFlowDirectly) {
            if (this.callback != null) {
                ((MessageSnapshotFlow.MessageReceiver) this.callback).receive(snapshot);
            }
            return;
        }
        if (this.flows != null) {
            flowPool = this.flows;
            FlowPool.Flow handleFlow = null;
            try {
                synchronized (flowPool.flows) {
                    int taskId = snapshot.getId();
                    for (int i = 0; i < flowPool.flows.size(); ++i) {
                        final FlowPool.Flow pooledFlow = flowPool.flows.get(i);
                        if (pooledFlow.ids.contains(taskId)) {
                            // inQueue flow.
                            handleFlow = pooledFlow;
                            break;
                        }
                    }
                    // No flow holds this task, so the first empty flow is taken, or else the one
                    // with the fewest queued ids. For example, with id counts 2, 1 and 3, the
                    // second flow wins.
                    if (handleFlow == null) {
                        int minSize = 0;
                        for (int i = 0; i < flowPool.flows.size(); ++i) {
                            final FlowPool.Flow pooledFlow = flowPool.flows.get(i);
                            if (pooledFlow.ids.size() <= 0) {
                                // the flow is free.
                                handleFlow = pooledFlow;
                                break;
                            }
                            // minSize 0 means no minimum has been set yet. An empty flow can never
                            // be compared here, because it has already ended the loop above.
                            if (minSize == 0 || pooledFlow.ids.size() < minSize) {
                                minSize = pooledFlow.ids.size();
                                handleFlow = pooledFlow;
                            }
                        }
                    }
                    // add current task id to the handle flow task queue.
                    handleFlow.ids.add(taskId);
                }
            } finally {
                // Submitting in finally, after the synchronized block, means the executor call
                // does not run while the lock is held.
                handleFlow.executor.execute(new SnapshotRunnable(handleFlow, snapshot));
            }
        }
    }
}
