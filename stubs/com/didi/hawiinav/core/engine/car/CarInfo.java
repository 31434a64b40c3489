// Stand-in for the navigation engine's car details (navigation engine, not rebuilt).
package com.didi.hawiinav.core.engine.car;

public class CarInfo {
}
