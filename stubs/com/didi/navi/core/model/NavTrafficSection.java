// Stand-in for the navigation engine's traffic section record (navigation engine, not rebuilt): passed to the callbacks as a value.
package com.didi.navi.core.model;

public class NavTrafficSection {
}
