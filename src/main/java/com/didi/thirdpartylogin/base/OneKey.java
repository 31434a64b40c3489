/*
 * Enumerates the one-key sign-in channels; only one is declared.
 */
package com.didi.thirdpartylogin.base;

/**
 * The one-key sign-in channels.
 */
public enum OneKey {
    CHANNEL_ONE_KEY_ALI
}
