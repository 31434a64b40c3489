// Stand-in for the trip-recording SDK API (not served): told of a recorder error number.
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordErrorListener {
    void onAudioRecordError(int errNo);
}
