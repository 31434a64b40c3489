// Stand-in for the map renderer's icon that explains an unusual route (map renderer, not rebuilt).
package com.didi.map.core.element;

public class ReasonForUnreasonableRouteIconParam {
}
