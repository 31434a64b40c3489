// Stand-in for the navigation engine's temporary voice record (navigation engine, not rebuilt).
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
}
