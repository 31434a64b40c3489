// Stand-in for the audio capture SDK microphone source (not served): records through android.media.AudioRecord.
package audiosource;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;

/** Starts recording from the microphone when built; read returns what AudioRecord delivers. */
public class RecordAudioSource extends AudioSource {
    private final AudioRecord record;
    private final int bufferSize;

    public RecordAudioSource() throws IOException {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        bufferSize = Math.max(min, 3200);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("microphone not available");
        }
        record.startRecording();
    }

    @Override
    protected int readRaw(byte[] data) throws IOException {
        int n = record.read(data, 0, data.length);
        if (n < 0) {
            throw new IOException("AudioRecord read error " + n);
        }
        return n;
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public void release() {
        try {
            record.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        record.release();
    }
}
