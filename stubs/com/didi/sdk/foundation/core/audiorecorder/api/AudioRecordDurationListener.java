// Stand-in for the trip-recording SDK API (not served): listener of the recorded duration.
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordDurationListener {
}
