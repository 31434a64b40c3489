/*
 * Records 16 kHz mono 16-bit PCM to a temporary .pcm file, samples a loudness level at intervals,
 * and on finish converts the file to WAV and hands its path and the levels to a RecordingListener.
 * start2 opens the output stream and picks a mode. When the shared 16 kHz PCM source is available
 * it registers itself as a callback (mode 2); otherwise it captures from the microphone on its own
 * thread (mode 1). Both paths write into pcmStream and update levels the same way. The stop
 * methods run stopInternal first, which releases the recorder and closes the stream before
 * stopAndFinish converts the file.
 */
package hv;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.security.diaudio.model.DiAudioGuideResult;

import hz.AppInfoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import yf.AudioCodecApi;

public class AudioRecorder implements AudioCodecApi.Pcm16kCallback {
    public static final int SAMPLE_RATE = 16000;
    public static final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Divisor that maps a signed 16-bit sample to roughly [-1, 1): -32768 gives -1.0 and 16384
     * gives 0.5.
     */
    public static final float PCM_SCALE = 32768.0f;

    /**
     * Twice the platform minimum buffer for these settings; used as the read size in the capture
     * thread and as the copy chunk in convertPcmToWav.
     */
    public static final int bufferSize = 2 * AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, audioFormat);

    public RecordingListener listener;
    public final Context appContext;

    /**录音状态*/
    public boolean recording = false;

    public AudioRecord audioRecord;
    public Thread recordThread;

    public int recordMode = 1;  // 1: 自行用 AudioRecord 录音  2: 外部 PCM 数据输入

    /**
     * Null when built with the one-argument constructor, but level sampling in the capture loop
     * and in onPcm16kFeed reads its recordingVolumeCheckInterval, so those paths need the
     * three-argument constructor.
     */
    public final DiAudioGuideResult.Recording recordingConfig;
    /**
     * Lower bound for duration; start2 only takes the configured recordingDuration when it is
     * greater than this.
     */
    public static final int minDuration = 5;
    public int duration = minDuration;

    public FileOutputStream pcmStream;

    public double currentLevel;  // 记录当前的声音大小
    public long lastSampleTime; // 上次更新时间
    /**
     * One level per sampling interval, in the order taken; start2 clears it and finalizeRecording
     * passes this same list to onFileReady.
     */
    public ArrayList<Double> levels = new ArrayList<>();

    public AudioRecorder(Context context) {
        this.appContext = context.getApplicationContext();
        this.recordingConfig = null;
    }

    public AudioRecorder(Context context, DiAudioGuideResult.Recording result, RecordingListener recordingListener) {
        this.appContext = context.getApplicationContext();
        this.recordingConfig = result;
        this.listener = recordingListener;
    }

    /**
     * Capture loop for mode 1: runs on recordThread until stopInternal clears recording, appending
     * every chunk it reads to pcmStream.
     */
    public class RecordRunnable implements Runnable {
        @Override
        public void run() {
            final byte[] buffer = new byte[AudioRecorder.bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // These error codes end the session through stopInternal, which releases the
                // AudioRecord and closes the stream; a zero read just loops again.
                if (read == AudioRecord.ERROR_DEAD_OBJECT || read == AudioRecord.ERROR_INVALID_OPERATION
                        || read == AudioRecord.ERROR_BAD_VALUE) {
                    // 读取数据出错时停止录音
                    stopInternal();
                    return;
                }

                if (read > 0) {
                    try {
                        pcmStream.write(buffer, 0, read);
                        // A level is measured only when more than recordingVolumeCheckInterval
                        // milliseconds have passed since the last one; with an interval of 200 and
                        // a read every 40 ms, about one chunk in five is measured.
                        if (System.currentTimeMillis() - lastSampleTime > recordingConfig.recordingVolumeCheckInterval) {
                            lastSampleTime = System.currentTimeMillis();
                            currentLevel = computeLevel(buffer, read);
                            levels.add(currentLevel);
                        }
                    } catch (IOException e) {
                        // A write failure ends the thread with an unchecked exception instead of
                        // being reported to the listener.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * Mode 1 start: returns at once if already recording, reuses an existing AudioRecord or builds
     * one on the microphone, and sets recording before starting the thread so its loop does not
     * exit immediately. Any failure goes to listener.onError with the throwable's message.
     */
    public void startCapture() {
        try {
            if (recording) {
                return;
            }
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, channelConfig,
                    audioFormat, bufferSize);
            }
            audioRecord.getState();
            audioRecord.startRecording();
            recording = true;
            recordThread = new Thread(new RecordRunnable(), "AudioRecorder Thread");
            recordThread.start();
        } catch (Throwable t) {
            listener.onError(t.getMessage(), recordMode);
        }
    }

    public File outputFile;

    /**
     * Builds a file named by the current time in milliseconds under the temp directory, creating
     * the directory first if needed; the file itself appears when start2 opens a stream on it.
     */
    public final File createOutputFile() {
        File audioDir = AppInfoProvider.getDir(appContext, "AccessSecurityTempDir/access_security_jalnovel");
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".pcm";
        return new File(audioDir, fileName);
    }

    /**
     * Writes the 44-byte little-endian WAV header for 16 kHz mono 16-bit PCM. For 10 seconds of
     * audio pcmSize is 320000, the RIFF size is 320036 and byteRate is 16000 * 1 * 16 / 8 = 32000.
     */
    public final void writeWavHeader(FileOutputStream fos, int pcmSize) throws IOException {
        // The RIFF size counts everything after its own field: the 36 remaining header bytes plus
        // the data.
        int totalDataLen = pcmSize + 36;
        int channels = 1;
        int byteRate = SAMPLE_RATE * channels * 16 / 8;

        byte[] header = new byte[]{
            'R','I','F','F',
            (byte) (totalDataLen & 0xff), (byte) ((totalDataLen >> 8) & 0xff),
            (byte) ((totalDataLen >> 16) & 0xff), (byte) ((totalDataLen >> 24) & 0xff),
            'W','A','V','E',
            'f','m','t',' ',
            16, 0, 0, 0,          // Subchunk1Size
            1, 0,                 // AudioFormat PCM
            (byte) channels, 0,   // NumChannels
            (byte) (SAMPLE_RATE & 0xff), (byte) ((SAMPLE_RATE >> 8) & 0xff),
            (byte) ((SAMPLE_RATE >> 16) & 0xff), (byte) ((SAMPLE_RATE >> 24) & 0xff),
            (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff),
            (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff),
            (byte) ((channels * 16 / 8) & 0xff), 0,   // BlockAlign
            16, 0,                // BitsPerSample
            'd','a','t','a',
            (byte) (pcmSize & 0xff), (byte) ((pcmSize >> 8) & 0xff),
            (byte) ((pcmSize >> 16) & 0xff), (byte) ((pcmSize >> 24) & 0xff)
        };
        fos.write(header, 0, header.length);
    }

    public interface RecordingListener {
        void onFileReady(String fileName, int recordMode, ArrayList<Double> levels);
        void onError(String message, int recordMode);
        void onStateError(int errorCode, int recordMode);
    }

    @Override
    public void setPcm16kProvider(AudioCodecApi.Pcm16kProvider provider) {
    }

    /**
     * Stops without converting; the PCM file stays on disk and the listener is not told of a file.
     */
    public void stop(){
        stopInternal();
        onRecordingStopped();
    }

    /**
     * Stops without converting the file, then removes any callbacks queued on the shared handler
     * with recordThread as their Runnable.
     */
    public void stopAndCancelPending() {
        stopInternal();
        ez.HandlerProvider.getHandler().removeCallbacks(recordThread);
    }

    /**
     * Stops and then converts and reports the file; stopInternal closes the stream first so every
     * written byte is in the file before conversion.
     */
    public void stopAndFinish() {
        stopInternal();
        finalizeRecording();
    }

    /**
     * Only the first call does work, because the recording flag guards it. Resources are released
     * in the finally block, so they are freed even if the join is interrupted. In mode 2
     * recordThread is null, so releaseResources is called directly.
     */
    public final void stopInternal() {
        if (!recording) {
            return;
        }
        recording = false;
        // In mode 2 the data comes from the shared PCM source, so unregistering stops further
        // onPcm16kFeed calls before the stream is closed.
        if (recordMode == 2) {
            vf.Pcm16kSourceManager.getInstance().removeCallback(this);
        }
        if (recordThread != null) {
            try {
                // Waits up to 500 ms for the capture loop to see the cleared flag and finish its
                // current read before the recorder and stream are released.
                recordThread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            } finally {
                recordThread = null;
                releaseResources();
            }
        } else {
            releaseResources();
        }
    }

    /**
     * Stops and releases the AudioRecord only in mode 1, but nulls the field in every mode so the
     * next startCapture builds a fresh recorder. Errors from the recorder and from closing the
     * stream are ignored.
     */
    public final void releaseResources() {
        if (recordMode == 1 && audioRecord != null) {
            try {
                if (audioRecord.getState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            } catch (Exception ignored) {
            }
        }
        audioRecord = null;

        try {
            OutputStream stream = pcmStream;
            if (stream != null) {
                stream.flush();
                pcmStream.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the PCM file into a sibling .wav file behind a header, reports the WAV path to the
     * listener, then deletes the PCM file; 123.pcm becomes 123.wav. I/O errors are rethrown
     * unchecked, and both streams are closed in finally.
     */
    public final void convertPcmToWav(File pcmFile) {
        File wavFile = new File(pcmFile.getParent(), pcmFile.getName().replace(".pcm", ".wav"));

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(pcmFile);
            fos = new FileOutputStream(wavFile);

            // The header's data size comes from available() before any byte has been read.
            writeWavHeader(fos, fis.available());

            byte[] buffer = new byte[AudioRecorder.bufferSize];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            listener.onFileReady(wavFile.getAbsolutePath(), recordMode, levels);
            pcmFile.delete();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onPcm16kFeed(byte[] buffer, int length) {
        try {
            pcmStream.write(buffer, 0, length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (System.currentTimeMillis() - lastSampleTime > recordingConfig.recordingVolumeCheckInterval) {
            lastSampleTime = System.currentTimeMillis();
            currentLevel = computeLevel(buffer, length);
            levels.add(currentLevel);
        }
    }

    /**
     * Turns little-endian 16-bit samples into a level: RMS of the normalized samples, converted
     * with 20 * log10, shifted up by 90 and clamped at 0. An RMS of 0.01 gives -40 + 90 = 50;
     * all-zero samples give log10(0) = -Infinity, which clamps to 0. An odd trailing byte is
     * ignored.
     */
    public final double computeLevel(byte[] buffer, int length) {
        short[] shortBuffer = new short[length / 2];
        for (int i = 0; i < shortBuffer.length; i++) {
            // The low byte is masked to stay unsigned while the high byte keeps its sign, so bytes
            // 0xFF 0xFF give -1.
            shortBuffer[i] = (short)((buffer[i * 2] & 0xFF) | (buffer[i * 2 + 1] << 8));
        }

        double sum = 0;
        for (short s : shortBuffer) {
            double normalized = s / PCM_SCALE; // 归一化到 [-1,1]
            sum += normalized * normalized;
        }
        double rms = Math.sqrt(sum / shortBuffer.length);
        double db = 20 * Math.log10(rms);
        double currentLevel = Math.max(0, db + 90);

        return currentLevel;
    }

    /**
     * Converts only when start2 created an output file that still exists; otherwise reports state
     * error 1 to the listener.
     */
    public final void finalizeRecording() {
        if (outputFile != null && outputFile.exists()) {
            convertPcmToWav(outputFile);
        } else {
            listener.onStateError(1, recordMode);
        }
    }

    /**
     * Starts a session: clears earlier levels, restarts the sampling clock, opens a new PCM file,
     * then chooses the mode. The stream is opened before either source can deliver data, because
     * both write into it right away.
     */
    public void start2() {
        try {
            levels.clear();
            lastSampleTime = System.currentTimeMillis();
            // A configured duration of 5 or less keeps the default of 5.
            if (recordingConfig != null && recordingConfig.recordingDuration > minDuration) {
                duration = recordingConfig.recordingDuration;
            }
            outputFile = createOutputFile();
            pcmStream = new FileOutputStream(outputFile);

            if (vf.Pcm16kSourceManager.getInstance().isAvailable()) {
                recordMode = 2;
                vf.Pcm16kSourceManager.getInstance().addCallback(AudioRecorder.this);
            } else {
                recordMode = 1;
                startCapture();
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public final void onRecordingStopped() {
    }

    /**
     * Rewrites the 44-byte header at the start of an existing WAV file for the given data length,
     * with the same fields as writeWavHeader. RandomAccessFile writes big-endian, so each number
     * is byte-reversed into the little-endian order WAV uses. Any error is ignored.
     */
    public final void fixWavHeader(File wavFile, long totalAudioLen) {
        try (RandomAccessFile raf = new RandomAccessFile(wavFile, "rw")) {
            raf.seek(0);

            raf.write("RIFF".getBytes());
            // The int cast keeps only the low 32 bits, so totalAudioLen plus 36 must fit in an
            // int.
            raf.writeInt(Integer.reverseBytes((int)(36 + totalAudioLen)));

            raf.write("WAVEfmt ".getBytes());
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1)); // channel
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));

            raf.write("data".getBytes());
            raf.writeInt(Integer.reverseBytes((int) totalAudioLen));
        } catch (Exception ignored) {
        }
    }
}
