/*
 * Mutable option bag that a listener registers with. The interval mode defaults to NORMAL (3000
 * ms), the tag starts null and the report flag starts false. The fields are public, so setters and
 * direct field writes are interchangeable, and setModuleKey is just another writer of tag.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * What a listener asks for: update interval, the business tag that authorises it, and whether
 * its fixes are reported.
 */
public class DIDILocationUpdateOption {

    /** Update interval; getValue is in milliseconds. */
    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY(500),
        HIGH_FREQUENCY(1000),
        NORMAL(3000),
        LOW_FREQUENCY(9000);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    public IntervalMode intervalMode = IntervalMode.NORMAL;
    public String tag;
    public boolean needReport;

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    /**
     * Returns the same value as getIntervalMode, since both read intervalMode.
     */
    public IntervalMode getInterval() {
        return intervalMode;
    }

    public void setIntervalMode(IntervalMode intervalMode) {
        this.intervalMode = intervalMode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The module key is the tag the manager checks. */
    public void setModuleKey(String moduleKey) {
        setTag(moduleKey);
    }

    public boolean isNeedReport() {
        return needReport;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }

    @Override
    public String toString() {
        // The interval prints as the enum name, not its millisecond value; a default option shows
        // interval=NORMAL, tag=null, needReport=false.
        return "DIDILocationUpdateOption{interval=" + intervalMode + ", tag=" + tag + ", needReport=" + needReport + "}";
    }
}
