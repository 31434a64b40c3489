/*
 * Groups the record type for each Bluetooth device a scan finds; the outer class itself holds no
 * data.
 */
package com.didichuxing.security.bluetooth;

/**
 * Result of a Bluetooth scan.
 */
public class BtResult {

    /** One found device: names, bond state and type as words, class codes and signal strength. */
    public static class BtDeviceInfo {
        public String name;
        public String alias;
        public String bondState;
        public String address;
        public String type;
        public int majorCls;
        public int cls;
        public short rssi;
    }
}
