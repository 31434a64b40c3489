/*
 * Runs ScreenAdaptUtil's three setup calls back to back in a fixed order, design scale first; it
 * keeps no state and cannot be created.
 */
package com.peltelin.driver.util;

/**
 * Readies the util classes at start: the screen size, density and rotation ScreenAdaptUtil scales by.
 */
public final class UtilsInitializer {

    private UtilsInitializer() {
    }

    public static void init() {
        ScreenAdaptUtil.initDesignScale();
        ScreenAdaptUtil.initDensity();
        ScreenAdaptUtil.initRotation();
    }
}
