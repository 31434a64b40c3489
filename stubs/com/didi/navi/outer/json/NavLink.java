// Stand-in for the navigation engine's route link (navigation engine, not rebuilt).
package com.didi.navi.outer.json;

public class NavLink {
}
