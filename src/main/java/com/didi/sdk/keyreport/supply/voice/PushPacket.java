/*
 * start begins recording and runs a reader thread that copies each read into pcmQueue. stop ends
 * the recording and waits briefly for the thread, and clear empties the queue and releases the
 * AudioRecord. The reader field is both the running thread and the stop signal.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.media.AudioRecord;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Microphone capture for the key-report voice memo: while started, 16 kHz mono 16-bit PCM chunks
 * are put into a queue that the recorder hands on when the take ends.
 */
public class PushPacket {

    private final AudioRecord record;
    private final int chunkSize;
    private final BlockingQueue<byte[]> pcmQueue = new LinkedBlockingQueue<>();
    private volatile Thread reader;

    PushPacket(AudioRecord record, int chunkSize) {
        this.record = record;
        this.chunkSize = chunkSize;
    }

    public synchronized void start() {
        if (reader != null) {
            return;
        }
        record.startRecording();
        Thread t = new Thread(this::readLoop, "report-voice");
        reader = t;
        t.start();
    }

    private void readLoop() {
        byte[] buf = new byte[chunkSize];
        // The loop runs while this thread is still the reader, so stop ends it by nulling the
        // field; a read of 0 bytes simply loops again.
        while (reader == Thread.currentThread()) {
            int n = record.read(buf, 0, buf.length);
            if (n > 0) {
                // A fresh array is made for each chunk because buf is reused on the next read.
                byte[] chunk = new byte[n];
                System.arraycopy(buf, 0, chunk, 0, n);
                pcmQueue.offer(chunk);
            } else if (n < 0) {
                break;
            }
        }
    }

    public synchronized void stop() {
        Thread t = reader;
        reader = null;
        if (t != null) {
            try {
                // Stopping the record lets a blocked read return; join then waits up to 500 ms for
                // the reader to exit.
                record.stop();
                t.join(500);
            } catch (IllegalStateException | InterruptedException ignored) {
                // already stopped
            }
        }
    }

    /** Drops the captured chunks and frees the microphone. */
    public void clear() {
        pcmQueue.clear();
        record.release();
    }

    public BlockingQueue<byte[]> getPcmQueue() {
        return pcmQueue;
    }
}
