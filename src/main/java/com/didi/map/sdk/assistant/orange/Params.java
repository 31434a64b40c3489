/*
 * Immutable holder of what the host page gives the presenter in onCreate: the callback, the page
 * model and the content container.
 */
package com.didi.map.sdk.assistant.orange;

import android.view.ViewGroup;

import page.PageModel;

/**
 * What the host page hands the presenter in onCreate.
 */
public class Params {
    private final PresenterCallback callback;
    private final PageModel pageModel;
    /**
     * All three fields are set once in the constructor and never changed. None is checked for
     * null, so a null passed in comes straight back from its getter.
     */
    private final ViewGroup contentContainer;

    public Params(PresenterCallback callback, PageModel pageModel, ViewGroup contentContainer) {
        this.callback = callback;
        this.pageModel = pageModel;
        this.contentContainer = contentContainer;
    }

    public PresenterCallback getCallback() {
        return callback;
    }

    public PageModel getPageModel() {
        return pageModel;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }
}
