/*
 * Records a voice clip to an .amr file in a given directory with MediaRecorder and reports
 * progress through RecordCallback. start builds a fresh recorder with an info listener, then
 * startRecording configures and prepares it, asks for audio focus and, only when focus is granted,
 * plays a cue and starts recording. stopRecording stops and resets the recorder, gives up focus,
 * releases it and sets it to null, returning the clip path. getAmplitude and getVolumeLevel read
 * the live input level, and getDuration, hasRecording and deleteFile work on the last output file.
 */
package recorder;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pp.ReportConstants;

import tracelog.TraceLogger;

public class VoiceRecorder {
    public String directory;
    public String fileName;
    public File outputFile;
    /**
     * Used only inside the synchronized startRecording, so one caller at a time formats with this
     * shared SimpleDateFormat.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Created in prepareRecorder and set to null by stopRecording, so startRecording and
     * stopAndReset need start to have run first.
     */
    public MediaRecorder mediaRecorder;
    public AudioManager audioManager;
    /**
     * Set true only after MediaRecorder.start returns, and cleared by stopRecording; a failed
     * prepare or refused focus leaves it false.
     */
    public boolean recording;
    public static final int MAX_RETRIES = 13;
    public RecordCallback listener;

    public VoiceRecorder(String directory, RecordCallback listener) {
        this.directory = directory;
        // 24-hour pattern, so clips of the same day get distinct names.
        this.dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        this.listener = listener;
        // Creates the folder up front; startRecording checks it again before each clip.
        this.ensureDirectory();
    }

    public boolean isRecording() {
        return this.recording;
    }

    public final void ensureDirectory() {
        File directory = new File(this.directory);
        if (!directory.exists()) {
            directory.mkdirs();
        }

    }

