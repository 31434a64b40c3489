/*
 * Declares a calendar notice service: observable notice data, a fragment to display it, attach and
 * detach around a Context, push topic subscription, querying, posting and dismissing notices, and
 * listener registration. queryNotice answers asynchronously through Callback, and the proxy
 * resolves the implementation by this interface from the registry.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import annotation.ServiceApi;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import listener.NoticeListener;
import notice.NoticeData;
import push.PushTopic;

@ServiceApi
public interface CalendarNoticeApi {

	LiveData<NoticeData> getNoticeData();

	Fragment getFragment();

	void attach(Context context);

	void detach();

	void subscribe(PushTopic<?> pushTopic);

	void unsubscribe(PushTopic<?> pushTopic);

	void queryNotice(CalendarNoticeInfo calendarNoticeInfo, CalendarNoticeApi.Callback callback);

	void postNotice(NoticeData noticeData);

	void dismissNotice();

	void refresh();

	void registerListener(NoticeListener listener);

	void removeListener(NoticeListener listener);

	interface Callback {

	    /**
	     * The boxed Boolean allows null as well as true and false.
	     */
	    void onResult(Boolean available);
	}
}
