/*
 * Drives the real TtsHelper queue and engine. Playback runs off the test thread, so each Events
 * listener records start, finish and error callbacks, and the tests poll for them. setUp
 * initialises AppContextHolder and TtsHelper and clears the queue, so no task from an earlier test
 * can play. The tests cover a full play, interruption by an equal priority, cancelling a waiting
 * task, and rejecting data that cannot be spoken.
 */
package tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** V1: TtsHelper queues speech by priority in mp.TaskPool and the engine speaks it. */
@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {

    /** Keeps the events of one play call, in order. */
    static class Events implements TtsPlayer.Listener {
        /**
         * Callbacks arrive on the engine's thread while the test thread reads the list, so the
         * list is synchronised.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onStart(int id) {
            events.add("start");
        }

        @Override
        public void onFinish(int id) {
            events.add("finish");
        }

        @Override
        public void onError(int id) {
            events.add("error");
        }

        /**
         * Polls every 10 ms until a finish or an error arrives, or 10 seconds pass. On timeout it
         * returns quietly and the assertions report the failure.
         */
        void awaitEnd() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (!events.contains("finish") && !events.contains("error") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        }
    }

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        TtsHelper.init(RuntimeEnvironment.getApplication());
        TtsHelper.clearAll();
    }

    /**
     * 20 copies of a 33-character sentence make a 660-character text.
     */
    private static String longText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append("Turn left in two hundred metres. ");
        }
        return sb.toString();
    }

    @Test
    public void textIsSpokenFromStartToFinish() throws Exception {
        Events events = new Events();

        int id = TtsHelper.playInternal("Order accepted", Priority.PUSH_MSG, events, null, null, null);
        events.awaitEnd();

        // -1 means the data was not queued, as unplayableDataIsNotQueued shows.
        assertNotEquals(-1, id);
        assertEquals(List.of("start", "finish"), events.events);
    }

    @Test
    public void samePriorityInterruptsTheRunningSpeech() throws Exception {
        Events first = new Events();
        Events second = new Events();
        long start = System.currentTimeMillis();

        TtsHelper.playNavi(longText(), first);
        // Waits for the first speech to start, so the second one arrives while the first is
        // playing.
        while (!first.events.contains("start")) {
            Thread.sleep(5);
        }
        TtsHelper.playNavi("Arrived", second);
        second.awaitEnd();

        assertEquals(List.of("start", "finish"), second.events);
        // Even when interrupted, the first speech ends with finish rather than error.
        assertEquals("finish", first.events.get(first.events.size() - 1));
        // The limit is 660 × 20 = 13,200 ms, so the test passes only if the long text was cut
        // short.
        assertTrue(System.currentTimeMillis() - start < longText().length() * 20L);
    }

    @Test
    public void cancelledWaitingTaskNeverPlays() throws Exception {
        Events running = new Events();
        Events waiting = new Events();

        TtsHelper.playOrdered("New order from the airport", running);
        int id = TtsHelper.playType1("Passenger message", Priority.PUSH_MSG, waiting);
        // The waiting task is cancelled by the id that playType1 returned, while the running task
        // is still playing.
        TtsHelper.cancelByTag(id);
        running.awaitEnd();
        // The extra 200 ms gives the cancelled task time to start if it had stayed in the queue.
        Thread.sleep(200);

        assertEquals(List.of("start", "finish"), running.events);
        assertTrue(waiting.events.isEmpty());
    }

    @Test
    public void unplayableDataIsNotQueued() {
        // A Double, and a list holding one, both make playInternal return -1.
        assertEquals(-1, TtsHelper.playInternal(2.5, Priority.PUSH_MSG, null, null, null, null));
        assertEquals(-1, TtsHelper.playInternal(List.of(2.5), Priority.PUSH_MSG, null, null, null, null));
    }
}
