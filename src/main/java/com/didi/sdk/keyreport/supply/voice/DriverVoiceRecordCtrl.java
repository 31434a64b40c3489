/*
 * Drives one voice memo through a record, save and play cycle, with voiceState as the shared state
 * that every public call reads and changes. processVoiceFlow picks the next step from that state:
 * start or finish capture on VoiceRecorder, play the saved file, or stop playback. When capture
 * ends, the recorder's main-thread callback hands the PCM queue to a single worker thread that
 * writes a WAV file. The result is then posted back to the main thread, where voiceState,
 * voiceFile and durationMs are set and the listener is told. Playback uses one MediaPlayer at a
 * time, released before each new one and on removal or release.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.didi.sdk.keyreport.supply.SupplyTextVoicePicView;
import com.didi.sdk.keyreport.tools.CommonUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.LogUtil;

/**
 * 语音记录管理类
 * 功能：语音录制、播放、状态管理、时长跟踪
 */
public class DriverVoiceRecordCtrl {

    public static final String TAG = "DriverVoiceRecordCtrl";
    /**
     * Saved files are named with this prefix, a millisecond timestamp and .wav, and placed under
     * VOICE_DIR.
     */
    public static final String VOICE_FILE_PREFIX = "supply_voice_tmp_";
    public static final String VOICE_DIR = "didi_report/";

    // 状态和错误常量
    public static int ERROR_RECORDING = 101;
    /**
     * Reported through onError when the saved recording rounds down to zero whole seconds.
     */
    public static int ERROR_DURATION = 102;      // 时长错误
    /**
     * Reported when building or writing the WAV file throws; the state goes back to TORECORD.
     */
    public static int ERROR_SAVE = 103;         // 保存错误

