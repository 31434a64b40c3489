// Stand-in for the navigation engine's lane recommendation state (navigation engine, not rebuilt).
package com.didi.hawiinav.swig;

public enum RGDIFlashStateEnum {
    RGDIFlashState_None,
    RGDIFlashState_Flash,
    RGDIFlashState_Steady
}
