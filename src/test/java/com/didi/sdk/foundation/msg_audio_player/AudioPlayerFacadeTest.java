/*
 * Drives AudioPlayerFacade.play against the HTTP backend from BackendStandIn and Robolectric's
 * MediaPlayer shadow. Files placed through the responses rule are what the backend serves, and a
 * .status file makes it answer with that status instead. Interceptor is the callback. While
 * intercept is true it records every loaded voice and keeps the facade from playing it, so
 * fetching and caching can be checked alone. With intercept false the voice goes on to the TTS
 * service, and finish and error callbacks are counted.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.speech.res.SpeechResManager;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** V2: a message voice is fetched once, cached, and played from the cache by the TTS service. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerFacadeTest {

    /**
     * Gives the directory the backend serves. newFile puts one response there for the current
     * test.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /** Keeps what it is given; takes over every loaded voice while intercept is set. */
    static class Interceptor implements DoubleUtils {
        /**
         * These lists are filled in call order, so index 0 is the first voice the facade loaded.
         */
        final List<String> msgIds = new ArrayList<>();
        final List<byte[]> voices = new ArrayList<>();
        final List<Integer> finished = new ArrayList<>();
        /**
         * Returned from interceptVoice: true means the voice is taken here and not played.
         */
        boolean intercept = true;
        /**
         * Counts onPlayError calls. await adds this to the voice count, so a failed load also ends
         * the wait.
         */
        int errors;

        @Override
        public boolean interceptVoice(String url, String msgId, byte[] bytes, int priority, String extInfo) {
            msgIds.add(msgId);
            voices.add(bytes);
            return intercept;
        }

        @Override
        public void onPlayError() {
            errors++;
        }

        @Override
        public void onError(int taskId) {
        }

        @Override
        public void onFinish(int taskId) {
            finished.add(taskId);
        }

        @Override
        public void onCancel(int taskId) {
        }

        @Override
        public void onPause(int taskId) {
        }
    }

    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendStandIn.start();
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Waits until voices plus errors reach count. For example, with count 2, one voice and one
     * error end the wait.
     */
    private static void await(Interceptor interceptor, int count) throws InterruptedException {
        BackendStandIn.await(() -> interceptor.voices.size() + interceptor.errors >= count);
    }

    @Test
    public void voiceIsFetchedThenServedFromCache() throws Exception {
        byte[] voice = {1, 2, 3, 4, 5};
        File file = responses.newFile("voice1.amr");
        Files.write(file.toPath(), voice);
        Interceptor interceptor = new Interceptor();
        AudioPlayerFacade facade = AudioPlayerFacade.getInstance().setCallback(interceptor);
        String url = base + "voice1.amr";

        facade.play("m1", url, 3, "ext");
        await(interceptor, 1);
        // The first play fetched from the server. Deleting the file now means the second play can
        // only get its bytes from the cache.
        assertTrue(file.delete());
        // There is no await after this play, so the assertions below need the cached voice to
        // reach interceptVoice before play returns.
        facade.play("m2", url, 3, "ext");

        assertEquals(2, interceptor.voices.size());
        assertArrayEquals(voice, interceptor.voices.get(0));
        assertArrayEquals(voice, interceptor.voices.get(1));
        assertEquals("m2", interceptor.msgIds.get(1));
    }

    @Test
    public void voiceThatWasMissingIsFetchedOnceItIsOnTheServer() throws Exception {
        File missing = responses.newFile("voice2.amr.status");
        // A 404 status file makes the backend refuse voice2.amr, so the first play ends in one
        // onPlayError and no voice.
        Files.writeString(missing.toPath(), "404");
        Interceptor interceptor = new Interceptor();
        AudioPlayerFacade facade = AudioPlayerFacade.getInstance().setCallback(interceptor);
        String url = base + "voice2.amr";

        facade.play("m5", url, 3, null);
        await(interceptor, 1);
        assertEquals(1, interceptor.errors);
        // Once the file is on the server the same url is played again. The earlier failure must
        // not stick, and only m6 yields a voice.
        assertTrue(missing.delete());
        Files.write(responses.newFile("voice2.amr").toPath(), new byte[]{9, 8, 7});
        facade.play("m6", url, 3, null);
        await(interceptor, 2);

        assertEquals(1, interceptor.voices.size());
        assertArrayEquals(new byte[]{9, 8, 7}, interceptor.voices.get(0));
        assertEquals("m6", interceptor.msgIds.get(0));
    }

    @Test
    public void cachedVoiceIsPlayedByTheTtsServiceUntilItFinishes() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        // Every player the shadow creates reports a 300 ms clip with no preparation delay, so one
        // second of looper time reaches its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        String url = "https://voice.driver.example/order.amr";
        // Puts the bytes straight into the cache, so this play starts without any fetch.
        AudioFileCache.getInstance().writeBytes(url, new byte[]{7, 7, 7}, true);
        Interceptor callback = new Interceptor();
        // With intercept false the voice is not taken by the callback and goes on to the player.
        callback.intercept = false;

        AudioPlayerFacade.getInstance().setCallback(callback).play("m4", url, 3, null);
        // The task for this url is registered as soon as play is called. It must be gone once the
        // clip has finished.
        assertTrue(AudioStateStore.getInstance().hasUriTask(url));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, callback.errors);
        assertEquals(1, callback.finished.size());
        assertFalse(AudioStateStore.getInstance().hasUriTask(url));
    }

    @Test
    public void voiceThatFailedToPlayIsPlayedWhenAskedAgain() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(300, 0);
        // The clip fails 100 ms in, before its 300 ms end, so no finish callback comes.
        broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> broken);
        String url = "https://voice.driver.example/retry.amr";
        AudioFileCache.getInstance().writeBytes(url, new byte[]{5, 5, 5}, true);
        Interceptor callback = new Interceptor();
        callback.intercept = false;
        AudioPlayerFacade facade = AudioPlayerFacade.getInstance().setCallback(callback);

        facade.play("m7", url, 3, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(callback.finished.isEmpty());
        // Later players get a working clip. Asking again with the same message id must play it
        // instead of treating it as already handled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        facade.play("m7", url, 3, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, callback.finished.size());
    }

    @Test
    public void emptyUrlIsReportedAndNothingFetched() {
        Interceptor interceptor = new Interceptor();
        // An empty url is rejected at once: onPlayError is counted before play returns, and
        // nothing reaches interceptVoice.
        AudioPlayerFacade.getInstance().setCallback(interceptor).play("m3", "", 3, null);

        assertEquals(1, interceptor.errors);
        assertTrue(interceptor.voices.isEmpty());
    }
}
