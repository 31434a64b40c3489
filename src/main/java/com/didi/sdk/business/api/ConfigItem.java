/*
 * Holds one fixed whole number; the two getters return the same value.
 */
package com.didi.sdk.business.api;

/**
 * One value of the app's remote settings, such as a style switch (1 on).
 */
public class ConfigItem {

    private final int value;

    public ConfigItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }
}
