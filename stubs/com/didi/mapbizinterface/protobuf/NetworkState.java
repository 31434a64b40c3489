// Stand-in for the map business interface's protobuf enum (not served): the kind of network the device is on.
package com.didi.mapbizinterface.protobuf;

public enum NetworkState {
    NET_UNKNOWN,
    NET_WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}
