/*
 * Singleton factory that builds a new location strategy on each call: the degrade variant when
 * isInDegrade is true, and the normal one otherwise.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

public class LocationStrategyFactory {

    public static class SingletonHolder {
        public static LocationStrategyFactory instance = new LocationStrategyFactory();

        private SingletonHolder() {
        }
    }

    public static LocationStrategyFactory getInstance() {
        return SingletonHolder.instance;
    }

    private LocationStrategyFactory() {
    }

    public ILocationStrategy createStrategy(Context context, int loctype, boolean isInDegrade) {
        // loctype only changes the log label: 0 prints wgs84 and any other value prints gcj02; it
        // is not passed to the strategy.
        LogHelper.log("create location strategy loc type :" + (loctype == 0 ? "wgs84" : "gcj02") + ", isInDegrade:" + isInDegrade);
        if (isInDegrade) {
            return new DIDILocationDegradeStrategy(context);
        }
        return new DIDILocationStrategy(context);
    }


}