    // 状态枚举
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VoiceState.TORECORD, VoiceState.RECORDING, VoiceState.RECORDED, VoiceState.PLAYING, VoiceState.PLAYED})
    public @interface VoiceState {
        // Normal cycle is TORECORD, RECORDING, RECORDED, PLAYING, PLAYED; from PLAYED the file can
        // be played again, and removeVoiceRecord returns to TORECORD.
        int TORECORD = 0;   // 待录制
        int RECORDING = 1;  // 录制中
        int RECORDED = 2;   // 已录制
        int PLAYING = 3;    // 播放中
        int PLAYED = 4;     // 已播放
    }

    public final Context context;
    /**
     * A single worker thread, so WAV writes from successive recordings run one after another and
     * off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted back through this handler, so state fields and listener calls from the
     * save path run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * processVoiceFlow branches on this value; it is written by the recorder callbacks, the posted
     * save results, the playback methods and the MediaPlayer completion listener.
     */
    @VoiceState
    public int voiceState = VoiceState.TORECORD;  // 初始状态
    public File voiceFile;     // 语音文件
    /**
     * Taken from the WAV writer's return value, with negative results clamped to 0.
     */
    public long durationMs;    // 时长(毫秒)
    public MediaPlayer player;  // 播放器
    public final VoiceRecorder voiceRecorder;
    public VoiceListener listener;

    /**
     * 语音操作回调接口
     */
    public interface VoiceListener {
        void onRecording();                                      // 录制开始
        /**
         * The value is whole seconds, as computed by getDurationSeconds.
         */
        void onDuration(long durationSeconds);                  // 录制成功，返回时长
        void onError(int code, @Nullable String msg, @Nullable Exception e); // 错误回调
        void onPlaying();                                        // 播放开始
        void onCompleted();                                      // 播放完成
        void onRemoved();                                        // 语音已删除
    }

    /**
     * Registers the recorder callback at once, so onRecording and onRecorded reach this
     * controller; listener may be null, and each callback checks for that.
     */
    public DriverVoiceRecordCtrl(Context context, VoiceListener listener) {
        this.context = context;
        this.listener = listener;
        this.voiceRecorder = new VoiceRecorder();

        // 初始化录音回调
        voiceRecorder.init(new VoiceRecorder.RecordCallback() {
            @Override
            public void onRecording() {
                // VoiceRecorder.start calls this before it returns, so the state is already
                // RECORDING when processVoiceFlow returns true.
                voiceState = VoiceState.RECORDING;
                logMessage("onRecording  voiceState: " + stateName(voiceState));
                if (DriverVoiceRecordCtrl.this.listener != null) {
                    DriverVoiceRecordCtrl.this.listener.onRecording();
                }
            }

            @Override
            public void onRecorded(BlockingQueue<byte[]> pcmBufQueue) {
                // 在子线程中保存文件
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        File file;
                        long durationMSNew;
                        try {
                            // 生成文件名和路径
                            // 测试用假文件
                            if (SupplyTextVoicePicView.DEBUG) {
                                // In debug mode no PCM is written: a fixed cache path and a fixed
                                // 25000 ms are used, which pass the duration check as 25 seconds.
                                file = new File(context.getCacheDir(), VOICE_DIR + VOICE_FILE_PREFIX + "20250313063959484.wav");
                                durationMSNew = 25 * 1000L;
                            } else {
                                // A millisecond timestamp gives recordings saved in different
                                // milliseconds different file names.
                                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
                                String fileName = VOICE_FILE_PREFIX + timeStamp + ".wav";
                                file = new File(context.getExternalFilesDir("images"), VOICE_DIR + fileName);
                                // Creates the VOICE_DIR folder under the app's external files dir
                                // before the writer needs it.
                                if (file.getParentFile() != null) {
                                    file.getParentFile().mkdirs();
                                }
                                // A null or empty queue writes nothing and yields 0 ms, which the
                                // main-thread step below reports as ERROR_DURATION.
                                if (pcmBufQueue == null || pcmBufQueue.size() <= 0) {
                                    durationMSNew = 0;
                                } else {
                                    // 转换为WAV格式
                                    durationMSNew = CommonUtil.writePcmToWav(pcmBufQueue,
                                            file.getAbsolutePath(),
                                            16000,
                                            16,
                                            1);
                                }
                            }

                        } catch (final Exception e) {
                            // 保存错误处理
                            e.printStackTrace();
                            logMessage("onRecorded  err: " + e);
                            // The state reset and error callback go through the main thread,
                            // matching the success path.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    voiceState = VoiceState.TORECORD;
                                    if (DriverVoiceRecordCtrl.this.listener != null) {
                                        DriverVoiceRecordCtrl.this.listener.onError(ERROR_SAVE, "Exception in saving voice file", e);
                                    }
                                }
                            });
                            // Returning here skips the success post, so voiceFile and durationMs
                            // keep their earlier values.
                            return;
                        }

                        // Copied into final locals so the posted Runnable can capture them.
                        final File voiceFilePath = file;
                        final long durationMS = durationMSNew;

                        // 在主线程中更新状态
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 更新状态和数据
                                voiceState = VoiceState.RECORDED;
                                voiceFile = voiceFilePath;
                                durationMs = durationMS;
                                // Clamp, so a negative writer result counts as 0.
                                if (durationMs <= 0) {
                                    durationMs = 0;
                                }

                                logMessage("onRecorded  voiceFilePath: " + (voiceFilePath != null ? voiceFilePath.getAbsolutePath() : "null") +
                                        ", durationMS: " + durationMS +
                                        ", voiceState: " + stateName(voiceState));

                                // 检查时长
                                long durationSeconds = getDurationSeconds();
                                // Example: 999 ms gives 0 seconds and takes this branch; 25000 ms
                                // gives 25 and reaches onDuration(25).
                                if (durationSeconds <= 0) {
                                    // 处理时长不足的情况
                                    removeVoiceRecord(false, false);
                                    // 删除临时文件
                                    if (voiceFile != null && voiceFile.exists()) {
                                        // removeVoiceRecord(false, false) cleared durationMs but
                                        // kept voiceFile, so the short file is deleted here and
                                        // the reference dropped.
                                        voiceFile.delete();
                                        voiceFile = null;
                                    }
                                    voiceState = VoiceState.TORECORD;

                                    if (DriverVoiceRecordCtrl.this.listener != null) {
                                        DriverVoiceRecordCtrl.this.listener.onError(ERROR_DURATION, "Recording duration<=0", null);
                                    }
                                } else if (DriverVoiceRecordCtrl.this.listener != null) {
                                    DriverVoiceRecordCtrl.this.listener.onDuration(durationSeconds);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 获取当前语音状态
     */
    @VoiceState
    public int getVoiceState() {
        return voiceState;
    }

    /**
     * 获取状态名称
     */
    public String getVoiceStateName() {
        return stateName(voiceState);
    }

    /**
     * 处理语音流程
     */
    public boolean processVoiceFlow() {
        logMessage("processVoiceFlow  state: " + stateName(voiceState));

        // Each call advances one step; after finishRecording returns, the state stays RECORDING
        // until the save result is posted, and RECORDED or PLAYED replays the same file.
        switch (voiceState) {
            case VoiceState.TORECORD:
                return voiceRecorder.start();

            case VoiceState.RECORDING:
                // Returns true once capture is stopped; the file and duration arrive later through
                // onRecorded.
                return voiceRecorder.finishRecording();

            case VoiceState.RECORDED:
            case VoiceState.PLAYED:
                return playVoiceRecord();

            case VoiceState.PLAYING:
                stopPlaying();
                return true;

            default:
                return false;
        }
    }

    /**
     * 录制中则停止录制
     */
    public boolean stopRecordingIfNeeded() {
        logMessage("stopVoiceRecordingIfNeed  voiceState: " + stateName(voiceState));

        // Lets callers end a capture without also toggling playback; in any other state nothing
        // happens and false is returned.
        if (voiceState == VoiceState.RECORDING) {
            return voiceRecorder.finishRecording();
        }
        return false;
    }

    /**
     * 删除语音录制
     * @param needUpdateState 是否回调删除事件
     * @param deleteFile 是否删除文件
     */
    public void removeVoiceRecord(boolean needUpdateState, boolean deleteFile) {
        voiceState = VoiceState.TORECORD;
        logMessage("removeVoiceRecord  voiceState: " + stateName(voiceState) +
                ", callbackRemoved: " + needUpdateState);

        // Releasing the player stops playback; with deleteFile false the file stays on disk and
        // voiceFile still points at it, while durationMs is zeroed.
        releasePlayer();
        resetVoiceFile(deleteFile);

        // onRemoved fires only when asked, so internal cleanups such as the too-short path stay
        // silent.
        if (needUpdateState && listener != null) {
            listener.onRemoved();
        }
    }

    /**
     * 播放录制的语音
     */
    public final boolean playVoiceRecord() {
        // Returns false without changing state when there is nothing on disk to play.
        if (voiceFile == null || !voiceFile.exists()) {
            return false;
        }

        // Saved so that an exception below puts the state back.
        @VoiceState int beforeVoiceState = voiceState;

        try {
            // 释放之前的播放器
            releasePlayer();

            // 创建新的播放器播放文件
            player = MediaPlayer.create(context, Uri.fromFile(voiceFile));
            // MediaPlayer.create returns null when the file cannot be prepared; the state is left
            // as it was.
            if (player == null) {
                logMessage("playVoiceRecord  Fail to create MediaPlayer, return");
                return false;
            }

            // create hands back a player that is already prepared, so start can be called
            // directly.
            player.start();
            voiceState = VoiceState.PLAYING;

            if (listener != null) {
                listener.onPlaying();
            }

            // 设置播放完成监听
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // On natural end the player is kept and the state becomes PLAYED, so the next
                // processVoiceFlow replays the file through a fresh player.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    voiceState = VoiceState.PLAYED;
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            voiceState = beforeVoiceState;  // 恢复之前的状态
            logMessage("playVoiceRecord  err: " + e + ", reset voiceState: " + stateName(voiceState));
            return false;
        }

        return true;
    }

    /**
     * 停止播放
     */
    public final void stopPlaying() {
        // Ends with the same state and callback as natural completion, so listeners see one
        // onCompleted for either path.
        releasePlayer();
        voiceState = VoiceState.PLAYED;

        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * 释放播放器资源
     */
    public final void releasePlayer() {
        // Nulled after release so a second call, for example from release() after
        // removeVoiceRecord, does nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 重置语音文件
     * @param deleteFile 是否删除文件
     */
    public final void resetVoiceFile(boolean deleteFile) {
        // durationMs is always cleared; the file's path is dropped only with the file.
        if (deleteFile && voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        if (deleteFile) {
            voiceFile = null;
        }
        durationMs = 0;
    }

    /**
     * 获取语音文件路径
     */
    public String getVoiceFilePath() {
        // Null when no recording has been saved or it was removed with deleteFile true.
        return (voiceFile != null) ? voiceFile.getAbsolutePath() : null;
    }

    /**
     * 获取录制时长(秒)
     */
    public long getDurationSeconds() {
        // Integer division truncates: 1999 ms gives 1, 999 ms gives 0, and negative values give 0.
        return (durationMs >= 0) ? durationMs / 1000 : 0;
    }

    /**
     * 释放所有资源
     */
    public void release() {
        // 释放录音器
        voiceRecorder.stop();

        // 释放播放器
        releasePlayer();

        // 清理资源
        player = null;
        // With false the file stays on disk; only durationMs is cleared.
        resetVoiceFile(false);
        durationMs = 0;
        // With the listener gone, a save result still posted afterwards updates the fields but
        // calls no listener.
        listener = null;
    }

    /**
     * 获取状态名称
     */
    public final String stateName(@VoiceState int state) {
        // Unknown values give an empty string.
        switch (state) {
            case VoiceState.TORECORD:
                return "TORECORD";
            case VoiceState.RECORDING:
                return "RECORDING";
            case VoiceState.RECORDED:
                return "RECORDED";
            case VoiceState.PLAYING:
                return "PLAYING";
            case VoiceState.PLAYED:
                return "PLAYED";
            default:
                return "";
        }
    }

    /**
     * 记录日志
     */
    public final void logMessage(String message) {
        // Every message is tagged with TAG.
        LogUtil.log(TAG, message);
        if (SupplyTextVoicePicView.DEBUG) {
            new StringBuilder().append(TAG).append("  ").append(message);
        }
    }

}
