// Stand-in for the locate-POI SDK (not served): a POI change pushed by the server (no push of it reaches the host).
package com.didi.loc.business.locatepoi;

public class PushPacket {
}
