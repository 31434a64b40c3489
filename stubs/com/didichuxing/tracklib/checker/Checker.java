// Stand-in for the security track SDK (not served): a checker fed with track data.
package com.didichuxing.tracklib.checker;

public interface Checker<T> {
    int getScene();

    int getCheckMode();

    boolean isSceneMatched(int checkerSceneMode);

    void onData(T data);

    boolean isEnabled();

    void onStop();

    void setCrashContext(CrashContext crashContext);

    void reset();
}
