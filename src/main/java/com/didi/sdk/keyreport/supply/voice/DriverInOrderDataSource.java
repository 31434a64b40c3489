/*
 * Opens a 16 kHz mono 16-bit microphone AudioRecord and wraps it in a PushPacket, returning null
 * instead of throwing when it can't.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/** Builds the microphone capture used for the in-order voice memo. */
final class DriverInOrderDataSource {

    static final int SAMPLE_RATE = 16000;

    private DriverInOrderDataSource() {
    }

    /** Null when the microphone can't be opened (no permission or in use). */
    static PushPacket createPushPacket() {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // At least 3200 bytes, which is 1600 samples or 100 ms of audio; the same size is
        // PushPacket's read chunk.
        int size = Math.max(min, 3200);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        }
        // A record can be built but not initialized; it is released here so it does not hold the
        // microphone.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return null;
        }
        return new PushPacket(record, size);
    }
}
