/*
 * One result hook per direction; CarStatusInterceptProcessor passes false to them when the server
 * answer carries an error.
 */
package com.didi.sdk.business.core.carstatus;

/**
 * The outcome of an intercept shown while going online or offline.
 */
public interface Callback {
    void onStartOffCallback(boolean success);

    void onEndOffCallback(boolean success);
}
