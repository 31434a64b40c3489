package p40;

import android.app.Application;

import com.didichuxing.tracklib.test.AbsSecurityTrackerTest;

import java.io.InputStream;

public class MockSecurityTracker extends AbsSecurityTrackerTest{
    @Override
    public void init(Application context) {
        //mock of prod sdk
    }
    @Override
    public void start(InputStream key, int mode) {
        //mock of prod sdk
    }

    @Override
    public void stop() {
        //mock of prod sdk
    }

}
