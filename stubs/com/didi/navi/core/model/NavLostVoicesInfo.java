// Stand-in for the navigation engine's record of skipped voice prompts (navigation engine, not rebuilt): passed to the callbacks as a value.
package com.didi.navi.core.model;

public class NavLostVoicesInfo {
}
