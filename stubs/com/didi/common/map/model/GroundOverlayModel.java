// Stand-in for the map adapter's GroundOverlayModel (map renderer, not rebuilt): the model of a ground overlay; nothing in this build reads its content.
package com.didi.common.map.model;

public class GroundOverlayModel {
}
