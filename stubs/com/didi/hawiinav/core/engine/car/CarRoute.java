// Stand-in for the navigation engine's car route (navigation engine, not rebuilt): the engine's own route object, attached to a route as user data.
package com.didi.hawiinav.core.engine.car;

public class CarRoute {
}
