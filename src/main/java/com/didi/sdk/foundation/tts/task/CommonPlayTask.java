/*
 * Base of the TTS play tasks. start calls playFrom, which plays one item at a time: resource or
 * text items through TtsPlayer, and bytes or files through a MediaPlayer that the task owns. A
 * per-item listener then moves on to the next item or ends the task. end reports to the caller's
 * listener and then calls finish, which releases the queue's wait in execute. stop cancels
 * TtsPlayer's work for this task id and stops the player. release frees the player once the queue
 * is done with the task.
 */
package com.didi.sdk.foundation.tts.task;

import android.content.Context;
import android.media.MediaPlayer;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import tts.TtsLog;

/**
 * A play task of TtsHelper: speaks text (or a string resource) through TtsPlayer, plays audio
 * bytes or files with MediaPlayer, or plays a list of these in order. The listener hears the
 * task's start once, and its finish or error once, by task id.
 */
public abstract class CommonPlayTask extends TextTask<CommonPlayTask.PlayData, Void> {
    protected final Context context;
    protected final TtsPlayer.Listener listener;
    protected final String eventId;
    protected final String businessType;
    protected final String extInfo;
    private boolean started;
    private MediaPlayer mediaPlayer;

    protected CommonPlayTask(Context context, Priority priority, PlayData data, TtsPlayer.Listener listener,
                             String eventId, String businessType, String extInfo) {
        super(priority, data);
        this.context = context;
        this.listener = listener;
        this.eventId = eventId;
        this.businessType = businessType;
        this.extInfo = extInfo;
        // Only the text field is read, so content is null for resource, bytes, file or list data.
        this.content = getText();
    }

    @Override
    public String getLabel() {
        return eventId;
    }

    @Override
    public String getText() {
        return input.text;
    }

    @Override
    protected void start() {
        playFrom(0);
    }

    /** Plays the item at index of the list (or the only item), then the next ones. */
    private void playFrom(final int index) {
        final List<PlayData> items = input.items;
        // Data that is not a list plays itself as the single, and so last, item.
        PlayData item = items == null ? input : items.get(index);
        final boolean last = items == null || index == items.size() - 1;
        play(item, new TtsPlayer.Listener() {
            @Override
            public void onStart(int id) {
                // started is shared by every item, so the caller hears onStart once even though
                // each item reports its own start.
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onStart(getId());
                    }
                }
            }

            @Override
            public void onFinish(int id) {
                // A finish that arrives after cancel ends the task instead of moving on. For three
                // items, finishing item 0 plays 1, finishing 1 plays 2, and finishing 2 ends the
                // task.
                if (isCancelled() || last) {
                    end(true);
                } else {
                    playFrom(index + 1);
                }
            }

            @Override
            public void onError(int id) {
                // Any item error ends the whole task at once, so the remaining items are not
                // played.
                end(false);
            }
        });
    }

    private void play(PlayData item, TtsPlayer.Listener itemListener) {
        // Fields are checked in the order resource id, text, then file or bytes; each PlayData
        // constructor sets only one of them.
        if (item.resId != null) {
            speak(context.getString(item.resId), itemListener);
        } else if (item.text != null) {
            speak(item.text, itemListener);
        } else {
            File file = item.file;
            try {
                if (file == null) {
                    // Bytes go to a temp file in the cache dir named after the task id, because
                    // MediaPlayer here reads from a path; deleteOnExit removes it only when the VM
                    // exits.
                    file = File.createTempFile("tts_" + getId(), null, context.getCacheDir());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(item.bytes);
                    }
                    file.deleteOnExit();
                }
                playFile(file, itemListener);
            } catch (IOException | RuntimeException e) {
                TtsLog.error("play task " + getId() + " failed", e);
                // A write or player setup failure is reported as this item's error, so the task
                // ends through end(false).
                itemListener.onError(getId());
            }
        }
    }

    private void speak(String text, TtsPlayer.Listener itemListener) {
        // Start is reported before the text is handed to TtsPlayer.
        itemListener.onStart(getId());
        TtsPlayer.INSTANCE.play(text, getId(), itemListener);
    }

    private void playFile(File file, final TtsPlayer.Listener itemListener) throws IOException {
        // The player of the previous list item is released first, so the task holds at most one
        // MediaPlayer.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setDataSource(file.getPath());
        player.setOnCompletionListener(mp -> itemListener.onFinish(getId()));
        player.setOnErrorListener((mp, what, extra) -> {
            itemListener.onError(getId());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // prepare blocks until the file is ready; onStart is reported only after it succeeds.
        player.prepare();
        itemListener.onStart(getId());
        player.start();
    }

    /**
     * The caller's listener is told before finish, so it hears the result before execute returns.
     */
    private void end(boolean finished) {
        if (listener != null) {
            if (finished) {
                listener.onFinish(getId());
            } else {
                listener.onError(getId());
            }
        }
        finish();
    }

    @Override
    protected void stop() {
        TtsPlayer.INSTANCE.cancelTask(getId());
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** What a task plays: a string resource id, text, audio bytes, an audio file or a list of these. */
    public static class PlayData {
        /**
         * Boxed so that null can mean the id is not set.
         */
        final Integer resId;
        final String text;
        final byte[] bytes;
        final File file;
        final List<PlayData> items;

        private PlayData(Integer resId, String text, byte[] bytes, File file, List<PlayData> items) {
            this.resId = resId;
            this.text = text;
            this.bytes = bytes;
            this.file = file;
            this.items = items;
        }

        public PlayData(int resId) {
            this(resId, null, null, null, null);
        }

        public PlayData(String text) {
            this(null, text, null, null, null);
        }

        public PlayData(byte[] bytes) {
            this(null, null, bytes, null, null);
        }

        public PlayData(File file) {
            this(null, null, null, file, null);
        }

        public PlayData(List<PlayData> items) {
            this(null, null, null, null, items);
        }
    }
}
