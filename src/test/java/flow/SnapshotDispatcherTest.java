/*
 * Checks that SnapshotDispatcher, using a FlowPool of two flows, delivers each task's progress
 * snapshots in order and all on one thread, while a snapshot built for direct flow is delivered on
 * the calling thread during dispatch. Receiver records entries as id:value@thread and counts down
 * until all seven expected snapshots have arrived.
 */
package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapshotDispatcherTest {

    static final class Receiver implements MessageSnapshotFlow.MessageReceiver, SnapshotDispatcher.Listener {
        final List<String> got = new ArrayList<>();
        /**
         * Seven is three progress snapshots each for tasks 7 and 8, plus the direct one for task
         * 9.
         */
        final CountDownLatch latch = new CountDownLatch(7);
        // progress is held until every snapshot is dispatched, so no task's flow empties between two of its snapshots
        final CountDownLatch dispatched = new CountDownLatch(1);

        @Override
        public void receive(MessageSnapshot snapshot) {
            try {
                // Status 3 is the value progress builds with. Only those snapshots wait: the
                // direct one runs on the test thread before dispatched opens, and waiting there
                // would deadlock.
                if (snapshot.getStatus() == 3) {
                    dispatched.await();
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            synchronized (got) {
                String value = snapshot.getStatus() == 3 ? String.valueOf(snapshot.getSmallSofarBytes()) : "done";
                got.add(snapshot.getId() + ":" + value + "@" + Thread.currentThread().getName());
            }
            latch.countDown();
        }
    }

    static MessageSnapshot progress(int id, long soFar) {
        FileDownloadModel model = new FileDownloadModel();
        model.setId(id);
        model.setSoFar(soFar);
        // Builds a status-3 snapshot from the model's id and bytes so far; getSmallSofarBytes
        // reads that count back.
        return MessageSnapshotTaker.take((byte) 3, model);
    }

    @Test
    public void keepsEachTasksSnapshotsInOrderOnOneFlow() throws Exception {
        Receiver receiver = new Receiver();
        SnapshotDispatcher dispatcher = new SnapshotDispatcher();
        dispatcher.callback = receiver;
        // The dispatcher's fields are set directly, giving it a pool of two flows that report to
        // the same receiver.
        dispatcher.flows = new FlowPool(2, receiver);

        for (int i = 1; i <= 3; i++) {
            // Snapshots for the two tasks alternate, so ordering holds only if each task stays on
            // its own flow.
            dispatcher.dispatch(progress(7, i));
            dispatcher.dispatch(progress(8, i));
        }
        // a "flow directly" snapshot skips the pool and arrives on the calling thread
        dispatcher.dispatch(MessageSnapshotTaker.catchCanReusedOldFile(9, new File("done.bin"), true));
        receiver.dispatched.countDown();
        assertTrue(receiver.latch.await(30, TimeUnit.SECONDS));

        List<String> task7 = new ArrayList<>();
        List<String> task8 = new ArrayList<>();
        for (String s : receiver.got) {
            (s.startsWith("7:") ? task7 : s.startsWith("8:") ? task8 : new ArrayList<String>()).add(s.substring(0, s.indexOf('@')));
        }
        assertEquals(List.of("7:1", "7:2", "7:3"), task7);
        assertEquals(List.of("8:1", "8:2", "8:3"), task8);
        // One distinct thread suffix means every snapshot of task 7 ran on the same flow.
        assertEquals(1, receiver.got.stream().filter(s -> s.startsWith("7:")).map(s -> s.substring(s.indexOf('@'))).distinct().count());
        assertTrue(receiver.got.contains("9:done@" + Thread.currentThread().getName()));
    }
}
