// Stand-in for the map SDK's pinned-certificate transport (not served): named by @Transportation; calls go through the RPC stand-in's OkHttp client.
package com.didi.map.certificateencryption;

public class RootCATransporter {
}
