/*
 * Callbacks for the three points of the application's lifecycle, each handed the shared app
 * context.
 */
package com.didi.sdk.business.api;

/**
 * Told of the application's lifecycle: creation, process exit and termination.
 */
public interface ApplicationLifecycleListener {

    void onCreate(AppContext context);

    void onProcessExit(AppContext context);

    void onTerminate(AppContext context);
}
