/*
 * Plays audio by pulling chunks from a DataSource on one executor thread and pushing them into a
 * TrackWriter, while play, pause and stop change a volatile state from the caller's thread. Bytes
 * the writer did not accept, or that arrived while paused, stay in pendingData and are written
 * before the next chunk is read. play queues a new WriterTask only when the loop has marked itself
 * idle.
 */
package yw;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uw.DataSource;
import xw.BasePlayer;
import xw.PlayerListener;
import xw.TrackWriter;

/**
 * Feeds data from the DataSource into a TrackWriter on a single background thread. State changes
 * from the caller thread are volatile, and the loop's exit and play's restart check share the
 * player's lock.
 */
public class TrackPlayer extends BasePlayer {

    // 播放状态
    public final int STATE_IDLE = 0;
    public final int STATE_PLAYING = 1;
    public final int STATE_PAUSED = 2;
    public final int STATE_STOPPED = 3;
    public final int STATE_RELEASED = 4;

    public ExecutorService executor;

    public WriterTask writerTask;
    /**
     * 标记当前是否没有 WriterTask 在写数据，
     * {@link WriterTask#run()} 开始时置为 false，结束时置为 true
     */
    public volatile boolean writerIdle = true;

    public DataSource dataSource;
    public TrackWriter trackWriter;
    /**
     * 当前未写入的 数据 对象
     */
    public volatile byte[] pendingData;

    public volatile int state = STATE_IDLE;

    public TrackPlayer(DataSource dataSource, com.didi.speechsynthesizer.config.sevenvcclib_2 config,
                       PlayerListener callback) {
        this.dataSource = dataSource;
        this.config = config;
        this.listener = callback;
        init();
    }

    public void init() {
        trackWriter = new TrackWriter(config.sevengrvhr());
        // A single-thread executor runs one WriterTask at a time; a task submitted while another
        // runs waits behind it.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void play() {
        // needsTrackWriter comes from the base class; when it is set, a new writer is built from
        // getStreamConfig before starting.
        if (needsTrackWriter) {
            needsTrackWriter = false;
            trackWriter = new TrackWriter(getStreamConfig());
        }

        SpeechLogger.logE("  play  ");

        if (listener != null) {
            listener.onStart(this);
            listener.onResume(this);
        }
        synchronized (this) {
            setState(STATE_PLAYING);
            // 没有写线程在跑时重新起一个
            if (writerIdle || writerTask == null) {
                writerTask = new WriterTask();
                executor.execute(writerTask);
            }
        }
        trackWriter.start();

    }

    @Override
    public void stop() {
        SpeechLogger.logE("  stop  ");
        setState(STATE_STOPPED);
        if (trackWriter != null) {
            trackWriter.stop();
        }

        // Unlike pause, stop discards the unwritten remainder, so the next play does not replay
        // old bytes.
        pendingData = null;
    }

    @Override
    public void pause() {
        SpeechLogger.logE("  pause  ");
        setState(STATE_PAUSED);
        if (trackWriter != null) {
            trackWriter.pause();
        }
        if (listener != null) {
            listener.onPause(this);
        }
    }

    /**
     * 核心逻辑 - 写数据
     */
    public final void writeAudio(byte[] data) {
        if (state == STATE_PAUSED) {//写音频，判断是否处于暂停状态，如果处于暂停状态，那么不会写入数据给trackWriter
            pendingData = data;
            SpeechLogger.logE("track paused");
            return;
        }
        // With no trackWriter the chunk is dropped and pendingData stays as it was.
        if (trackWriter != null) {
            int st = trackWriter.write(data);
            if (listener != null) {
                listener.onWrite(this, data, st);
            }
            // A short write keeps the tail. Writing 4096 bytes with a return of 1000 stores the
            // 3096 bytes from offset 1000, and a negative return keeps all 4096.
            if (st < data.length) {
                int wroten = st;
                if (wroten < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + wroten);
                    wroten = 0;
                }
                byte[] remain = pendingData = new byte[data.length - wroten];
                try {
                    System.arraycopy(data, wroten, remain, 0, data.length - wroten);
                } catch (NullPointerException e) {
                    SpeechLogger.logE("not write all, remain: " + e.getMessage());
                }

            } else {
                pendingData = null;
            }
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 用于对音源数据的最后读取，写入 {@link #trackWriter} 的方法封装
     */
    public class WriterTask implements Runnable {

        public boolean shouldContinue() {
            return state == STATE_PLAYING;
        }

        @Override
        public void run() {
            // This locks the task object, not the player; exclusion with play comes from
            // keepRunning.
            synchronized (this) {
                writerIdle = false;
                while (keepRunning()) {
                    if (dataSource == null) {
                        break;
                    }
                    // End of data reports onFinish and drops pending bytes but does not end the
                    // loop. The loop exits only when state leaves PLAYING or dataSource is null.
                    if (dataSource.isEof() && listener != null) {
                        listener.onFinish(TrackPlayer.this);
                        SpeechLogger.logD("------  onSpeechFinish ---------");
                        pendingData = null;
                    }

                    byte[] data;
                    byte[] pending = getPendingData();
                    // A copy of the leftover bytes is written before any new chunk is read, which
                    // keeps the audio in order.
                    if (pending != null) {
                        data = pending.clone();
                        writeData(data);
                        continue;
                    }
                    data = dataSource.readChunk().data;
                    writeData(data);

                }
                writerIdle = true;
                SpeechLogger.logD("------thread died---------  " + this);

            }
        }
    }

    private void writeData(byte[] data) {
        writeAudio(data);
    }

    private byte[] getPendingData() {
        return pendingData;
    }

    /**
     * Synchronized on the player, so the idle flag is set in the same step as the state check that
     * play's block relies on.
     */
    private synchronized boolean keepRunning() {
        if (state == STATE_PLAYING) {
            return true;
        }
        writerIdle = true;
        return false;
    }
}
