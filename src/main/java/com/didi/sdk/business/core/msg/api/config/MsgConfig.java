/*
 * Keeps the app's message hooks in one immutable object behind a volatile static, so setInstance
 * swaps all hooks at once. Readers on any thread see either the old set or the new one. The
 * default is built from an empty Builder, so each getter returns null until setInstance is called.
 * The page methods only delegate to the PagerCache singleton.
 */
package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

/**
 * The app's hooks for the message module, set once at start ({@link #setInstance}); until then
 * every hook is absent. Message-box pages are cached per tab type in {@link PagerCache}.
 */
public final class MsgConfig {
    public static volatile MsgConfig instance = new Builder().build();

    /**
     * Final fields, so a built config never changes; a different hook needs a new config.
     */
    public final PushPacket msgCallback;
    public final MsgNetRequestHandler netRequestHandler;
    public final MsgViewHolderFactory viewFactory;

    private MsgConfig(Builder builder) {
        msgCallback = builder.msgCallback;
        netRequestHandler = builder.netRequestHandler;
        viewFactory = builder.viewFactory;
    }

    public static MsgConfig getInstance() {
        return instance;
    }

    public static void setInstance(MsgConfig config) {
        instance = config;
    }

    public PushPacket getMsgCallback() {
        return msgCallback;
    }

    public MsgNetRequestHandler getNetRequestHandler() {
        return netRequestHandler;
    }

    public MsgViewHolderFactory getViewFactory() {
        return viewFactory;
    }

    /** The cached first page of the tab type, or null. */
    public PagerInfo getPage(int tabType) {
        return PagerCache.getInstance().loadPage(tabType);
    }

    public void savePage(int tabType, PagerInfo info) {
        PagerCache.getInstance().savePage(tabType, info);
    }

    /**
     * Each setter returns the builder for chaining; unset hooks stay null in the built config.
     */
    public static class Builder {
        private PushPacket msgCallback;
        private MsgNetRequestHandler netRequestHandler;
        private MsgViewHolderFactory viewFactory;

        public Builder setMsgCallback(PushPacket msgCallback) {
            this.msgCallback = msgCallback;
            return this;
        }

        public Builder setNetRequestHandler(MsgNetRequestHandler netRequestHandler) {
            this.netRequestHandler = netRequestHandler;
            return this;
        }

        public Builder setViewFactory(MsgViewHolderFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        /**
         * Later changes to the builder do not reach a config that is already built, since the
         * constructor copies the fields.
         */
        public MsgConfig build() {
            return new MsgConfig(this);
        }
    }
}
