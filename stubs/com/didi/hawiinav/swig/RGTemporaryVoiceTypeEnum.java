// Stand-in for the navigation engine's temporary voice kinds (navigation engine, not rebuilt).
package com.didi.hawiinav.swig;

public enum RGTemporaryVoiceTypeEnum {
}
