// Stand-in for the identity-collect SDK's frame packet (not served): the data a page hands on to the collect run.
package com.didi.safety.onesdk.business;

public class PushPacket {
}
