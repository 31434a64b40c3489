/*
 * Wraps a PCM capture source so one recording can be started, finished and handed off as a queue
 * of byte buffers. init stores the callback and creates the source; start begins capture and
 * reports onRecording synchronously. finishRecording stops capture and delivers the buffers
 * through onRecorded on the main thread, and stop tears both down.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import util.LogUtil;

/**
 * 功能描述： 录音输出放入pcm队列，结束录音后通过回调返回pcm队列
 */

public class VoiceRecorder {

    public RecordCallback callback;
    public PushPacket pushPacket;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface RecordCallback {
        void onRecording();
        void onRecorded(BlockingQueue<byte[]> pcmBufQueue);
    }

    public boolean start() {
        // 创建录音器，录音输出放入队列
        if (pushPacket == null) {
            // Created again when missing, so start works after stop or after a failed create in
            // init; a null result makes start return false.
            pushPacket = DriverInOrderDataSource.createPushPacket();
        }

        if (pushPacket != null) {
            pushPacket.start();
            if (callback != null) {
                callback.onRecording();
            }
            return true;
        } else {
            return false;
        }
    }

    public void stop() {
        // 停止录音并释放录音器
        if (pushPacket != null) {
            pushPacket.stop();
            pushPacket.clear();
        }
        pushPacket = null;
        // With the callback cleared, a later delivery or restart notifies no one until init is
        // called again.
        callback = null;
    }

    public void init(@NonNull RecordCallback callback) {
        this.callback = callback;

        // 创建录音器，录音输出放入队列
        pushPacket = DriverInOrderDataSource.createPushPacket();

        LogUtil.log("DriverVoiceRecorder", "init  SDK_INT: " + Build.VERSION.SDK_INT);

    }

    /**
     * Capture is stopped first so the queue no longer grows. The queue is then drained into a new
     * one passed through a worker thread, and onRecorded is delivered on the main thread. It
     * returns true before the data is delivered.
     */
    public boolean finishRecording() {
        // 结束录音并取出数据
        if (pushPacket != null) {
            pushPacket.stop();
            final BlockingQueue<byte[]> pcmBufQueue = new LinkedBlockingQueue<>();
            // drainTo empties the source queue, so the next recording starts without the old
            // buffers.
            pushPacket.getPcmQueue().drainTo(pcmBufQueue);
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // The worker thread only forwards to the main thread, where the callback runs.
                    handler.post(() -> {
                        notifyRecorded(pcmBufQueue);
                    });
                }

                public final void notifyRecorded(BlockingQueue<byte[]> buffer) {
                    if (callback != null) {
                        callback.onRecorded(buffer);
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

}