    public final synchronized void startRecording(final Activity context) {
        try {
            this.ensureDirectory();
            // Each clip gets a 17-digit timestamp name plus .amr, so clips recorded within the
            // same millisecond would share a file.
            this.fileName = this.dateFormat.format(new Date()) + ".amr";
            this.mediaRecorder.setAudioSource(1);
            this.mediaRecorder.setAudioEncodingBitRate(65536);
            this.mediaRecorder.setOutputFormat(3);
            this.mediaRecorder.setAudioEncoder(1);
            // When this limit is reached MediaRecorder reports it through the info listener set in
            // prepareRecorder, which forwards it to onInfo2.
            this.mediaRecorder.setMaxDuration(ReportConstants.REPORT_LIMIT_B);
            this.outputFile = new File(this.directory, this.fileName);
            this.mediaRecorder.setOutputFile(this.outputFile.getAbsolutePath());
            this.mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (VoiceRecorder.this.listener != null)
                        VoiceRecorder.this.listener.onError(mr, what, extra);
                }
            });


            // A prepare failure returns early: no focus is requested, recording stays false, and
            // the listener and trace log get the exception.
            try {
                this.mediaRecorder.prepare();
            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.onException(e);
                }
                TraceLogger.log("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", e.getMessage());
                return;
            }

            try {
                //声音焦点引发回调函数
                this.audioManager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
                // Recording starts only on a granted request; a refused request is only logged,
                // with no listener callback.
                if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playStartSound(context);
                    startMediaRecorder();
                } else {
                    ReportLog.log("ReportSam", "requestAudioFocus failed.");
                }

            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.onException(e);
                }
                TraceLogger.log("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", e.getMessage());
            }

        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onException(e);
            }
            // Catches failures from the configuration calls above and reports them the same way as
            // the inner catches, under a different log message.
            TraceLogger.log("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", e.getMessage());

        }
    }

    /**
     * Only a permanent focus loss acts: it calls onRecordComplete and abandons focus, but does not
     * stop the recorder itself; gain and transient losses are ignored.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (listener != null) {
                        listener.onRecordComplete(mediaRecorder);
                    }
                    audioManager.abandonAudioFocus(focusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
            }
        }
    };

    public final void startMediaRecorder() {
        this.mediaRecorder.start();
        this.recording = true;
        if (this.listener != null)
            this.listener.onStart(mediaRecorder);
    }

    /**
     * Maps the value from getAmplitude into 5-unit bands: below 10 gives 2, 10 up to 15 gives 3,
     * and so on up to 30 up to 35 giving 7; for example 26 gives 6.
     */
    public int getVolumeLevel() {
        double amp = getAmplitude();
        if (amp < 10.0D) {
            return 2;
        } else if (amp >= 10.0D && amp < 15.0D) {
            return 3;
        } else if (amp >= 15.0D && amp < 20.0D) {
            return 4;
        } else if (amp >= 20.0D && amp < 25.0D) {
            return 5;
        } else if (amp >= 25.0D && amp < 30.0D) {
            return 6;
        } else {
            return amp >= 30.0D && amp < 35.0D ? 7 : 3;
        }
    }

    /**
     * Gets the length in milliseconds by opening the file in a temporary MediaPlayer and releasing
     * it; returns 0 when there is no file or MediaPlayer.create returns null.
     */
    public synchronized int getDuration(final Context context) {
        if (outputFile != null && outputFile.exists()) {
            final MediaPlayer mp = android.media.MediaPlayer.create(context, Uri.fromFile(outputFile));
            if (mp == null) {
                return 0;
            } else {
                int duration = mp.getDuration();
                mp.release();
                return duration;
            }
        } else {
            return 0;
        }
    }

    public boolean deleteFile() {
        return outputFile != null ? outputFile.delete() : false;
    }

    /**
     * Integer-divides the recorder's peak amplitude by 600 and converts the ratio to decibels; for
     * example 6000 / 600 = 10, and 20 * log10(10) = 20. A ratio of 0 or 1, that is a peak below
     * 1200, gives 0.
     */
    public final double getAmplitude() {
        if (this.mediaRecorder == null) {
            return 0.0D;
        } else {
            int ratio = this.mediaRecorder.getMaxAmplitude() / 600;
            int db = 0;
            if (ratio > 1) {
                db = (int) (20.0D * Math.log10((double) ratio));
            }

            return (double) db;
        }
    }

    /**
     * Each call creates a new MediaRecorder and records to a new timestamped file.
     */
    public synchronized void start(Activity context) {
        this.prepareRecorder(context);
    }

    public final void prepareRecorder(Activity context) {
        this.mediaRecorder = new MediaRecorder();
        // Attached before startRecording runs so that info events from the first clip reach
        // onInfo2.
        this.mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (VoiceRecorder.this.listener != null) {
                    VoiceRecorder.this.listener.onInfo2(mr, what, extra);
                }

            }
        });

        this.startRecording(context);
    }

    /**
     * Returns the path from stopAndReset; release errors are only printed, and the recorder is
     * cleared either way.
     */
    public synchronized String stopRecording(Activity context, boolean playEndBeep) {
        String filename = this.stopAndReset(context, playEndBeep);

        try {
            this.mediaRecorder.setOnInfoListener((MediaRecorder.OnInfoListener) null);
            this.mediaRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mediaRecorder = null;
        recording = false;
        return filename;

    }

    public File getFile() {
        return this.outputFile;
    }

    public boolean setFile(File file) {
        this.outputFile = file;
        return true;
    }

    /**
     * Needs a non-empty file, whereas getDuration only checks that the file exists.
     */
    public boolean hasRecording() {
        return this.outputFile != null && this.outputFile.exists() && this.outputFile.length() > 0L;
    }

    /**
     * 资源回收
     *
     * @param isPlayEndBeep 是否播放提示音
     */
    public final synchronized String stopAndReset(Activity context, boolean isPlayEndBeep) {
       // Failures from stop are swallowed so that reset and releasing audio focus below still run.
       try {
            this.mediaRecorder.stop();
        } catch (Exception e) {
        }
        try {
            // The end beep reuses the start cue sound.
            if (isPlayEndBeep)
                playStartSound(context);

            this.mediaRecorder.reset();
            this.audioManager.abandonAudioFocus(this.focusListener);
        } catch (Exception e) {

        }
        // Rebuilt from directory and fileName rather than read from outputFile, so a file passed
        // to setFile does not change this path.
        return this.fileName == null ? null
                : (new File(this.directory, this.fileName)).getAbsolutePath();
    }

    /**
     * onRecordComplete fires only on permanent audio focus loss; onException covers failures in
     * prepare, focus and configuration.
     */
    public interface RecordCallback {
        void onStart(MediaRecorder mr);

        void onRecordComplete(MediaRecorder mr2);

        void onInfo2(MediaRecorder mr, int what, int extra);

        void onError(MediaRecorder mr, int what, int extra);

        void onException(Exception e);
    }

    /**
     * 播放录音开始声音
     */
    public final void playStartSound(final Context context) {
        // The cue is scaled by the ring stream's volume.
        AudioManager manager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int current = manager.getStreamVolume(AudioManager.STREAM_RING);
        final MediaPlayer startPlayer = android.media.MediaPlayer.create(context, R.raw.report_dd_speech_asr);
        playAtVolume(startPlayer, current, max);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startPlayer != null) {
                    startPlayer.stop();
                    startPlayer.release();
                }
            }
        }, 2000L);
    }

    /**
     * Uses the linear ratio for both channels; for example ring volume 4 of max 7 plays at about
     * 0.57.
     */
    public final void playAtVolume(MediaPlayer player, int volume, int max) {
        float log1 = (float) volume / (float) max;
        player.setVolume(log1, log1);
        player.start();
    }
}
