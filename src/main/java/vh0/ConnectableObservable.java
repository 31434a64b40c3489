package vh0;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.internal.util.ConnectConsumer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mh0.Observable;
import mh0.Scheduler;

import qh0.Experimental;
import qh0.NonNull;
import qh0.SchedulerSupport;

import sh0.Consumer;

import xh0.RxJavaPlugins;

import yh0.Schedulers;

/**
 * An Observable that only starts emitting to its observers once it has been connected.
 *
 * @param <T> the value type emitted
 */
public abstract class ConnectableObservable<T> extends Observable<T>  {

    /**
     * Connects to the upstream source and hands the {@link Disposable} of the connection
     * to the given consumer.
     *
     * @param connection receives the disposable allowing disconnecting from the source
     */
    public abstract void connectWithConsumer(@NonNull Consumer<? super Disposable> connection);

    /**
     * Connects to the upstream source.
     *
     * @return the disposable allowing disconnecting from the source
     */
    public final Disposable connect() {
        // The disposable is read as soon as connectWithConsumer returns, so connect() only sees a
        // connection that was handed to the consumer during that call.
        final ConnectConsumer bc = new ConnectConsumer();
        connectWithConsumer(bc);
        return bc.disposable;
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable
     * when the first Observer subscribes.
     *
     * @return a {@link Observable} that automatically connects to this ConnectableObservable
     */
    @NonNull
    public Observable<T> autoConnectOne() {
        // Same as autoConnect(1): the connection is made when the first Observer subscribes.
        return autoConnect(1);
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable
     * once the given number of Observers have subscribed.
     *
     * @param numberOfObservers the number of subscribed Observers needed to connect
     * @return a {@link Observable} that automatically connects to this ConnectableObservable
     */
    @NonNull
    public Observable<T> autoConnect(int numberOfObservers) {
        // The empty consumer throws away the connection Disposable, so a caller of this overload
        // has no handle for disconnecting from the upstream.
        return autoConnectWithConsumer(numberOfObservers, Functions.<Disposable>emptyConsumer());
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable
     * once the given number of Observers have subscribed; a non-positive number
     * connects right away.
     *
     * @param numberOfObservers the number of subscribed Observers needed to connect
     * @param connection the Consumer that receives the {@link Disposable} representing the connection
     * @return a {@link Observable} that automatically connects to this ConnectableObservable
     */
    @NonNull
    public Observable<T> autoConnectWithConsumer(int numberOfObservers, @NonNull Consumer<? super Disposable> connection) {
        // Zero or a negative count connects right now, at assembly time, before anyone subscribes.
        // The result is this instance itself, passed through the assembly hook, not a wrapper.
        if (numberOfObservers <= 0) {
            connectWithConsumer(connection);
            return RxJavaPlugins.onAssembly(this);
        }
        // A positive count holds off the connection until that many Observers have subscribed. The
        // consumer gets the Disposable only at that point.
        return RxJavaPlugins.onAssembly(new ObservableAutoConnect<T>(this, numberOfObservers, connection));
    }

    /**
     * Returns an {@link Observable} that stays connected to this ConnectableObservable as long
     * as there is at least one subscription.
     *
     * @return a {@link Observable} that stays connected to this ConnectableObservable as long
     *         as there is at least one subscription
     */
    @SchedulerSupport("none")
    @Experimental
    @NonNull
    public Observable<T> refCount() {
        // Connects when the first subscriber arrives and disconnects once the subscriber count
        // drops back to zero.
        return RxJavaPlugins.onAssembly(new ObservableRefCount<T>(this));
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable once the given
     * number of observers subscribed and disconnects as soon as all of them have unsubscribed.
     *
     * @param subscriberCount
     *            the number of subscribers required to connect to the upstream
     * @return a {@link Observable} that automatically connects to upstream
     */
    @SchedulerSupport("none")
    @Experimental
    public final Observable<T> refCountWithSubscribers(int subscriberCount) {
        // A zero delay on the trampoline scheduler means the disconnect runs at once, on the
        // calling thread, instead of being timed.
        return refCountWithSubscribersTimeoutOn(subscriberCount, 0, TimeUnit.NANOSECONDS, Schedulers.trampoline());
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable once the given
     * number of observers subscribed and disconnects when all observers have been unsubscribed
     * for the given time, waiting on the computation scheduler.
     *
     * @param subscriberCount
     *            the number of subscribers required to connect to the upstream
     * @param timeout
     *            the time to wait before disconnecting
     * @param unit
     *            the time unit for the waiting time
     * @return a {@link Observable} that automatically connects to upstream
     */
    @SchedulerSupport("io.reactivex:computation")
    @Experimental
    public final Observable<T> refCountWithSubscribersTimeout(int subscriberCount, long timeout, TimeUnit unit) {
        // The disconnect delay is timed on the computation scheduler.
        return refCountWithSubscribersTimeoutOn(subscriberCount, timeout, unit, Schedulers.computation());
    }

    /**
     * Returns an {@link Observable} that connects to this ConnectableObservable once the given
     * number of observers subscribed and disconnects when all observers have been unsubscribed
     * for the given time.
     *
     * @param subscriberCount
     *            the number of subscribers required to connect to the upstream
     * @param timeout
     *            the time to wait before disconnecting
     * @param unit
     *            the time unit for the waiting time
     * @param scheduler
     *            the Scheduler to run the waiting on
     * @return a {@link Observable} that automatically connects to upstream
     */
    @SchedulerSupport("custom")
    @Experimental
    public final Observable<T> refCountWithSubscribersTimeoutOn(int subscriberCount, long timeout, TimeUnit unit, Scheduler scheduler) {
        // Unlike autoConnect, a zero or negative count is rejected here rather than treated as
        // "connect now". The timeout itself is not checked.
        ObjectHelper.verifyPositive(subscriberCount, "subscriberCount");
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins.onAssembly(new ObservableRefCount<T>(this, subscriberCount, timeout, unit, scheduler));
    }

    /**
     * Returns an {@link Observable} that stays connected to this ConnectableObservable as long as there
     * is at least one subscription, disconnecting after the given time on the computation scheduler.
     *
     * @param timeout
     *          the time to wait before disconnecting from the upstream
     * @param unit
     *          the time unit for the waiting time
     * @return a {@link Observable} that stays connected to this ConnectableObservable as long as there
     *         is at least one subscription
     */
    @SchedulerSupport("io.reactivex:computation")
    @Experimental
    public final Observable<T> refCountWithTimeout(long timeout, TimeUnit unit) {
        // A single subscriber is enough to connect. Only the delayed disconnect differs from
        // refCount().
        return refCountWithSubscribersTimeoutOn(1, timeout, unit, Schedulers.computation());
    }

    /**
     * Returns an {@link Observable} that stays connected to this ConnectableObservable as long as there
     * is at least one subscription, disconnecting after the given time.
     *
     * @param timeout
     *          the time to wait before disconnecting from the upstream
     * @param unit
     *          the time unit for the waiting time
     * @param scheduler
     *          the Scheduler to perform the delayed disconnect on
     * @return a {@link Observable} that stays connected to this ConnectableObservable as long as there
     *         is at least one subscription
     */
    @SchedulerSupport("custom")
    @Experimental
    public final Observable<T> refCountWithTimeoutOn(long timeout, TimeUnit unit, Scheduler scheduler) {
        // Same as refCountWithTimeout, but the delayed disconnect runs on the given scheduler.
        return refCountWithSubscribersTimeoutOn(1, timeout, unit, scheduler);
    }
}
