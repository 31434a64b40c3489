// Stand-in for the VDR engine's map-match link input (native engine, not served).
package com.didi.vdr.entity;

public class VDRLinkInfo {
}
