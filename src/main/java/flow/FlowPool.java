/*
 * Holds a fixed set of flows plus the callback that receives snapshots. Each flow is an executor
 * created with one thread and named "Flow-n", along with a list of the task ids queued on it.
 * SnapshotDispatcher assigns work to these flows while holding a lock on the flows list.
 */
package flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class FlowPool {
    public final List<Flow> flows;
    public final SnapshotDispatcher.Listener callback;

    public FlowPool(int maxFlowCount, SnapshotDispatcher.Listener callback) {
        this.callback = callback;
        flows = new ArrayList<>();
        for (int i = 0; i < maxFlowCount; i++) {
            flows.add(new Flow(i));
        }
    }

    public class Flow {
        public final Executor executor;
        public final List<Integer> ids = new ArrayList<>();
        // the owning pool, read by SnapshotRunnable to reach the callback
        final FlowPool pool = FlowPool.this;

        public Flow(int number) {
        	executor = FileDownloadExecutors.newDefaultThreadPool( 1 , "Flow-" + number );
        }
    }
}
