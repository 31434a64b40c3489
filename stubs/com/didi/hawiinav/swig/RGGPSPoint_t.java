// Stand-in for the navigation engine's GPS point record (navigation engine, not rebuilt).
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
}
