// Stand-in for the trip-recording SDK API (not served): told when trip recording starts, resumes, stops or pauses.
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordStateListener {
    void onAudioRecordStart();

    void onAudioRecordResume();

    void onAudioRecordStop();

    void onAudioRecordPause();
}
