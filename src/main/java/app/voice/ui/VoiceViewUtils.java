/*
 * Takes a voice view off the screen by handing it to ViewParentUtils.clear; the class has no
 * instances.
 */
package app.voice.ui;

import android.view.ViewGroup;

import widget.ViewParentUtils;

/** Takes a voice view off the screen. */
public final class VoiceViewUtils {
    private VoiceViewUtils() {
    }

    public static void removeVoiceView(ViewGroup voiceView) {
        ViewParentUtils.clear(voiceView);
    }
}
