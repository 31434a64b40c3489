/*
 * Holds one registered location listener together with its update option, plus the last location
 * delivered to it and the time of that update. Two wrappers are equal when their listeners are
 * equal and their options have the same interval value, so one listener may be registered once per
 * distinct interval.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

class LocationListenerWrapper {
    public DIDILocationListener listener;
    public DIDILocationUpdateOption option;
    public DIDILocation lastLocation;
    public long updateTime;

    public LocationListenerWrapper(DIDILocationListener l, DIDILocationUpdateOption o) {
        this.listener = l;
        this.option = o;
    }

    @Override
    public boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (o1 == null) {
            return false;
        }
        if (o1 instanceof LocationListenerWrapper) {
            if (this.listener.equals(((LocationListenerWrapper)o1).getListener()) && this.option.getInterval().getValue() == ((LocationListenerWrapper)o1).getOption().getInterval().getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    public void setLastLocation(DIDILocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public void setListener(DIDILocationListener listener) {
        this.listener = listener;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public void setOption(DIDILocationUpdateOption option) {
        this.option = option;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
