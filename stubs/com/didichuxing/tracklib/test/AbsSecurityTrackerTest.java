// Stand-in for the security track SDK's test hook (not served): a tracker a host can put in place of the real one.
package com.didichuxing.tracklib.test;

import android.app.Application;

import java.io.InputStream;

public abstract class AbsSecurityTrackerTest {
    public abstract void init(Application context);

    public abstract void start(InputStream key, int mode);

    public abstract void stop();
}
