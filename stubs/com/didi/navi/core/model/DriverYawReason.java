// Stand-in for the navigation engine's reason for leaving the route (navigation engine, not rebuilt).
package com.didi.navi.core.model;

public class DriverYawReason {
}
