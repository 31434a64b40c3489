/*
 * Reads audio from the current AudioSource on one background thread into a shared 320-byte buffer
 * and passes each non-empty read to every registered FrameListener. start(recordMode) creates a
 * RecordAudioSource when recordMode is true, otherwise a StreamAudioSource, and submits this
 * object to the executor. stop(), detachListener and removeListener end the loop by releasing the
 * source and clearing running. The listeners set is the lock for start, stop, listener changes and
 * each dispatch pass.
 */
package audiorecord;

import android.os.SystemClock;

import audiosource.AudioSource;
import audiosource.RecordAudioSource;
import audiosource.StreamAudioSource;

import audioutil.AudioLogger;

import capture.AudioCapture;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecordManager implements Runnable, AudioCapture.FrameProcessor {

    public final String TAG = "AudioRecordMode--->";
    public final Set<AudioCapture.FrameListener> listeners = new HashSet<>();
    /**
     * Reused for every read, so a listener that keeps frame data beyond onFrame must copy it
     * before the next read overwrites it.
     */
    public final byte[] buffer = new byte[320];
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile boolean running = false;
    public AudioSource            recorder;
    public volatile boolean recordMode = false;
    /**
     * When above zero, stopping the capture also empties the AudioPipe buffer, discarding bytes
     * not yet read.
     */
    public volatile int     pendingCount = 0;
    public int bufferSize = 0;

    public static final class InstanceHolder {
        public static AudioRecordManager INSTANCE = new AudioRecordManager();
    }

    public static AudioRecordManager getInstance() {
        return AudioRecordManager.InstanceHolder.INSTANCE;
    }

    public AudioRecordManager() {
    }

    @Override
    public void run() {
        while (running) {
            try {
                AudioSource source = recorder;
                if (source != null) {
                    int audioSize = source.read(buffer);
                    if (audioSize > 0) {
                        synchronized (listeners) {
                            for (AudioCapture.FrameListener listener : listeners) {
                                // Rechecked per listener because a listener may stop the manager
                                // from inside onFrame, since the lock is reentrant; in that case
                                // the remaining listeners get nothing.
                                if (running) {
                                    listener.onFrame(buffer, audioSize);
                                }
                            }
                        }
                    } else {
                        SystemClock.sleep(5);
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from a read or a listener ends the loop: running is cleared and
                // the source released, so a later start() creates a fresh source.
                running = false;
                AudioSource source = recorder;
                if (source != null) {
                    source.release();
                    recorder = null;
                }
                e.printStackTrace();
                AudioLogger.error(TAG + e.toString());
            }

        }
    }


    public void start(boolean recordMode) throws IOException {
        // Switching between record and stream mode while running forces a stop first, so that the
        // source for the new mode is created below.
        if (this.recordMode != recordMode && running) {
            AudioLogger.info(TAG + "force change record status");
            stop();
        }
        if (!running) {
            synchronized (listeners) {
                this.recordMode = recordMode;
                // Checked again under the lock because another thread may have started capture
                // between the unlocked check and acquiring the lock.
                if (!running) {
                    if (this.recordMode) {
                        recorder = new RecordAudioSource();
                    } else {
                        recorder = new StreamAudioSource();
                    }
                    bufferSize = recorder.getBufferSize();
                    running = true;
                    executor.submit(this);
                }

            }
        }
    }

    public final void stop() {
        synchronized (listeners) {
            AudioSource source = recorder;
            if (source != null) {
                source.release();
                if (pendingCount > 0) {
                    AudioPipe.getInstance().clearBuffer();
                }
                running = false;
                recorder = null;
            }
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void applyVolume(int db) {
        // Requires a started capture; recorder is null before start and after stop or
        // detachListener.
        recorder.setVolume(db);
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void writeToBuffer(byte[] dataBuf, int count) {
        // Bytes written while not running are dropped, and an IOException from the pipe is
        // ignored; the pipe must have been reset beforehand.
        if (running) {
            try {
                AudioPipe.getInstance().writeBytes(dataBuf, 0, count);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void writeAudio(byte[] data, int size) {
        if (!running) {
            return;
        }
        try {
            AudioSource source = recorder;
            if (null != source) {
                source.write(data, 0, size);
            }
        } catch (Exception e) {
        }
    }

    public void detachListener(AudioCapture.FrameListener listener, boolean clearAll) {
        synchronized (listeners) {
            if (clearAll) {
                listeners.clear();
            } else {
                listeners.remove(listener);
            }
            if (listeners.isEmpty()) {
                AudioSource source = recorder;
                if (source != null) {
                    source.release();
                    if (pendingCount > 0) {
                        AudioPipe.getInstance().clearBuffer();
                    }
                    running = false;
                    recorder = null;
                }
            }
        }
    }

    @Override
    public void addListener(AudioCapture.FrameListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(AudioCapture.FrameListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                // Unlike detachListener, this releases the source and clears running but keeps the
                // recorder reference and leaves the AudioPipe buffer untouched.
                AudioSource source = recorder;
                if (source != null) {
                    source.release();
                    running = false;
                }
            }
        }
    }
}
