/*
 * Gson target for one message-box response: the BaseNetResponse envelope plus data with the
 * message list and the tab list; MsgConfig caches whole pages per tab type.
 */
package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the message box: the messages of a tab type and the tabs to show.
 */
public class PagerInfo extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null, not empty, when the response has no list.
         */
        @SerializedName("list")
        public List<HomeMsg> mList;

        @SerializedName("tabs")
        public List<Tab> mTabDatas;
    }

    /** A tab of the message box. */
    public static class Tab {
        @SerializedName("type")
        public int mType;

        @SerializedName("name")
        public String mName;

        /**
         * Read from the unread key; 0 when absent.
         */
        @SerializedName("unread")
        public int mUnreadCount;
    }

    /** A tab as kept in the page cache. */
    public static class PagerTab extends Tab {
    }
}
