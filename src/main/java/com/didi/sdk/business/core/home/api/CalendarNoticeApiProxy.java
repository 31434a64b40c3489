/*
 * Forwards every CalendarNoticeApi call to an implementation fetched from the service registry,
 * reached through a lazily created singleton. The delegate is looked up once, when the proxy is
 * constructed, and never changes. If it is null, the void methods do nothing and the two getters
 * return null, so callers see silence rather than an exception. Each method reads the delegate
 * into a local, checks it, and passes its arguments through unchanged.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import listener.NoticeListener;
import notice.NoticeData;
import push.PushTopic;

public final class CalendarNoticeApiProxy implements CalendarNoticeApi {
    /**
     * The holder class is initialized on the first getInstance call, so the instance and its
     * registry lookup are created then, once, under the JVM's class initialization locking.
     */
    public static final class SingletonHolder {
        public static final CalendarNoticeApiProxy INSTANCE;
        static {
            // The null token only selects this constructor, which chains to the no-arg one.
            INSTANCE = new CalendarNoticeApiProxy((PrivateConstructorToken) null);
        }
    }

    public static final CalendarNoticeApiProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs as part of the no-arg constructor, because a constructor that begins with this() skips
     * instance initializers; the token constructor therefore looks up the service only once.
     */
    public final CalendarNoticeApi delegate =
            (CalendarNoticeApi) registry.ServiceRegistry.getService(CalendarNoticeApi.class).get();

    public CalendarNoticeApiProxy(PrivateConstructorToken value) {
        this();
    }

    /**
     * This constructor is public, so instances besides the singleton can be made, each doing its
     * own lookup.
     */
    public CalendarNoticeApiProxy() {}

    @Override
    public final LiveData<NoticeData> getNoticeData() {
        CalendarNoticeApi api = this.delegate;
        // Callers must handle null here when no implementation was found.
        return api != null ? api.getNoticeData() : null;
    }

    @Override
    public final void removeListener(NoticeListener noticeListener) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.removeListener(noticeListener);
        }
    }

    @Override
    public final Fragment getFragment() {
        CalendarNoticeApi api = this.delegate;
        return api != null ? api.getFragment() : null;
    }

    @Override
    public final void subscribe(PushTopic<?> pushTopic) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.subscribe(pushTopic);
        }
    }

    @Override
    public final void postNotice(NoticeData noticeData) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.postNotice(noticeData);
        }
    }

    @Override
    public final void dismissNotice() {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.dismissNotice();
        }
    }

    @Override
    public final void registerListener(NoticeListener noticeListener) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.registerListener(noticeListener);
        }
    }

    @Override
    public final void refresh() {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.refresh();
        }
    }

    @Override
    public final void unsubscribe(PushTopic<?> pushTopic) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.unsubscribe(pushTopic);
        }
    }

    @Override
    public final void attach(Context context) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.attach(context);
        }
    }

    @Override
    public final void queryNotice(CalendarNoticeInfo calendarNoticeInfo, Callback callback) {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            // With no delegate the callback is never invoked, so a caller waiting on onResult gets
            // no answer.
            api.queryNotice(calendarNoticeInfo, callback);
        }
    }

    @Override
    public final void detach() {
        CalendarNoticeApi api = this.delegate;
        if (api != null) {
            api.detach();
        }
    }
}
