// Stand-in for the in-trip recording module's start (the module is not in the tree): there is no recorder module here to start.
package com.peltelin.driver.app.third.audiorecorder;

import android.app.Application;

public final class AudioRecorderInitHelper {

    private AudioRecorderInitHelper() {
    }

    public static void init(Application app, boolean enable) {
    }
}
