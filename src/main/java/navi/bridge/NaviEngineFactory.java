/*
 * The one place that builds a NaviEngine: each call makes a new engine bound to the given context
 * and map, and none is cached.
 */
package navi.bridge;

import android.content.Context;

import com.didi.common.map.Map;

import engine.NaviEngine;

/**
 * Makes the navigation engine that NaviWrapper drives, bound to a map.
 */
public final class NaviEngineFactory {

    private NaviEngineFactory() {
    }

    public static NaviEngine create(Context context, Map map) {
        return new NaviEngine(context, map);
    }
}
