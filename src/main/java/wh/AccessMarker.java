/*
 * Empty final marker type passed, and ignored, by SideBarCache's constructor.
 */
package wh;

public final class AccessMarker {}
