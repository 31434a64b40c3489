// Stand-in for the trip-recording SDK API (not served): listener of recording uploads.
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordUploadListener {
}
