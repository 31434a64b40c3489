// Stand-in for the common map SDK (not served): the model of an overlay drawn on the map.
package com.didi.common.map.model;

public class OverlayModel {
}
