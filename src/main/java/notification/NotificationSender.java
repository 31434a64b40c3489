/*
 * Process-wide sender that holds one shared builder. It passes that builder, with a
 * BuilderExtender callback, to dispatch.NotificationDispatcher, either on the calling thread or on
 * a single worker created on first use. Callers store a builder with setBuilder first; execute and
 * executeAsync both use whichever builder is stored at the time.
 */
package notification;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NotificationSender {
    public NotificationHelper.ExtendedNotificationBuilder builder;
    public Executor executor;

    public static NotificationSender getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so every getInstance call returns
         * this same object.
         */
        public static final NotificationSender INSTANCE = new NotificationSender();

        public static NotificationSender get() {
            return INSTANCE;
        }
    }

    public NotificationSender setBuilder(NotificationHelper.ExtendedNotificationBuilder builder) {
        this.builder = builder;
        return this;
    }

    public void executeAsync(final BuilderExtender callback) {
        if (executor == null) {
            // single worker, at most 16 queued tasks, overflow is dropped
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(16),
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The builder is read when the task runs, not when it is queued. A setBuilder call
                // in between therefore changes which builder gets dispatched.
                dispatch.NotificationDispatcher.getInstance().dispatch(getBuilder(NotificationSender.this), callback);
            }
        });
    }

    public void execute(BuilderExtender callback) {
        dispatch.NotificationDispatcher.getInstance().dispatch(builder, callback);
    }

    public static NotificationHelper.ExtendedNotificationBuilder getBuilder(NotificationSender notificationHelper) {
        return notificationHelper.builder;
    }
}
