// Stand-in for the navigation engine's FutureTrafficDescriptor (not rebuilt): route data the engine attaches; this host attaches none.
package com.didi.navi.outer.navigation;

public class FutureTrafficDescriptor {
}
