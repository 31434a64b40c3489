// Stand-in for the navigation engine's speed report (not served): the engine sends none here.
package com.didi.navi.core.model;

public class NavSpeedInfo {
}
