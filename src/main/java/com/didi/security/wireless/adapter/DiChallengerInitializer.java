/*
 * Runs sevengrvhr_2.sevenftmxepisp with the given context and swallows any Throwable, so a failure
 * there never reaches the caller.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didichuxing.security.challenge.sevengrvhr_2;

public class DiChallengerInitializer {
    public static void init(Context context) {
        try {
            sevengrvhr_2.sevenftmxepisp(context);
        } catch (Throwable ignored) {
        }

    }
}
