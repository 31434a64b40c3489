/*
 * The base of a presenter. Its lifecycle hooks mirror a page's and do nothing unless overridden.
 * view stays null until setView is called, so a hook must not assume it is set.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Presenter of a page component: holds the context and its view, and follows the page lifecycle.
 */
public abstract class IPresenter<V> {

    protected final Context context;
    protected V view;

    public IPresenter(Context context) {
        this.context = context;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
