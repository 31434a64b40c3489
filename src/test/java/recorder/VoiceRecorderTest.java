/*
 * Builds a VoiceRecorder that writes into a "clips" subfolder of a temporary folder, with a
 * callback that records each event name. Each test drives it from a Robolectric activity. The
 * tests cover the clip's location and name, a clip ended by loss of audio focus, a start refused
 * because focus was denied, and a stop with nothing recorded.
 */
package recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** V4: the key-report recorder takes one AMR clip at a time. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity page;
    private final List<String> heard = new ArrayList<>();
    private VoiceRecorder recorder;

    @Before
    public void setUp() {
        // Every media source is reported as 500 ms long with no preparation delay. This setting is
        // static, which is why tearDown resets it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        page = Robolectric.buildActivity(Activity.class).setup().get();
        recorder = new VoiceRecorder(new File(folder.getRoot(), "clips").getPath(), new VoiceRecorder.RecordCallback() {
            @Override public void onStart(MediaRecorder mr) { heard.add("start"); }
            @Override public void onRecordComplete(MediaRecorder mr2) { heard.add("complete"); }
            @Override public void onInfo2(MediaRecorder mr, int what, int extra) { heard.add("info"); }
            @Override public void onError(MediaRecorder mr, int what, int extra) { heard.add("error"); }
            @Override public void onException(Exception e) { heard.add("exception " + e); }
        });
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void clipIsRecordedIntoItsFolder() {
        // The hour is read both before and after start, so a clip that starts just as the hour
        // changes still matches one of the two prefixes.
        SimpleDateFormat hour = new SimpleDateFormat("yyyyMMddHH");
        String before = hour.format(new Date());
        recorder.start(page);
        String after = hour.format(new Date());
        assertEquals("[start]", heard.toString());
        assertTrue(recorder.isRecording());
        File clip = recorder.getFile();
        assertEquals(new File(folder.getRoot(), "clips"), clip.getParentFile());
        assertTrue(clip.getName().matches("\\d{17}\\.amr"));
        assertTrue(clip.getName().startsWith(before) || clip.getName().startsWith(after));

        // Stopping returns the clip's absolute path and ends recording.
        assertEquals(clip.getAbsolutePath(), recorder.stopRecording(page, false));
        assertFalse(recorder.isRecording());
    }

    @Test
    public void lostFocusEndsTheClip() {
        recorder.start(page);
        // After a transient loss and then a full loss, exactly one complete is reported, so the
        // two losses do not each end the clip.
        recorder.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        recorder.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals("[start, complete]", heard.toString());
    }

    @Test
    public void deniedFocusRecordsNothing() {
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        // When the focus request fails, start records nothing: no start callback fires and
        // isRecording stays false.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        recorder.start(page);
        assertFalse(recorder.isRecording());
        assertEquals("[]", heard.toString());
    }

    @Test
    public void stopWithoutAClipGivesNoFile() {
        // Stopping before any start returns null, and no recording is reported.
        assertNull(recorder.stopRecording(page, false));
        assertFalse(recorder.hasRecording());
    }
}
