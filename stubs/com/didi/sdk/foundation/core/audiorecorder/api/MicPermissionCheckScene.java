// Stand-in for the trip-recording SDK API (not served): marks a microphone check scene (0 default, 1 before going online, 2 listening, 3 serving, 4 trip end, 5 web page).
package com.didi.sdk.foundation.core.audiorecorder.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MicPermissionCheckScene {
}
