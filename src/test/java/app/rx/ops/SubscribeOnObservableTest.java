/*
 * Checks hand-written Rx operators. A deferred source builds a just source when subscribed. The
 * subscription runs on the io scheduler, and a QueueDrainObserver hands the values on through a
 * single-scheduler worker.
 */
package app.rx.ops;

import static java.util.concurrent.TimeUnit.SECONDS;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

public class SubscribeOnObservableTest {

    @Test
    public void operatorsEmitWhatTheyAreGiven() {
        // The supplier runs only at subscription, so "a" is created on the io thread.
        Observable<String> source = new SubscribeOnObservable<>(new DeferredObservable<>(() -> new JustObservable<>("a")), Schedulers.io());
        TestObserver<String> observer = new TestObserver<>();
        source.subscribe(new QueueDrainObserver<>(observer, Schedulers.single().createWorker(), false, 16));
        // Delivery happens on other threads, so awaitDone waits up to 5 seconds before checking
        // the values and completion.
        observer.awaitDone(5, SECONDS).assertResult("a");

        TestObserver<Integer> many = new TestObserver<>();
        // Three values in a row must arrive through the drain in order.
        Observable.range(1, 3).subscribe(new QueueDrainObserver<>(many, Schedulers.single().createWorker(), false, 16));
        many.awaitDone(5, SECONDS).assertResult(1, 2, 3);
    }
}
